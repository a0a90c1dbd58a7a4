// The views of R.layout.schedule_fragment that ScheduleFragment reads, looked up in the fragment's view.
package kotlinx.android.synthetic.main.schedule_fragment

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.tabs.TabLayout
import com.nornevel.R
import com.nornevel.apps.schedule.calendar_schedule.CalendarScheduleView
import com.nornevel.apps.settings.view.SettingsToggleView
import com.nornevel.scheduling.schedule.calendar.ExpandableCalendar

/**
 * Each read calls view!! and then findViewById. It throws NullPointerException when the fragment
 * has no view and returns null for an id absent from that view. Nothing is cached.
 */
val Fragment.calendar get() = view!!.findViewById<ExpandableCalendar>(R.id.calendar)
val Fragment.calendarScheduleView get() = view!!.findViewById<CalendarScheduleView>(R.id.calendarScheduleView)
/**
 * Typed as a plain View, so only View members are reachable without a further cast.
 */
val Fragment.calendar_title get() = view!!.findViewById<View>(R.id.calendarTitle)
val Fragment.filterTabs get() = view!!.findViewById<TabLayout>(R.id.filterTabs)
val Fragment.noAppointmentsToday get() = view!!.findViewById<TextView>(R.id.noAppointmentsToday)
/**
 * scheduleList, sideMenu, swipeContainer and vShadowOverlay also exist as View extensions in the
 * schedule_fragment.view package, with the same ids. Which one is used depends on the import and
 * the receiver.
 */
val Fragment.scheduleList get() = view!!.findViewById<RecyclerView>(R.id.scheduleList)
val Fragment.sideMenu get() = view!!.findViewById<View>(R.id.sideMenu)
val Fragment.swipeContainer get() = view!!.findViewById<SwipeRefreshLayout>(R.id.swipeContainer)
val Fragment.vShadowOverlay get() = view!!.findViewById<View>(R.id.vShadowOverlay)
/**
 * These five follow the alphabetical run above. Their order has no effect, since each property is
 * independent.
 */
val Fragment.contact_patient_title get() = view!!.findViewById<TextView>(R.id.contactPatientTitle)
val Fragment.llContactPatients get() = view!!.findViewById<LinearLayout>(R.id.llContactPatients)
val Fragment.llDynamicColumns get() = view!!.findViewById<LinearLayout>(R.id.llDynamicColumns)
val Fragment.llFilterSchedule get() = view!!.findViewById<LinearLayout>(R.id.llFilterSchedule)
val Fragment.stvDynamicColumns get() = view!!.findViewById<SettingsToggleView>(R.id.stvDynamicColumns)
