/*
 * Shows one fixed row per ListsEnum constant, in declaration order, and uses each position as an
 * index into ListsEnum.values(). Counts arrive later through updateCount, which records them in a
 * map and redraws every row. Until a constant has a count, its row shows the loading ProgressBar.
 * Tapping a row passes that constant's listFragment to the onClick callback.
 */
package com.nornevel.apps.lists.adapter

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import androidx.recyclerview.widget.RecyclerView

import com.nornevel.R
import com.nornevel.apps.lists.ListsEnum
import com.nornevel.common.view.TextView
import com.nornevel.main.WeaveFragment

import java.util.HashMap

class ListsRecyclerAdapter(
    val onClick: (WeaveFragment) -> Unit
) : RecyclerView.Adapter<ListsRecyclerAdapter.ListsViewHolder>() {

    /**
     * Holds a count per list. A missing key means the count is not loaded yet, and -1.0 makes the
     * label show "?".
     */
    private var hashmap = HashMap<ListsEnum, Double>()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ListsViewHolder =
        ListsViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_smart_list, parent, false))

    override fun getItemCount(): Int = ListsEnum.values().size

    /**
     * Used to display data in the [holder]
     */
    override fun onBindViewHolder(holder: ListsViewHolder, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.tvIcon).text = ListsEnum.values()[position].imageIcon

        holder.itemView.findViewById<TextView>(R.id.tv_list_type).text = ListsEnum.values()[position].title
        // The counter text view is hidden on every row, whatever the count.
        holder.itemView.findViewById<TextView>(R.id.tv_list_counter).visibility = View.GONE

        //FollowUp and QuickFill don't load week labels
        if (ListsEnum.values()[position] == ListsEnum.QUICKFILL || ListsEnum.values()[position] == ListsEnum.FOLLOWUP) {
            // Just make sure the loading / weekLabel is gone
            holder.itemView.findViewById<ProgressBar>(R.id.pbLoading).visibility = View.GONE
            holder.itemView.findViewById<TextView>(R.id.tvWeekLabel).visibility = View.GONE
        } else {
            // Make sure we got the listCount for this enum yet.
            if (hashmap[ListsEnum.values()[position]] == null) {
                holder.itemView.findViewById<ProgressBar>(R.id.pbLoading).visibility = View.VISIBLE
                holder.itemView.findViewById<TextView>(R.id.tvWeekLabel).visibility = View.GONE
            } else {
                holder.itemView.findViewById<ProgressBar>(R.id.pbLoading).visibility = View.GONE
                holder.itemView.findViewById<TextView>(R.id.tvWeekLabel).visibility = View.VISIBLE
                // For a count of 3.0 the label is getSubTitle(3.0) parsed as HTML; for -1.0 it is
                // just "?".
                holder.itemView.findViewById<TextView>(R.id.tvWeekLabel).text =
                    Html.fromHtml(
                        if (hashmap[ListsEnum.values()[position]] != -1.0)
                            ListsEnum.values()[position].getSubTitle(hashmap[ListsEnum.values()[position]]!!)
                        else
                            "?"
                    )
            }
        }

        // The listener captures the position from this bind, so it opens the fragment of the
        // constant at that index.
        holder.itemView.setOnClickListener { onClick.invoke(ListsEnum.values()[position].listFragment) }
    }

    fun updateCount(listsEnum: ListsEnum, count: Double) {
        // A later call for the same constant overwrites the earlier count.
        hashmap[listsEnum] = count
        notifyDataSetChanged()
    }

    class ListsViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView)
}
