/*
 * Shows tags as rows with a name, an edit action and a delete action, and tapping a row opens a
 * nested list of that tag's employees. At most one row is open at a time; its position is kept in
 * selectedIndex. The row click handler changes that position and rebinds every row, so
 * onBindViewHolder decides per row whether the nested list shows. All nested lists share one view
 * pool, and each is driven by a TagUserNameAdapter. The edit and delete callbacks get the Tag or
 * its id, looked up by the holder's position at click time.
 */
package com.nornevel.apps.messages.tags.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.nornevel.R
import com.nornevel.apps.messages.Tag

class TagListAdapter(
    var tagList: List<Tag>,
    val deleteClicked: (String) -> Unit,
    val editClicked: (Tag) -> Unit
) :
    RecyclerView.Adapter<TagListAdapter.LabelListViewHolder>() {
    /**
     * Null means no row is open. Tapping row 2 while nothing is open sets 2, tapping row 2 again
     * sets null, and tapping row 4 then sets 4.
     */
    private var selectedIndex: Int? = null
    /**
     * Given to every nested RecyclerView so their employee rows can reuse one another's views.
     */
    private val viewPool = RecyclerView.RecycledViewPool()
    class LabelListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LabelListViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.label_item, parent, false)
        return LabelListViewHolder(view)
    }

    override fun getItemCount(): Int {
        return tagList.size
    }

    override fun onBindViewHolder(holder: LabelListViewHolder, position: Int) {
            holder.itemView.apply {
                val labelName = findViewById<TextView>(R.id.label_name)
                labelName.text = tagList[position].tagName

                val nameRv = findViewById<RecyclerView>(R.id.label_user_name_rv)
                val linearLayoutManager = LinearLayoutManager(nameRv.context)

                // The row opens only if it is the selected one and its tag has at least one
                // employee. A null employeeList makes the check false, so the row stays collapsed.
                if ( selectedIndex != null && selectedIndex == position && tagList[position].employeeList?.isNotEmpty() == true) {
                    nameRv.visibility = View.VISIBLE
                    linearLayoutManager.apply {
                        // The prefetch count matches the employee count, so a tag with 3 employees
                        // prefetches 3 rows.
                        initialPrefetchItemCount = tagList[position].employeeList!!.size
                    }
                    val adapter = TagUserNameAdapter(tagList[position].employeeList!!)
                    nameRv.apply {
                        layoutManager = linearLayoutManager
                        this.adapter = adapter
                        setRecycledViewPool(viewPool)
                    }
                } else {
                    nameRv.visibility = View.GONE
                }

                // Tapping the expanded tag collapses it; tapping another tag expands that one
                setOnClickListener {
                    var index: Int? = null
                    // Uses the holder's position when the click happens, not the position from
                    // this bind.
                    if (selectedIndex == null || selectedIndex != holder.adapterPosition) {
                        index = holder.adapterPosition
                    }
                    selectedIndex = index
                    // Every row is rebound because the row that was open before must also
                    // collapse.
                    notifyDataSetChanged()
                }

                findViewById<com.nornevel.common.view.TextView>(R.id.edit).setOnClickListener {
                    // Edit gets the whole Tag, while delete below gets only its id.
                    editClicked(tagList[holder.adapterPosition])
                }
                findViewById<com.nornevel.common.view.TextView>(R.id.delete).setOnClickListener{
                    deleteClicked(tagList[holder.adapterPosition].id)
                }
            }

        }

}
