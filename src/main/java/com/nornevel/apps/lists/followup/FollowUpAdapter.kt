/*
 * Shows follow-up entries in a RecyclerView, binding each entry's person, date, note and method
 * icon into an inflated row. The host supplies four callbacks when the adapter is built, and row
 * buttons route to them. Complete, delete and the method action first go through a Yes/No dialog
 * built by launchDialog. Two pieces of shared state, the pending flag and a single expanded ID,
 * decide which buttons and option panels each row shows. Changes to the list or to the expanded ID
 * rebind every row through notifyDataSetChanged, but setIsPending does not, so a new flag appears
 * only on rows bound after the call.
 */
package com.nornevel.apps.lists.followup

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.nornevel.R
import com.nornevel.prefs.Prefs
import com.nornevel.utils.FormatUtils
import com.nornevel.utils.restful.ImageUtils
import kotlinx.android.synthetic.main.follow_up_list_item.view.*

class FollowUpAdapter(
        val callbackAction: FollowUpEnum.FollowUpEnumCallback,
        val setComplete: (String) -> Unit,
        val edit: (FollowUp) -> Unit,
        val delete: (String) -> Unit
) :
        RecyclerView.Adapter<FollowUpAdapter.FollowUpHolder>() {
    // Rows are appended by addItems and cleared only by refresh; entries without a person stay in
    // the list and in the count but are drawn hidden.
    private var followupList: MutableList<FollowUp> = ArrayList()
    private var isPending = false
    // ID of the one row whose options panel is open, or null when none is open, so at most one row
    // is expanded at a time.
    private var expandedId: String? = null


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FollowUpHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.follow_up_list_item, parent, false)
        return FollowUpHolder(v)
    }

    override fun getItemCount(): Int {
        return followupList.size
    }

    // Visibility is set in both branches because holders are reused, and a row hidden for a null
    // person must become visible again when it is rebound to another entry.
    override fun onBindViewHolder(holder: FollowUpHolder, position: Int) {
        if (followupList[position].person != null) {
            holder.itemView.visibility = View.VISIBLE
            val person = followupList[position].person!!
            // The entry's personID is written onto the shared person object before the image load,
            // so the person carries the entry's ID from here on.
            person.personID = followupList[position].personID
            ImageUtils.loadRounded(person, holder.itemView.ivProfile)
            holder.itemView.tvName.text = if (Prefs.displayPersonFirstLast()) person.nameFirstToLast else person.nameLastToFirst

            holder.itemView.tvDate.text = FormatUtils.friendlyFormatDateTimeLong(followupList[position].dtWhen)
            holder.itemView.tvNote.text = followupList[position].text

            holder.itemView.action_icon_text.text = FollowUpEnum.getEnumFromText(followupList[position].method).getTextIcon()
            holder.itemView.tvMethod.text = FollowUpEnum.getEnumFromText(followupList[position].method).getTextIcon()

            // Options are only shown for the expanded item of a pending list
            if (expandedId == null || !isPending) {
                holder.itemView.options_layout.visibility = View.GONE
            } else {
                // Example: with isPending true and expandedId "7", only the row whose ID is "7"
                // gets VISIBLE options and all other rows get GONE.
                if (expandedId == followupList[position].ID) {
                    holder.itemView.options_layout.visibility = View.VISIBLE
                } else {
                    holder.itemView.options_layout.visibility = View.GONE
                }
            }

            if (isPending) {
                holder.itemView.doneBtnLayout.visibility = View.VISIBLE
                holder.itemView.editBtnLayout.visibility = View.VISIBLE
            } else {
                holder.itemView.doneBtnLayout.visibility = View.GONE
                holder.itemView.editBtnLayout.visibility = View.GONE
            }

            // Tapping the expanded row sets expandedId to null, and tapping any other row moves
            // the expansion to that row. The full rebind then closes the previous panel. Taps do
            // nothing on a list that is not pending.
            holder.itemView.setOnClickListener {
                if (isPending) {
                    expandedId = if (expandedId == followupList[position].ID) {
                        null
                    } else {
                        followupList[position].ID
                    }
                    notifyDataSetChanged()
                }
            }
            holder.itemView.actionBtnLayout.setOnClickListener {
                // Both the dialog text and the action come from the entry's method text, looked up
                // again on each click.
                launchDialog(it, FollowUpEnum.getEnumFromText(followupList[position].method).getDialogText(followupList[position])) {
                    FollowUpEnum.getEnumFromText(followupList[position].method).act(callbackAction, followupList[position])
                }
            }
            holder.itemView.doneBtnLayout.setOnClickListener {
                launchDialog(it, "Complete Follow-up?") {
                    setComplete(followupList[position].ID)
                }
            }
            holder.itemView.editBtnLayout.setOnClickListener {
                edit(followupList[position])
            }
            holder.itemView.deleteBtnLayout.setOnClickListener {
                launchDialog(it, "Delete Follow-up?") {
                    delete(followupList[position].ID)
                }
            }
        } else {
            holder.itemView.visibility = View.GONE
        }
    }

    // The action runs only when Yes is pressed, and the dialog is dismissed after it. No only
    // dismisses the dialog.
    fun launchDialog(view: View, text: String, action: () -> Unit) {
        object : AlertDialog(view.context) {
            override fun onCreate(savedInstanceState: Bundle?) {
                super.onCreate(savedInstanceState)
                setContentView(R.layout.warning_layout)
                findViewById<View>(R.id.parent_layout).background = ContextCompat.getDrawable(context, R.drawable.rounded_corner_white)
                findViewById<android.widget.TextView>(R.id.negative_btn).text = "No"
                findViewById<View>(R.id.negative_btn).setOnClickListener {
                    dismiss()
                }
                findViewById<android.widget.TextView>(R.id.positive_btn).text = "Yes"
                findViewById<android.widget.TextView>(R.id.confirm_txt).text = text
                findViewById<View>(R.id.positive_btn).setOnClickListener {
                    action()
                    dismiss()
                }
            }
        }.show()
    }

    fun setIsPending(isPending: Boolean) {
        this.isPending = isPending
    }

    // Swaps in a new empty list but keeps expandedId and isPending, so an old expanded ID still
    // opens its row if that entry is added again.
    fun refresh() {
        followupList = ArrayList()
        notifyDataSetChanged()
    }

    fun addItems(newItems: List<FollowUp>) {
        followupList.addAll(newItems)
        notifyDataSetChanged()
    }

    // Has an effect only while isPending is true, because onBindViewHolder hides all option panels
    // otherwise.
    fun setExpandedId(expandedId: String) {
        this.expandedId = expandedId
        notifyDataSetChanged()
    }

    class FollowUpHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
