// The views of R.layout.schedule_fragment (and its includes) that ScheduleFragment reads from a view.
package kotlinx.android.synthetic.main.schedule_fragment.view

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.nornevel.R

/**
 * Searches the receiver and its descendants on every read, so it can be called on any view that
 * contains these ids, such as an included layout's root. An absent id gives null.
 */
val View.scheduleList get() = findViewById<RecyclerView>(R.id.scheduleList)
val View.sideMenu get() = findViewById<View>(R.id.sideMenu)
val View.swipeContainer get() = findViewById<SwipeRefreshLayout>(R.id.swipeContainer)
val View.vShadowOverlay get() = findViewById<View>(R.id.vShadowOverlay)
val View.monthLabel get() = findViewById<TextView>(R.id.monthLabel)
/**
 * Typed as com.nornevel.common.view.TextView, unlike monthLabel.
 */
val View.CalendarExpandIndicator get() = findViewById<com.nornevel.common.view.TextView>(R.id.CalendarExpandIndicator)
