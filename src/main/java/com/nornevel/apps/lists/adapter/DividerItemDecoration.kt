package com.nornevel.apps.lists.adapter

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws a divider between the rows of a vertical list, plus one above the first row when
 * showFirstDivider is set and one below the last row when showLastDivider is set. With no divider
 * given, the theme's list divider is used.
 */
class DividerItemDecoration(
        context: Context?,
        divider: Drawable?,
        private val showFirstDivider: Boolean,
        private val showLastDivider: Boolean
) : RecyclerView.ItemDecoration() {
    private val divider: Drawable? = divider ?: context?.obtainStyledAttributes(intArrayOf(android.R.attr.listDivider))?.run {
        val drawable = getDrawable(0)
        recycle()
        drawable
    }

    private fun hasTop(position: Int) = showFirstDivider && position == 0

    private fun hasBottom(position: Int, state: RecyclerView.State) = showLastDivider || position < state.itemCount - 1

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val height = divider?.intrinsicHeight ?: return
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return

        if (hasTop(position)) outRect.top = height
        if (hasBottom(position, state)) outRect.bottom = height
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val divider = divider ?: return
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight

        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION) continue
            // Follows the row while it is animated.
            val top = child.top + child.translationY.toInt()
            val bottom = child.bottom + child.translationY.toInt()

            if (hasTop(position)) {
                divider.setBounds(left, top - divider.intrinsicHeight, right, top)
                divider.draw(c)
            }
            if (hasBottom(position, state)) {
                divider.setBounds(left, bottom, right, bottom + divider.intrinsicHeight)
                divider.draw(c)
            }
        }
    }
}
