/*
 * Shows each App in the given list as a DashboardIconView and overlays badge counts from the most
 * recent BadgeCountEvent. setEvent stores the event and rebinds every row, and onBindViewHolder
 * reads it for each row. A tap records the app's analytic event and then hands the app's
 * WeaveFragment to the DashboardAdapterCallback.
 */
package com.nornevel.apps.dashboard

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.nornevel.Weave
import com.nornevel.apps.App
import com.nornevel.apps.dashboard.view.DashboardIconView
import com.nornevel.main.WeaveFragment
import com.nornevel.utils.BadgeCountHelper

class DashboardRecycelerAdapter(val list: List<App>, val callback: DashboardAdapterCallback) : RecyclerView.Adapter<DashboardRecycelerAdapter.DashboardViewHolder>() {

    /**
     * Stays null until the first setEvent call, and while it is null onBindViewHolder sets no
     * badge at all.
     */
    private var event: BadgeCountHelper.BadgeCountEvent? = null

    fun setEvent(event: BadgeCountHelper.BadgeCountEvent) {
        this.event = event
        // Every row is rebound because the new event may change the count of any app.
        notifyDataSetChanged()
    }

    class DashboardViewHolder(itemview: View) : RecyclerView.ViewHolder(itemview) {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DashboardViewHolder {
        val v = DashboardIconView(parent.context)
        return DashboardViewHolder(v)
    }

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: DashboardViewHolder, position: Int) {
        (holder.itemView as DashboardIconView).setApp(list[position])


        event?.let {
            // Phone, messages and fax show their numeric counts, and any other app gets -1.
            if (list.get(position) == App.phone) {
                (holder.itemView as DashboardIconView).setMessageBadgeText(it.phoneCount)
            } else if (list.get(position) == App.messages) {
                (holder.itemView as DashboardIconView).setMessageBadgeText(it.messageCount)
            } else if (list.get(position) == App.chat) {
                // For chat, a positive count shows a badge with no number (for example, chatCount
                // 3 shows a plain badge), and zero or less gets -1 like apps without a count.
                if (it.chatCount > 0) {
                    (holder.itemView as DashboardIconView).showEmptyBadge()
                } else {
                    (holder.itemView as DashboardIconView).setMessageBadgeText(-1)
                }
            } else if (list.get(position) == App.fax) {
                (holder.itemView as DashboardIconView).setMessageBadgeText(it.faxCount)
            } else {
                (holder.itemView as DashboardIconView).setMessageBadgeText(-1)
            }
        }

        // The listener is set again on each bind, so a recycled view uses the position it was last
        // bound to.
        holder.itemView.setOnClickListener {
            Weave.trackAnalytic(list[position].analyticEvent.event)
            callback.switchFragment(list[position].weaveFragment)
        }
    }


    interface DashboardAdapterCallback {
        fun switchFragment(fragment: WeaveFragment)
    }


}
