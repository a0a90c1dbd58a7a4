package com.nornevel.apps.schedule.list_schedule

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.nornevel.R

/**
 * Holds one marker row. Hidden markers still take up their height because they are made INVISIBLE,
 * not GONE.
 */
class TimeMarkerHolder(val timeMarkerView : LinearLayout)
    : RecyclerView.ViewHolder(timeMarkerView) {

    init {
        timeMarkerView.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
        val dashesView : View  = timeMarkerView.findViewById(R.id.dashes)
        // This line insures the dashes will actually be "dashes" within the dash view.
        // Without it, solid rectangle where the dashes view is drawn.
        dashesView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
    }

    fun setVisible() {
        timeMarkerView.visibility = View.VISIBLE
    }

    fun setInvisible() {
        timeMarkerView.visibility = View.INVISIBLE
    }

    /**
     * Looks up the label on each call. Callers set it only when the marker is visible.
     */
    fun setTime(currentTime : String) {
        val labelView : TextView = timeMarkerView.findViewById(R.id.time)
        labelView.text = currentTime
    }
}
