/*
 * Shows a list of tags, each with a checkbox, and passes every toggle to onCheckedChanged. setData
 * replaces the list and redraws all rows. selectedTags is read only when a row is bound, so
 * assigning it alone does not refresh rows already on screen.
 */
package com.nornevel.apps.messages.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import com.nornevel.R
import com.nornevel.apps.messages.Tag
import com.nornevel.common.view.TextView

class TagsFilterRecyclerAdapter : RecyclerView.Adapter<TagsFilterRecyclerAdapter.TagsFilterRecyclerHolder>() {
    private val tagsList = mutableListOf<Tag>()
    /**
     * Rows are matched to this list by tag id, not by object equality. An empty list leaves every
     * box unchecked.
     */
    var selectedTags: List<Tag> = mutableListOf()
    var onCheckedChanged: ((Tag, Boolean) -> Unit)? = null

    class TagsFilterRecyclerHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagsFilterRecyclerHolder {
        return TagsFilterRecyclerHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_tag_checkbox, parent, false)
        )
    }

    override fun getItemCount() = tagsList.size

    override fun onBindViewHolder(holder: TagsFilterRecyclerHolder, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.tag_name_tv).text = tagsList[position]?.tagName
        // Detach the listener so that setting the checked state below does not fire it
        holder.itemView.findViewById<CheckBox>(R.id.tag_checked_cb).setOnCheckedChangeListener(null)
        holder.itemView.findViewById<CheckBox>(R.id.tag_checked_cb)
            .buttonTintList =
            holder.itemView.context.resources.getColorStateList(R.color.login_checkbox_selector)
        // The box is checked when any selected tag has the same id as this row's tag. For example,
        // selecting a tag with id "7" checks only the rows whose tag id is "7".
        holder.itemView.findViewById<CheckBox>(R.id.tag_checked_cb)
            .isChecked = selectedTags.find { it.id == tagsList[position]?.id } != null
        holder.itemView.findViewById<CheckBox>(R.id.tag_checked_cb).setOnCheckedChangeListener { buttonView, isChecked ->
            onCheckedChanged?.invoke(tagsList[position], isChecked)
        }
    }

    /**
     * Copies the items into the adapter's own list, so later changes to the caller's list are not
     * seen. notifyDataSetChanged then rebinds every visible row.
     */
    fun setData(list: List<Tag>) {
        tagsList.clear()
        tagsList.addAll(list)
        notifyDataSetChanged()
    }
}
