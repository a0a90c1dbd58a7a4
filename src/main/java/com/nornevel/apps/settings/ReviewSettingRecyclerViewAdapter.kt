/*
 * Shows a list of review setting social media entries as rows with a name and an image, and lets
 * the user reorder them by dragging. Replacing the data list redraws every row, while each drag
 * step swaps entries in place within the current list and reports the move to the view. The drag
 * callbacks switch a row's background to a shadow while it is held and to a grey border on
 * release. The list given must allow element writes, because the reordering swaps its elements
 * directly.
 */
package com.nornevel.apps.settings

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.nornevel.R

import kotlinx.android.synthetic.main.review_setting_item.view.*

import java.util.Collections

class ReviewSettingRecyclerViewAdapter(data: List<ReviewSettingSocialMediaEnum>) : RecyclerView.Adapter<ReviewSettingRecyclerViewAdapter.ReviewSettingViewHolder>(), ItemMoveCallback.ItemTouchHelperContract {

    var data = data
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReviewSettingViewHolder {
        return ReviewSettingViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.review_setting_item, parent, false))
    }

    override fun onBindViewHolder(holder: ReviewSettingViewHolder, position: Int) {

        holder.itemView.run {
            tv_item.text = data[position].getName()
            // drawableIndex is used as a drawable resource id for the image's background.
            iv_social_image.setBackgroundResource(data[position].drawableIndex)
        }
    }

    override fun getItemCount() = data.size

    override fun onRowMoved(fromPosition: Int, toPosition: Int) {
        // Moving one step at a time keeps the others in order: from 1 to 3 swaps (1,2) then (2,3),
        // so the moved item lands at 3 and items 2 and 3 shift up one.
        if (fromPosition < toPosition) {
            for (i in fromPosition until toPosition) {
                Collections.swap(data, i, i + 1)
            }
        } else {
            // From 3 to 1 this swaps (3,2) then (2,1), shifting the passed items down one.
            for (i in fromPosition downTo toPosition + 1) {
                Collections.swap(data, i, i - 1)
            }
        }
        // The list is already reordered here, so rebinding after the move shows the new order.
        notifyItemMoved(fromPosition, toPosition)
    }

    override fun onRowSelected(myViewHolder: ReviewSettingViewHolder?) {
        myViewHolder?.run {
            if (itemView != null) {
                myViewHolder.itemView.background = ContextCompat.getDrawable(itemView!!.context, R.drawable.bg_shadow)
            }
        }
    }

    override fun onRowClear(myViewHolder: ReviewSettingViewHolder) {
        myViewHolder.itemView.setBackgroundColor(Color.WHITE)
        myViewHolder.run {
            itemView.background = ContextCompat.getDrawable(myViewHolder.itemView.context, R.drawable.bg_grey_border)
        }
    }

    inner class ReviewSettingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
