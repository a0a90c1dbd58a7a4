/*
 * Shows employees as rows of display names built from first and last name. The class is open, so a
 * subclass can call this binding and then add more to each row.
 */
package com.nornevel.apps.messages.tags.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.nornevel.R
import com.nornevel.common.data.Employee

open class TagUserNameAdapter(val userNameList: List<Employee?>) : RecyclerView.Adapter<TagUserNameAdapter.LabelUserNameViewHolder>() {
    class LabelUserNameViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LabelUserNameViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.label_user_name_item, parent, false)
        return LabelUserNameViewHolder(view)
    }

    override fun getItemCount(): Int {
        return userNameList.size
    }

    override fun onBindViewHolder(holder: LabelUserNameViewHolder, position: Int) {
        holder.itemView.apply {
            // The name is built up piece by piece. "Ana" and "Lee" give "Ana Lee", a missing first
            // name with "Lee" gives " Lee" with a leading space, and a null entry gives an empty
            // string.
            var userName = ""
            findViewById<TextView>(R.id.label_user_name_tv).text = userNameList[position]?.firstName
            userNameList[position]?.firstName?.let {
                userName += it
            }
            userNameList[position]?.lastName?.let {
                userName += " $it"
            }
            // Replaces the first-name-only text set above with the combined name.
            findViewById<TextView>(R.id.label_user_name_tv).text = userName
        }
    }
}
