/*
 * Shows a horizontally scrollable row of category labels, each a centered TextView placed by left
 * margin inside one FrameLayout container. Widths are stored unscaled in categoryWidths and
 * multiplied by currentScale only when views are laid out. setCategoryList runs coreInit and then
 * setupCategoryViews to build the labels, and scaleCategories then resizes those existing labels
 * in place. getXForCategory and getWidthForCategory return unscaled values.
 */
package com.nornevel.apps.schedule.calendar_schedule

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import com.nornevel.R
import com.nornevel.common.UiUtilities
import com.nornevel.common.view.TextView

class CategoryBar : HorizontalScrollView {

    /**
     * Every category gets this unscaled width; the width on screen is this times currentScale.
     */
    var categoryStandardWidth: Float = UiUtilities.getCompatPixelsPoints(100F)
    var labelHeight: Float = UiUtilities.getCompatPixelsPoints(30F)

    var categories: ArrayList<String> = ArrayList<String>()
    /**
     * Kept index-aligned with categories; coreInit rebuilds it from scratch, so any per-category
     * width is reset to categoryStandardWidth.
     */
    var categoryWidths: ArrayList<Float> = ArrayList<Float>()
    var categoryContainer: FrameLayout? = null
    var currentScale: Float = 1F
    var categoryXPadding: Float = UiUtilities.getCompatPixelsPoints(6F)
    var categoryYPadding: Float = UiUtilities.getCompatPixelsPoints(2F)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        overScrollMode = OVER_SCROLL_NEVER
        categoryContainer = FrameLayout(context)
        coreInit()
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {
    }

    constructor(context: Context) : this(context, null) {
    }


    /**
     * The container is removed before it is added again because a HorizontalScrollView hosts only
     * one direct child and a view cannot be added while it still has a parent. Example: three
     * categories, a standard width of 100 px and a scale of 2 give a container 600 px wide.
     */
    fun coreInit() {
        removeAllViews()

        categoryWidths.clear()
        var totalWidth: Float = 0F

        for (index in 0..categories.size - 1) {
            categoryWidths.add(categoryStandardWidth)
            totalWidth += (categoryStandardWidth * currentScale)
        }
        categoryContainer?.layoutParams = FrameLayout.LayoutParams(totalWidth.toInt(), labelHeight.toInt())
        setBackgroundResource(R.drawable.bg_grey_border_square)
        overScrollMode = OVER_SCROLL_NEVER

        addView(categoryContainer)
    }

    fun getXForCategory(categoryName: String?): Float {
        // Names that are null or not in the list resolve to the Unassigned entry.
        val accepted = getAcceptedCategoryName(categoryName ?: UNASSIGNED)
        var returnX: Float = 0F
        // Sums the unscaled widths of the entries before the match, so with 100 px each the third
        // category starts at x = 200.
        for (startIndex in 0..categories.size - 1) {
            if (categories[startIndex] == accepted) {
                break
            }
            returnX += categoryWidths[startIndex]
        }
        return returnX
    }

    fun getWidthForCategory(categoryName: String?): Float {
        if (categoryName.isNullOrEmpty()) {
            // A null or empty name maps to the last entry, which is Unassigned when
            // setCategoryList appended it.
            return categoryWidths.last()
        } else {
            return categoryWidths[getCategoryIndex(categoryName!!)]
        }
    }

    fun getAcceptedCategoryName(categoryName: String?): String {
        return categories[getCategoryIndex(categoryName!!)]
    }

    fun setCategoryList(categories: ArrayList<String>, hasUnassignedCategories: Boolean) {
        categoryContainer?.removeAllViews()
        this.categories = categories
        if (hasUnassignedCategories) {
            // The Unassigned entry is appended to the list object passed in, which this view now
            // holds.
            categories.add(UNASSIGNED)
        }
        coreInit()
        setupCategoryViews()
    }

    fun setupCategoryViews() {
        categoryContainer?.removeAllViews()

        var xDirection = 0F
        for (categoryIndex in 0..categories.size - 1) {
            val textView = TextView(context)
            textView.gravity = Gravity.CENTER
            // Each label is placed by left margin at the running scaled total; with 100 px widths
            // at scale 1.5 the margins are 0, 150 and 300 and the container is 450 wide.
            val itemParams = FrameLayout.LayoutParams((categoryWidths[categoryIndex] * currentScale).toInt(), labelHeight.toInt())
            itemParams.leftMargin = xDirection.toInt()
            textView.layoutParams = itemParams

            textView.setText(categories[categoryIndex])
            xDirection += categoryWidths[categoryIndex] * currentScale
            categoryContainer?.addView(textView)
        }
        categoryContainer?.layoutParams?.width = xDirection.toInt()
    }

    fun scaleCategories(scale: Float) {
        currentScale = scale

        var xDirection = 0F
        // Walks the existing child views, so it depends on setupCategoryViews having made one
        // child per entry in categoryWidths.
        for (categoryIndex in 0..categoryContainer!!.childCount - 1) {
            val itemParams = categoryContainer?.getChildAt(categoryIndex)!!.layoutParams as FrameLayout.LayoutParams
            itemParams.leftMargin = xDirection.toInt()
            itemParams.width = (categoryWidths[categoryIndex] * currentScale).toInt()
            categoryContainer?.getChildAt(categoryIndex)!!.layoutParams = itemParams
            xDirection += categoryWidths[categoryIndex] * currentScale
        }
        categoryContainer?.layoutParams?.width = xDirection.toInt()
        // The bar itself is made 5 compat pixels wider than the container.
        layoutParams.width = (xDirection + UiUtilities.getCompatPixelsPoints(5F)).toInt()
    }

    // Unknown categories fall back to the "Unassigned" entry
    fun getCategoryIndex(category: String): Int {
        val index = categories.indexOf(category)
        if (index == -1) {
            return (categories.indexOf(UNASSIGNED))
        } else {
            return (index)
        }
    }

    companion object {
        const val UNASSIGNED: String = "Unassigned"
    }
}
