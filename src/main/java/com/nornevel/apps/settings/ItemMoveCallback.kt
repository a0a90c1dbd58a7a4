/*
 * Turns ItemTouchHelper gestures into the three calls of ItemTouchHelperContract. Each drag step
 * reports a move from one adapter position to another, the start of a drag reports the row being
 * held, and the drop reports the row to reset. Rows can only be dragged up or down.
 */
package com.nornevel.apps.settings

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Lets the review sites be reordered by long-press dragging up or down; rows can't be swiped away.
 * The adapter moves its rows and marks the dragged one.
 */
class ItemMoveCallback(private val adapter: ItemTouchHelperContract) : ItemTouchHelper.Callback() {

    override fun isLongPressDragEnabled() = true

    override fun isItemViewSwipeEnabled() = false

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) =
            makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        // Returning true tells ItemTouchHelper the move happened, so dragging carries on from the
        // target position. By then the adapter should have moved its data.
        adapter.onRowMoved(viewHolder.adapterPosition, target.adapterPosition)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        // At the drop the state is idle and the holder is null, so only the start of a drag
        // reaches onRowSelected. A holder of any other type is passed on as null.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            adapter.onRowSelected(viewHolder as? ReviewSettingRecyclerViewAdapter.ReviewSettingViewHolder)
        }
        super.onSelectedChanged(viewHolder, actionState)
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        // Called once the drop has settled; only a review setting row is handed back to be reset.
        super.clearView(recyclerView, viewHolder)
        if (viewHolder is ReviewSettingRecyclerViewAdapter.ReviewSettingViewHolder) {
            adapter.onRowClear(viewHolder)
        }
    }

    interface ItemTouchHelperContract {
        fun onRowMoved(fromPosition: Int, toPosition: Int)
        fun onRowSelected(myViewHolder: ReviewSettingRecyclerViewAdapter.ReviewSettingViewHolder?)
        fun onRowClear(myViewHolder: ReviewSettingRecyclerViewAdapter.ReviewSettingViewHolder)
    }
}
