/*
 * Shows up to three chosen appointment dates for a list of people, lets each be deleted, and hands
 * the people and dates on to the screens for adding dates or composing a message. Both values come
 * in through newInstance and stay in fields. Every change to the date set is followed by
 * setupViews, which rebuilds the three rows from the set. The add button shows only while fewer
 * than three rows are visible, and sending is enabled only when at least one date is shown.
 */
package com.nornevel.apps.lists.quickfill

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.nornevel.R
import com.nornevel.common.data.Person
import com.nornevel.main.WeaveFragment
import com.nornevel.utils.enableDisableButton

class ViewAvailableAppointmentsFragment : WeaveFragment() {
    /**
     * The set's iteration order decides which row each date lands in; a set built by mutableSetOf
     * keeps insertion order.
     */
    private var dateList: MutableSet<String> = mutableSetOf()
    private var personList: List<Person> = listOf()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_view_appointments, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(R.id.delete_first).setOnClickListener {
            // Removes whatever date the first row currently shows, then redraws, so later dates
            // move up a row.
            dateList.remove(requireView().findViewById<TextView>(R.id.first_appointment).text.toString())
            setupViews()
        }
        requireView().findViewById<TextView>(R.id.delete_second).setOnClickListener {
            // Example: with dates A, B, C this removes B, and the redraw shows A and C in the
            // first two rows and brings the add button back.
            dateList.remove(requireView().findViewById<TextView>(R.id.second_appointment).text.toString())
            setupViews()
        }
        requireView().findViewById<TextView>(R.id.delete_third).setOnClickListener {
            dateList.remove(requireView().findViewById<TextView>(R.id.third_appointment).text.toString())
            setupViews()
        }
        requireView().findViewById<Button>(R.id.add_appointments).setOnClickListener {
            getWeaveActivity().addFragment(AddAppointmentFragment.newInstance(personList, dateList))
        }
        // Runs after the listeners are attached; it only needs the view, which exists once
        // onViewCreated is called.
        setupViews()
        requireView().findViewById<Button>(R.id.send_msg).setOnClickListener {
            // The person list goes on as a new mutable copy, while the date set goes on as the
            // same object.
            getWeaveActivity().addFragment(QuickfillComposeMessageFragment.newInstance(personList.toMutableList(), dateList))
        }
    }

    override fun onFragmentSetup(savedInstanceState: Bundle?) {

    }

    override fun getTitle(): String {
        return "Quick Fill"
    }

    override fun refreshData() {

    }

    /**
     * Hides all three rows first so a row left from a longer set disappears, then fills one row
     * per date by position; dates past the third are not shown.
     */
    fun setupViews() {
        requireView().findViewById<ConstraintLayout>(R.id.third_appointment_layout).visibility =
            View.GONE
        requireView().findViewById<ConstraintLayout>(R.id.second_appointment_layout).visibility =
            View.GONE
        requireView().findViewById<ConstraintLayout>(R.id.first_appointment_layout).visibility =
            View.GONE
        dateList.forEachIndexed { index, date ->
            when (index) {
                0 -> {
                    requireView().findViewById<ConstraintLayout>(R.id.first_appointment_layout).visibility =
                        View.VISIBLE
                    requireView().findViewById<TextView>(R.id.first_appointment).text = date
                }
                1 -> {
                    requireView().findViewById<ConstraintLayout>(R.id.second_appointment_layout).visibility =
                        View.VISIBLE
                    requireView().findViewById<TextView>(R.id.second_appointment).text = date
                }
                2 -> {
                    requireView().findViewById<ConstraintLayout>(R.id.third_appointment_layout).visibility =
                        View.VISIBLE
                    requireView().findViewById<TextView>(R.id.third_appointment).text = date
                }
            }
        }
        // The third row is visible only when the set holds three or more dates, so the add button
        // disappears exactly at that limit.
        if (requireView().findViewById<ConstraintLayout>(R.id.third_appointment_layout).visibility == View.VISIBLE) {
            requireView().findViewById<Button>(R.id.add_appointments).visibility = View.GONE
        } else {
            requireView().findViewById<Button>(R.id.add_appointments).visibility = View.VISIBLE
        }
        // All three rows hidden means the set is empty. Example: one date shows only the first row
        // and enables sending.
        if (requireView().findViewById<ConstraintLayout>(R.id.third_appointment_layout).visibility == View.GONE && requireView().findViewById<ConstraintLayout>(R.id.second_appointment_layout).visibility == View.GONE && requireView().findViewById<ConstraintLayout>(R.id.first_appointment_layout).visibility == View.GONE) {
            requireView().findViewById<Button>(R.id.send_msg).enableDisableButton(false)
        } else {
            requireView().findViewById<Button>(R.id.send_msg).enableDisableButton(true)
        }
    }

    companion object {
        fun newInstance(
            personList: List<Person>,
            dateList: MutableSet<String>
        ): ViewAvailableAppointmentsFragment {
            return ViewAvailableAppointmentsFragment().apply {
                this.personList = personList
                this.dateList = dateList
            }
        }
    }
}
