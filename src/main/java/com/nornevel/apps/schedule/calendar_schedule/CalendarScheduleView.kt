/*
 * Lays out one day's schedule as a grid. A time bar down the side gives the rows, a category bar
 * along the top gives one column per operatory or practitioner, and appointment and free-gap views
 * sit in a content FrameLayout inside two linked scroll views. setAppointments drives everything
 * in a fixed order: it sets the time range, builds the time bar, picks and sorts categories,
 * creates and sorts item views, and spreads colliding items into side-by-side columns. It then
 * fills the remaining free time with gap views and adds separators and, for today, a current-time
 * line. Touch handling records which area a gesture began in, and four scroll listeners use that
 * record so only the touched area drives the others, which keeps the bars aligned with the content
 * without scrolls echoing back.
 */
package com.nornevel.apps.schedule.calendar_schedule

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import com.nornevel.R
import com.nornevel.apps.settings.phone.OfficeHoursKeyEnum
import com.nornevel.common.UiUtilities
import com.nornevel.prefs.CredentialPrefs
import com.nornevel.scheduling.prefs.Prefs
import com.nornevel.scheduling.schedule.ScheduleFragment
import com.nornevel.scheduling.schedule.ScheduleItem
import java.util.Collections
import org.joda.time.LocalTime
import org.threeten.bp.LocalDate
import org.threeten.bp.temporal.ChronoUnit

class CalendarScheduleView : FrameLayout {

    /**
     * Area where the latest gesture began; the scroll syncers below act only for the matching
     * area.
     */
    internal enum class ScrollViews {
        TIMEBAR, CATEGORYBAR, SVCONTENT
    }

    lateinit var selectedDay : LocalDate
    /**
     * checkCollisions resets this to false at its start and checks it before each view, so setting
     * it true ends the current pass early.
     */
    var forceStopCollisionDetection = false
    lateinit var scheduleFragement: ScheduleFragment
    /**
     * Holds the line from the latest addCurrentTimeIndicator call; being lateinit, reading it
     * before a day equal to today has been shown throws.
     */
    lateinit var dottedLine: DottedLineView

    var appointments = ArrayList<ScheduleItem>()

    lateinit var svVertical: VerticalPassThroughScrollView
    lateinit var svHorizontal: HorizontalPassThroughScrollView

    lateinit var timeBar: TimeBar
    lateinit var categoryBar: CategoryBar
    /**
     * Created in code rather than inflated; setAppointments fills it with separators, gap and item
     * views and places it inside svVertical.
     */
    lateinit var flAppointmentItemsHolder: FrameLayout

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * The syncer properties handed to the listeners below are already set here, because Kotlin
     * runs property initialisers before the body of a secondary constructor that delegates to
     * super.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        overScrollMode = FrameLayout.OVER_SCROLL_NEVER
        View.inflate(context, R.layout.calendar_schedule_view, this)

        categoryBar = findViewById<CategoryBar>(R.id.categoryBar)
        categoryBar.layoutParams.height = UiUtilities.getCompatPixelsPoints(30f).toInt()

        timeBar = findViewById<TimeBar>(R.id.timeBar)
        timeBar.layoutParams.width = UiUtilities.getCompatPixelsPoints(60f).toInt()

        flAppointmentItemsHolder = FrameLayout(context)

        svVertical = findViewById<VerticalPassThroughScrollView>(R.id.svAppointmentItemsHolder)
        svHorizontal = findViewById<HorizontalPassThroughScrollView>(R.id.svHorizontal)

        svVertical.horizontalScroller = svHorizontal
        svHorizontal.verticalScroller = svVertical

        svVertical.overScrollMode = FrameLayout.OVER_SCROLL_NEVER

        svVertical.viewTreeObserver.addOnScrollChangedListener(svVerticalSyncer)
        svHorizontal.viewTreeObserver.addOnScrollChangedListener(svHorizontalSyncer)

        timeBar.viewTreeObserver.addOnScrollChangedListener(timeBarScrollSyncer)
        categoryBar.viewTreeObserver.addOnScrollChangedListener(categoryBarScrollSyncer)
    }

    private var lastTouched = ScrollViews.TIMEBAR

    /**
     * On ACTION_DOWN only, records which area the touch starts in, testing the time bar, category
     * bar, then both scroll views, with the first match winning; the strict comparisons leave
     * edges out. Every event is still passed to super, so recording never consumes a touch, and a
     * null event throws at the !!.
     */
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        val x = Math.round(event!!.x)
        val y = Math.round(event.y)

        //Detect which scrollview was last touched.
        if (event.action == MotionEvent.ACTION_DOWN) {
            if (x > timeBar.left && x < timeBar.right) {
                if (y > timeBar.top && y < timeBar.bottom) {
                    lastTouched = ScrollViews.TIMEBAR
                    println("timebar")
                    return super.dispatchTouchEvent(event)
                }
            }

            if (x > categoryBar.left && x < categoryBar.right) {
                if (y > categoryBar.top && y < categoryBar.bottom) {
                    lastTouched = ScrollViews.CATEGORYBAR
                    println("timebar")
                    return super.dispatchTouchEvent(event)
                }
            }

            if (x > svVertical.left && x < svVertical.right) {
                if (y > svVertical.top && y < svVertical.bottom) {
                    lastTouched = ScrollViews.SVCONTENT
                    println("timebar")
                    return super.dispatchTouchEvent(event)
                }
            }

            if (x > svHorizontal.left && x < svHorizontal.right) {
                if (y > svHorizontal.top && y < svHorizontal.bottom) {
                    lastTouched = ScrollViews.SVCONTENT
                    println("timebar")
                    return super.dispatchTouchEvent(event)
                }
            }
        }

        return super.dispatchTouchEvent(event)
    }

    /**
     * A ViewTreeObserver scroll listener fires for scrolling anywhere in the tree, so all four
     * syncers run on every scroll. The lastTouched check lets only the touched area push its
     * offset to its partner, and the partner's own syncer then does nothing, which stops offsets
     * from bouncing back.
     */
    val timeBarScrollSyncer = object : ViewTreeObserver.OnScrollChangedListener {
        override fun onScrollChanged() {
            if (lastTouched == ScrollViews.TIMEBAR) {
                svVertical.scrollTo(svVertical.scrollX, timeBar.scrollY)
            }
        }
    }

    /**
     * Category bar drives the content's horizontal offset, leaving its vertical offset unchanged.
     */
    val categoryBarScrollSyncer = object : ViewTreeObserver.OnScrollChangedListener {
        override fun onScrollChanged() {
            if (lastTouched == ScrollViews.CATEGORYBAR) {
                svHorizontal.scrollTo(categoryBar.scrollX, svHorizontal.scrollY)
            }
        }
    }

    /**
     * Content drives the time bar vertically only; its x is pinned to 0.
     */
    val svVerticalSyncer = object : ViewTreeObserver.OnScrollChangedListener {
        override fun onScrollChanged() {
            if (lastTouched == ScrollViews.SVCONTENT) {
                timeBar.scrollTo(0, svVertical.scrollY)
            }
        }
    }

    /**
     * Content drives the category bar horizontally only; its y is pinned to 0.
     */
    val svHorizontalSyncer = object : ViewTreeObserver.OnScrollChangedListener {
        override fun onScrollChanged() {
            if (lastTouched == ScrollViews.SVCONTENT) {
                categoryBar.scrollTo(svHorizontal.scrollX, 0)
            }
        }
    }

    /**
     * Rebuilds the whole grid for day from appointments; each call first clears the previous
     * content. All times here are minutes since midnight.
     */
    fun setAppointments(appointments: ArrayList<ScheduleItem>, day: LocalDate) {
        var startTime: Int
        var stopTime: Int

        val dayName = day.dayOfWeek.toString()
        val lowerDay = dayName.toLowerCase()
        val daysOfficeHours = OfficeHoursKeyEnum.getEnum(lowerDay)

        //NOTE: For now we'll base the display on 9am to 3pm (open values can get reset below).
        selectedDay = day
        startTime = 9 * 60 // 9am
        stopTime = 15 * 60 // 3pm
        // Office hours replace a default only when the prefs map, this weekday's key and its value
        // exist; the key comes from the lower-cased day name, such as monday, and a stored 08:30
        // gives 8 * 60 + 30 = 510.
        if (CredentialPrefs.officeHours != null && daysOfficeHours != null && CredentialPrefs.officeHours[daysOfficeHours.startHours] != null) {
            startTime = LocalTime.parse(CredentialPrefs.officeHours[daysOfficeHours.startHours]).hourOfDay * 60 + LocalTime.parse(CredentialPrefs.officeHours[daysOfficeHours.startHours]).minuteOfHour
        }
        if (CredentialPrefs.officeHours != null && daysOfficeHours != null && CredentialPrefs.officeHours[daysOfficeHours.stopHours] != null) {
            stopTime = LocalTime.parse(CredentialPrefs.officeHours[daysOfficeHours.stopHours]).hourOfDay * 60 + LocalTime.parse(CredentialPrefs.officeHours[daysOfficeHours.stopHours]).minuteOfHour
        }

        // The range is then widened, never narrowed, to fit every appointment: one at 7:45 makes
        // the start 465, and one at 14:30 lasting 60 minutes makes the end 930 instead of 900.
        for (sItem in appointments) {
            val itemStartTime = sItem.startHour * 60 + sItem.startMinute
            if (itemStartTime < startTime) {
                startTime = itemStartTime
            }

            if (itemStartTime + sItem.aptLength.toInt() > stopTime) {
                stopTime = itemStartTime + sItem.aptLength.toInt()
            }
        }

        // True only when the selected day is the current local date; the time bar is told, and a
        // current-time line is added at the end.
        val isSelectedDayToday = ChronoUnit.DAYS.between(selectedDay , LocalDate.now()) == 0L
        timeBar.createTimeBar(startTime.toFloat(), stopTime.toFloat(), isSelectedDayToday)

        // The holder is emptied and detached so it can be refilled and added again below; addView
        // throws for a view that still has a parent, so repeated calls rely on this.
        flAppointmentItemsHolder.removeAllViews()
        svVertical.removeView(flAppointmentItemsHolder)

        //Create horizontal separators for the time bar.
        val lastHour = timeBar.timeBarContainer!!.childCount - 1
        if (lastHour >= 0) {
            for (k in 0..lastHour) {
                val hourView = timeBar.timeBarContainer!!.getChildAt(k)

                val lineView = View(context)
                val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        UiUtilities.getCompatPixelsPoints(1f).toInt())
                // Each 1pt line is centred on the middle of its hour view (half its height plus
                // its top margin, minus half the line) and moved up by the category label height,
                // the same amount the holder's height is reduced by further down.
                params.topMargin = hourView.layoutParams.height / 2 + (hourView.layoutParams as FrameLayout.LayoutParams).topMargin - UiUtilities.getCompatPixelsPoints(0.5f).toInt() - categoryBar.labelHeight.toInt()
                lineView.setBackgroundColor(context.resources.getColor(R.color.weaveGray300))

                flAppointmentItemsHolder.addView(lineView, params)
            }
        }

        //Get the list of categories to display.
        val categories = ArrayList<String>()
        val practitioners = ArrayList<String>()

        // The Unassigned column is used when any item's category is exactly "Unassigned", or below
        // when both operatories and practitioners exist.
        var useUnassigned = false
        for (item in appointments) {
            // Collects distinct non-blank operatories and practitioners in first-seen order; both
            // lists are then sorted ignoring case.
            if (item.operatory != null && !item.operatory.isNullOrBlank() && !categories.contains(item.operatory!!)) {
                categories.add(item.operatory!!)
            }

            if (item.practitioner != null && !item.practitioner.isNullOrBlank() && !practitioners.contains(item.practitioner)) {
                practitioners.add(item.practitioner!!)
            }

            if (item.category == "Unassigned") {
                useUnassigned = true
            }
        }

        val comparator = object: Comparator<String> {
            override fun compare(o1: String, o2: String): Int {
                return (o1).compareTo(o2, true)
            }
        }

        Collections.sort(categories, comparator)
        Collections.sort(practitioners, comparator)

        if (!categories.isEmpty() && !practitioners.isEmpty()) {
            useUnassigned = true
        }

        // Operatories become the columns whenever any exist; practitioners are used only when no
        // item has an operatory.
        if (!categories.isEmpty()) {
            categoryBar.setCategoryList(categories, useUnassigned)
        } else {
            categoryBar.setCategoryList(practitioners, useUnassigned)
        }

        //Create the appointment item views.
        val itemViews = ArrayList<AppointmentView>()
        // Item views are built after setCategoryList, so each can be placed against the category
        // bar and time bar passed to setAppointment.
        for (item in appointments) {
            val apptView = AppointmentView(context)
            apptView.setAppointment(item, categoryBar, timeBar)
            itemViews.add(apptView)
        }

        //Sort the itemViews.
        val itemComparator = object: Comparator<AppointmentView> {
            // Orders by category ignoring case, then by time, so items of one category end up in
            // time order; both categories must be non-null when they differ, or the !! throws.
            override fun compare(o1: AppointmentView, o2: AppointmentView): Int {
                if (o1.appointment?.category != o2.appointment?.category) {
                    return (o1.appointment!!.category!!).compareTo(o2.appointment!!.category!!, true)
                } else {
                    return o1.appointment!!.time.compareTo(o2.appointment!!.time)
                }
            }
        }

        Collections.sort(itemViews, itemComparator)

        //Sort the appointment views by category.
        val appointmentsByCategory = HashMap<String, ArrayList<AppointmentView>>()
        // Every category gets a list, even an empty one, so checkCollisions can run for each.
        // Views are filed under getAcceptedCategoryName and keep their sorted order; the !! throws
        // if that name has no list.
        for (cat in categoryBar.categories) {
            appointmentsByCategory[cat] = ArrayList<AppointmentView>()
        }
        for (itemView in itemViews) {
            val apt = itemView.appointment!!
            appointmentsByCategory[categoryBar.getAcceptedCategoryName(apt.category)]!!.add(itemView)
        }

        //Check each category of each appointment view for collisions.
        for (cat in categoryBar.categories) {
            // Collision checks may raise categoryBar.categoryWidths, so they have to run before
            // setupCategoryViews.
            checkCollisions(appointmentsByCategory[cat]!!)
        }

        //Set up the category view (now including colliding item count).
        categoryBar.setupCategoryViews()

        //Calculate time gaps.
        calculateTimeGaps(appointments)

        //Now add the appointment views to the scrollview.
        var containerWidth = categoryBar.categoryContainer!!.layoutParams.width
        // The holder takes the wider of the container's layout width and the bar's measured width,
        // and the time bar container's height less the label height.
        if (categoryBar.measuredWidth > containerWidth) {
            containerWidth = categoryBar.measuredWidth
        }

        val containerHeight = timeBar.timeBarContainer!!.layoutParams.height - categoryBar.labelHeight.toInt()

        val containerParams = FrameLayout.LayoutParams(containerWidth, containerHeight)
        // Gap views were added while the holder was detached; item views follow now, with the
        // bounds checkCollisions adjusted.
        svVertical.addView(flAppointmentItemsHolder, containerParams)

        for (itemContainer in itemViews) {
            flAppointmentItemsHolder.addView(itemContainer, itemContainer.layoutParamsFromBounds)
        }

        //Add vertical separators in between the categories.
        val lastIdx = categoryBar.categories.size - 1
        // Separators go before categories 1 to last, so three categories get two. Each is 2pt wide
        // and centred on that category's x, making its left margin that x minus 1pt.
        if (1 <= lastIdx) {
            for (i in 1..lastIdx) {
                val catView = View(context)
                val params = FrameLayout.LayoutParams(UiUtilities.getCompatPixelsPoints(2f).toInt(), FrameLayout.LayoutParams.MATCH_PARENT)
                params.leftMargin = (categoryBar.getXForCategory(categoryBar.categories[i]) - UiUtilities.getCompatPixelsPoints(2f) / 2).toInt()
                catView.setBackgroundColor(context.resources.getColor(R.color.weaveGray300))

                flAppointmentItemsHolder.addView(catView, params)
            }
        }
        // The current-time line is added last so it sits above everything already in the holder.
        if (isSelectedDayToday) {
            addCurrentTimeIndicator()
        }
    }

    /**
     * Centres a 2pt dotted line on the time bar's current-time y: for y 300 and a 4px line the top
     * margin is 298. bringToFront keeps it over items added earlier. Each call adds another line,
     * and dottedLine keeps only the newest.
     */
    fun addCurrentTimeIndicator() {
        val time = DottedLineView(context)
        val height = UiUtilities.getCompatPixelsPoints(2f).toInt()
        var params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height)
        params.topMargin = (timeBar.getCurrentTimeY() - params.height.toFloat() / 2).toInt()
        dottedLine = time
        flAppointmentItemsHolder.addView(time, params)
        time.bringToFront()
    }

    /**
     * Finds the free time in each category and shows each free span as a gap view. timeGaps is
     * indexed like categoryBar.categories, and each category starts with one gap covering the time
     * bar's whole range.
     */
    fun calculateTimeGaps(appointments: ArrayList<ScheduleItem>) {

        //Create a list of categories.
        val timeGaps = ArrayList<ArrayList<TimeGap>>()
        for (cat in categoryBar.categories) {
            val gaps = ArrayList<TimeGap>()

            val startTime = timeBar.startTime.toInt()
            val endTime = timeBar.endTime.toInt()

            val fullGap = TimeGap(startTime, endTime, cat)
            gaps.add(fullGap)

            timeGaps.add(gaps)
        }

        //Now we go through each appointment and remove time gaps.
        for (item in appointments) {
            // Each appointment cuts its span out of the list for its category; getCategoryIndex
            // has to return a valid index here.
            val categoryIndex = categoryBar.getCategoryIndex(item.category)
            var cGaps = timeGaps[categoryIndex]

            cGaps = chopChop(cGaps, item)

            timeGaps.set(categoryIndex, cGaps)
        }

        //Each non-chopped up time gap will now create a gap view.
        for (catGaps in timeGaps) {
            for (gap in catGaps) {
                val gapView = AppointmentView(context)
                gapView.setGap(gap, categoryBar, timeBar)

                flAppointmentItemsHolder.addView(gapView, gapView.layoutParamsFromBounds)
            }
        }
    }

    /**
     * Removes one appointment's span from a category's gap list, changing the list in place and
     * returning it. Only gaps overlapping the span are touched, so an appointment ending exactly
     * where a gap starts leaves it alone; an empty list comes back as is.
     */
    fun chopChop(timeGaps: ArrayList<TimeGap>, appointment: ScheduleItem): ArrayList<TimeGap> {
        if (timeGaps.isEmpty()) {
            return timeGaps
        }

        val aptStart = appointment.startHour * 60 + appointment.startMinute
        val aptStop = aptStart + appointment.aptLength.toInt()

        // Walking backwards lets removeAt(i) run without shifting entries not yet visited; pieces
        // appended by a split lie past the range fixed at the start, so this appointment does not
        // revisit them.
        for (i in timeGaps.size - 1 downTo 0) {
            val gap = timeGaps[i]

            if (gap.endTime > aptStart && gap.startTime < aptStop) {
                if (aptStart <= gap.startTime && aptStop >= gap.endTime) {
                    //Completely contains the gap.
                    timeGaps.removeAt(i)
                } else {
                    // For a 540 to 900 gap, an appointment from 500 to 600 trims it to 600 to 900.
                    if (aptStart <= gap.startTime && aptStop < gap.endTime) {
                        //Overlaps the left.
                        gap.startTime = aptStop
                        timeGaps.set(i, gap)
                    }

                    // An appointment from 600 to 630 splits 540 to 900 into 540 to 600 and 630 to
                    // 900; a piece is kept only if isValid accepts it, and ending exactly at the
                    // gap's end leaves a zero-length right piece.
                    if (aptStart > gap.startTime && aptStop <= gap.endTime) {
                        //Lies inside the gap, which is split in two.
                        val leftGap = TimeGap(gap.startTime, aptStart, gap.category)
                        val rightGap = TimeGap(aptStop, gap.endTime, gap.category)

                        timeGaps.removeAt(i)
                        if (leftGap.isValid()) {
                            timeGaps.add(leftGap)
                        }
                        if (rightGap.isValid()) {
                            timeGaps.add(rightGap)
                        }
                    } else if (aptStart < gap.endTime && aptStop >= gap.endTime) {
                        //Overlaps the right.
                        gap.endTime = aptStart
                        // An appointment from 870 to 930 trims 540 to 900 to 540 to 870.
                        timeGaps.set(i, gap)
                    }
                }
            }
        }

        return timeGaps
    }

    /**
     * Lays out one category's views, expected in time order, so overlapping ones sit side by side.
     * A view starting left of the category's padded edge is moved right, keeping its width. Each
     * group found by getCollidingIndexes shares equal columns: the base takes the first, members
     * follow in index order.
     */
    fun checkCollisions(appointmentViews: ArrayList<AppointmentView>) {
        forceStopCollisionDetection = false
        val checkedIndexes = LinkedHashSet<Int>()

        val lastIdx = appointmentViews.size - 1
        if (lastIdx >= 0) {
            for (i in 0..lastIdx) {
                if (forceStopCollisionDetection)
                    break

                val baseItem = appointmentViews[i].appointment
                val catX = categoryBar.getXForCategory(baseItem!!.category)

                val standardLeft = catX + categoryBar.categoryXPadding

                if (appointmentViews[i].boundsRect.left < standardLeft) {
                    val currentWidth = appointmentViews[i].boundsRect.width()
                    appointmentViews[i].boundsRect.left = standardLeft.toInt()
                    appointmentViews[i].boundsRect.right = appointmentViews[i].boundsRect.left + currentWidth
                }

                // Views already placed in an earlier group are skipped here, after the clamp
                // above.
                if (checkedIndexes.contains(i)) {
                    continue
                }

                val collisionIndexes = getCollidingIndexes(appointmentViews, i)
                if (collisionIndexes.size <= 0) {
                    //No collisions.
                    continue
                }

                //If a collision occurs, keep track of all colliding indexes so they are skipped later.
                checkedIndexes.addAll(collisionIndexes)

                //Figure out the new width for all collisions (including the base item).
                var standardWidth = categoryBar.categoryStandardWidth - categoryBar.categoryXPadding * 2
                //NOTE: 0.75f is arbitrary. It is just a stylistic choice for minimum overlap while colliding.
                standardWidth = if (Prefs.getDynamicColumns()) standardWidth * 0.75f else standardWidth / (collisionIndexes.size + 1)

                // With categoryStandardWidth 200 and padding 10, the usable width is 180, so a
                // base with two collisions gets 180 / 3 = 60 per column. With dynamic columns each
                // gets 135, and the category widens instead of the columns shrinking.
                appointmentViews[i].boundsRect.right = appointmentViews[i].boundsRect.left + standardWidth.toInt()

                // Width needed for every column plus both paddings: 3 * 60.001 + 20 = 200.003 in
                // that example, or 425.003 with dynamic columns. categoryWidths is only ever
                // raised here.
                val newWidth = ((collisionIndexes.size + 1) * (standardWidth + 0.001f)) + categoryBar.categoryXPadding * 2
                val catIndex = categoryBar.getCategoryIndex(appointmentViews[i].appointment!!.category)
                val currentWidth = categoryBar.categoryWidths[catIndex]
                if (newWidth > currentWidth) {
                    categoryBar.categoryWidths[categoryBar.getCategoryIndex(appointmentViews[i].appointment!!.category)] = newWidth
                }

                val newCollisionIndexes = ArrayList<Int>(collisionIndexes)
                val comparator = object: Comparator<Int> {
                    override fun compare(o1: Int, o2: Int): Int {
                        return o1.compareTo(o2)
                    }
                }
                // The j-th member in ascending order takes column j + 1, so with 60-wide columns
                // members start at standardLeft plus 60 and 120, truncated from 60.001 and
                // 120.002.
                Collections.sort(newCollisionIndexes, comparator)
                val collisionSize = newCollisionIndexes.size - 1
                if (collisionSize >= 0) {
                    for (j in 0..collisionSize) {
                        val collisionIndex = newCollisionIndexes[j]

                        appointmentViews[collisionIndex].boundsRect.left = (standardLeft + (j + 1) * (standardWidth + 0.001f)).toInt()
                        appointmentViews[collisionIndex].boundsRect.right = appointmentViews[collisionIndex].boundsRect.left + standardWidth.toInt()
                    }
                }
            }
        }
    }

    /**
     * Collects the indexes of all views that collide with the view at [fromIndex],
     * directly or through other colliding views.
     */

    fun getCollidingIndexes(appointmentViews: ArrayList<AppointmentView>, fromIndex: Int): LinkedHashSet<Int> {
        var indexes = LinkedHashSet<Int>()
        var localCheckedIndexes = LinkedHashSet<Int>()
        var index: Int? = fromIndex

        // Only views after the current base are scanned, so the search spreads forward through
        // chains: if A overlaps B and B overlaps C, C joins A's group even when A and C don't
        // touch. Overlap uses rect rather than boundsRect.
        while (index != null && index < appointmentViews.size - 1) {
            localCheckedIndexes.add(index)

            //NOTE: WE USE THE BASE RECT HERE BECAUSE original rect is never modified by this class internally.
            val baseBounds = appointmentViews[index].rect

            if (index + 1 <= appointmentViews.size - 1) {
                for (i in index + 1..appointmentViews.size - 1) {
                    val currentBounds = appointmentViews[i].rect

                    // The final inner pass sets index either way, to the earliest collected index
                    // not yet used as a base, or null; the while loop ends when that is null or
                    // the last position.
                    if (baseBounds.contains(currentBounds) || baseBounds.intersects(currentBounds.left, currentBounds.top, currentBounds.right, currentBounds.bottom)) {
                        //Collision occurred.
                        indexes.add(i)

                        if (i == appointmentViews.size - 1) {
                            //Last index reached: continue with the next colliding index that hasn't been checked yet.
                            index = indexes.minus(localCheckedIndexes).firstOrNull()
                        }
                    } else {
                        //No collision.

                        //Continue with the next colliding index that hasn't been checked yet.
                        index = indexes.minus(localCheckedIndexes).firstOrNull()
                    }
                }
            }
        }

        // Never includes fromIndex; an empty set means no collision, and starting from the last
        // index always gives an empty set.
        return indexes
    }

}
