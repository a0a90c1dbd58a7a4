/*
 * Shows a list of locations in a RecyclerView, one row per entry of locations, and reports a
 * tapped selectable row through itemClick. onCreateViewHolder inflates the row and hands itemClick
 * to the Holder, and onBindViewHolder passes the location at that position to bindLocation, which
 * decides per row whether it is shown locked or selectable.
 */
package com.nornevel.common.authorization

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.nornevel.R
import com.nornevel.prefs.CredentialPrefs
import com.nornevel.scheduling.utils.onClick
import com.nornevel.utils.restful.item.AvailableLocationsResponse

class LocationSelectAdapter(val context: Context, val locations: ArrayList<AvailableLocationsResponse.SimpleLocation>, val itemClick:(AvailableLocationsResponse.SimpleLocation) -> Unit
): RecyclerView.Adapter<LocationSelectAdapter.Holder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LocationSelectAdapter.Holder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_list_select_location, parent, false)
        return Holder(view, itemClick)
    }

    inner class Holder(itemView: View, val itemClick: (AvailableLocationsResponse.SimpleLocation) -> Unit) : RecyclerView.ViewHolder(itemView) {
        val officeName = itemView.findViewById<TextView>(R.id.officeName)
        val loginButton = itemView.findViewById<TextView>(R.id.loginButton)
        val lockIcon = itemView.findViewById<TextView>(R.id.lockIcon)

        /**
         * Both branches set every visual property and a click handler, because RecyclerView reuses
         * holders. Without that, a row bound as locked and later rebound to a selectable location
         * would keep its 0.3 alpha and hidden login button.
         */
        fun bindLocation(location:AvailableLocationsResponse.SimpleLocation,context: Context){
            officeName?.text = location.name
            // When this check returns true for 405 and the row's locationID, the row is shown
            // locked; a false result gives the selectable row.
            val hasAcl = CredentialPrefs.hasAclPermission(405 , location.locationID)
            if(hasAcl){
                // locked location: clicks are ignored
                itemView.onClick {

                }
                officeName?.alpha = 0.3f
                lockIcon?.alpha = 0.6f
                lockIcon?.visibility = View.VISIBLE
                loginButton?.visibility = View.GONE
            }else{
                itemView.onClick {
                    itemClick(location)
                }
                officeName?.alpha = 1f
                lockIcon?.alpha = 1f
                lockIcon?.visibility = View.GONE
                loginButton?.visibility = View.VISIBLE
            }

        }

    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        locations.get(position).apply {
            holder.bindLocation(this,context = context)
        }
    }

    /**
     * The row count reads the list directly, so the adapter must be notified after any change to
     * locations before that change shows.
     */
    override fun getItemCount() = locations.size
}
