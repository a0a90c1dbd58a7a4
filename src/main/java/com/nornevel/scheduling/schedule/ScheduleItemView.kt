/*
 * Shows one ScheduleItem as a row. Every constructor inflates the layout into this frame, and
 * setScheduleItem then fills the bound child views with the patient, time range, procedure,
 * practitioner and confirmation state. It can be called again with another item, because each call
 * overwrites every field it sets.
 */
package com.nornevel.scheduling.schedule

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.nornevel.R
import com.nornevel.scheduling.common.ProfileImageView
import com.nornevel.scheduling.utils.bind
import com.nornevel.scheduling.utils.getFormattedTime
import org.joda.time.DateTime

class ScheduleItemView : FrameLayout {
    constructor(context: Context) : super(context){
        init()
    }
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }
    constructor(context: Context, attrs: AttributeSet, defStyleRes: Int) : super(context, attrs, defStyleRes) {
        init()
    }

    private fun init() = inflate(context, R.layout.schedule_item_view, this)

    private val personName: TextView by bind(R.id.patient_name)
    private val personProcedure: TextView by bind(R.id.patient_procedure)
    private val personImage by bind<ProfileImageView>(R.id.patient_image)
    private val time: TextView by bind(R.id.time)
    private val confirmedIndicator : View by bind(R.id.confirmed_indicator)
    private val unconfirmedIndicator : View by bind(R.id.unconfirmed_indicator)
    private val practitioner : TextView by bind(R.id.practitioner)


    fun setScheduleItem(scheduleItem: ScheduleItem){
        personImage.setPerson(scheduleItem.person)
        var endTime =""
        // The end time is shown only for a positive length, so a 30 minute appointment at 9:00 AM
        // displays as "9:00 AM - 9:30 AM", while a zero length shows only the start.
        if(scheduleItem.aptLength.toInt()>0) {
            endTime = DateTime.parse(scheduleItem.datetime).withDurationAdded(1000 * 60 * scheduleItem.aptLength.toLong(), 1).toString()
            endTime = " - " + endTime.getFormattedTime()
        }
        time.text = scheduleItem.datetime.getFormattedTime() + endTime
        personName.text = "${scheduleItem.person.nameFirstToLast}"
        personProcedure.text = scheduleItem.type
        practitioner.text = scheduleItem.practitioner
        // Both indicators are set in each branch so that a reused view does not keep the previous
        // item's state, and INVISIBLE keeps the hidden indicator's space in the layout.
        if(scheduleItem.confirmed){
            confirmedIndicator.visibility = View.VISIBLE
            unconfirmedIndicator.visibility = View.INVISIBLE
        }else{
            unconfirmedIndicator.visibility = View.VISIBLE
            confirmedIndicator.visibility = View.INVISIBLE
        }
    }
}
