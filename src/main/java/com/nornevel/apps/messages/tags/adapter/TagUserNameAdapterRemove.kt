/*
 * Adds a remove control to each employee row. It runs the parent's name binding, shows remove_tv,
 * and sends the employee's userID to removeClicked when tapped.
 */
package com.nornevel.apps.messages.tags.adapter

import android.view.View
import android.widget.TextView
import com.nornevel.R
import com.nornevel.common.data.Employee

class TagUserNameAdapterRemove(userNameList: List<Employee?>, val removeClicked: (String) -> Unit) : TagUserNameAdapter(userNameList) {
    override fun onBindViewHolder(holder: LabelUserNameViewHolder, position: Int) {
        // The parent runs first so the name text is already set before the remove control is
        // added.
        super.onBindViewHolder(holder, position)
        holder.itemView.apply {
            val removeTV = findViewById<TextView>(R.id.remove_tv)
            removeTV.visibility = View.VISIBLE
            removeTV.setOnClickListener{
                // Tapping remove on a null entry does nothing.
                userNameList[position]?.let {
                    removeClicked(it.userID)
                }
            }
        }
    }
}
