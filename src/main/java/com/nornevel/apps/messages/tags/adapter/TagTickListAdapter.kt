/*
 * Shows tags as a pick list in which the row whose id equals checkTag has a visible tick. Tapping
 * any row sends that row's tag id to tagClicked. checkTag is fixed when the adapter is built, and
 * a click does not change it, so moving the tick is left to the caller.
 */
package com.nornevel.apps.messages.tags.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.nornevel.R
import com.nornevel.apps.messages.Tag
import com.nornevel.common.view.TextView

class TagTickListAdapter(
    var tagList: List<Tag>,
    val tagClicked:(String)->Unit,
    val checkTag:String?
) :
    RecyclerView.Adapter<TagTickListAdapter.TagTickListViewHolder>() {
    private var selectedIndex: Int? = null
    private val viewPool = RecyclerView.RecycledViewPool()

    class TagTickListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagTickListViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.tag_mark_item, parent, false)
        return TagTickListViewHolder(view)
    }

    override fun getItemCount(): Int {
        return tagList.size
    }

    override fun onBindViewHolder(holder: TagTickListViewHolder, position: Int) {
        holder.itemView.apply {
            val labelName = findViewById<TextView>(R.id.tag_name)
            labelName.text = tagList[position].tagName

            val tick = findViewById<TextView>(R.id.tag_tick)
            // A null checkTag hides the tick on every row. Otherwise only an exact id match shows
            // it.
            tick.visibility = if(checkTag!=null && checkTag == tagList[position].id) View.VISIBLE else View.GONE
        }
        holder.itemView.setOnClickListener {
            tagClicked(tagList[position].id)
        }

    }

}
