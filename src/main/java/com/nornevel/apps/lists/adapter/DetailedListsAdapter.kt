/*
 * Feeds a RecyclerView of SmartListItemView rows from a list of SmartListItemAccessor items.
 * addItems appends to the list and refresh empties it, and each then redraws every row.
 * onBindViewHolder pushes each item's person, detail string and confirmation flag into its row,
 * together with the stored listeners. The setters only store values, so rows already on screen
 * keep their old listeners until they are bound again.
 */
package com.nornevel.apps.lists.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.nornevel.common.data.Person
import com.nornevel.utils.restful.item.list.ListResponse

open class DetailedListsAdapter : RecyclerView.Adapter<DetailedListsAdapter.DetailedViewHolder>() {

    private var items: MutableList<SmartListItemAccessor> = ArrayList()
    private var onRadioChangedListener: SmartListItemView.OnRadioButtonChanged? = null
    private var personSelectListener: SmartListItemView.OnPersonSelectListener? = null
    private var personImageSelectListener: SmartListItemView.OnPersonImageSelectListener? = null
    private var showContactOptions = false

    /**
     * Returns the backing list itself, not a copy; after refresh replaces it, a reference taken
     * earlier still holds the old items.
     */
    val itemList: List<SmartListItemAccessor> get() {
        return items
    }

    private var click: ((Person, String) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DetailedViewHolder {
        // Every row uses one view type, so each holder gets a new SmartListItemView built on the
        // parent's context.
        return DetailedViewHolder(SmartListItemView(parent.context))
    }

    /**
     * Refresh data to a new list
     *
     */
    fun refresh() {
        // Swaps in a new empty list, so the redraw that follows shows no rows.
        items = mutableListOf()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Used to display data in the [holder]
     */
    override fun onBindViewHolder(holder: DetailedViewHolder, position: Int) {
        val item = items[position]
        val view = holder.itemView


        if (view is SmartListItemView && item != null) {
            view.setPerson(item.getItemPerson(), personSelectListener, personImageSelectListener)

            // When a click callback is set, setPerson runs a second time with a lambda in place of
            // personSelectListener, and that lambda forwards the item's person and detail string
            // to the callback.
            click?.let { // If we want to perform special function when tapped
                view.setPerson(
                    item.getItemPerson(),
                    { image -> it.invoke(item.getItemPerson(), item.getDetailString()) },
                    personImageSelectListener
                )
            }

            view.setDetailString(item.getDetailString())

            view.setShowConfirmation(item.getShowConfirmation())
            view.setOnRadioButtonChanged(onRadioChangedListener)
        }
    }

    class DetailedViewHolder(itemView: SmartListItemView) :
        RecyclerView.ViewHolder(itemView)

    /**
     * Add new items to the list
     *
     * @param newItems
     */
    fun addItems(newItems: List<SmartListItemAccessor>) {
        /**
         * Appends after the existing items and keeps duplicates, then redraws the whole list
         * rather than only the new range.
         */
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    /**
     * Treats every item as a ListResponse.Reminder and returns the first one whose personID equals
     * the given person's; returns null when none match or the list is empty.
     */
    fun getPersonReminder(p: Person): ListResponse.Reminder? {
        for (item in items) {
            val reminder = item as ListResponse.Reminder
            if (reminder.personID == p.personID) {
                return reminder
            }
        }
        return null
    }

    fun setShowContactOptions(showContactOptions: Boolean) {
        this.showContactOptions = showContactOptions
    }

    fun setPersonSelectListener(personSelectListener: SmartListItemView.OnPersonSelectListener?) {
        this.personSelectListener = personSelectListener
    }

    fun setClickListener(click: (Person, String) -> Unit) {
        this.click = click
    }

    fun setOnRadioChangedListener(onRadioChanged: SmartListItemView.OnRadioButtonChanged?) {
        onRadioChangedListener = onRadioChanged
    }

    fun setPersonImageSelectListener(personImageSelectListener: SmartListItemView.OnPersonImageSelectListener?) {
        this.personImageSelectListener = personImageSelectListener
    }

}
