/*
 * Collects one appointment slot from a calendar, an hour field, a minute field and an AM/PM radio
 * button, then adds it to a set of slots and swaps this screen for
 * ViewAvailableAppointmentsFragment. The person list and slot set come in through newInstance and
 * are passed on to that screen, so slots accumulate when the screen reopens this one with both.
 * The date string is first filled from the calendar's current day and then kept in step by its
 * listener. The time fields are normalised when they lose focus and again when Set is pressed.
 */
package com.nornevel.apps.lists.quickfill

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.CalendarView
import android.widget.EditText

import androidx.appcompat.widget.AppCompatRadioButton
import androidx.fragment.app.FragmentManager

import com.nornevel.R
import com.nornevel.Weave
import com.nornevel.common.AnalyticEventsQuickFill
import com.nornevel.common.data.Person
import com.nornevel.main.WeaveActivity
import com.nornevel.main.WeaveFragment
import com.nornevel.utils.convertIntToStr

import java.text.SimpleDateFormat
import java.util.Calendar

open class AddAppointmentFragment : WeaveFragment() {

	private var personList: List<Person> = mutableListOf()
	/**
	 * A set, so adding the same date and time string twice keeps only one entry.
	 */
	private var dateList: MutableSet<String> = mutableSetOf()

	/**
	 * Filled in onViewCreated before any listener can read it, in MM/dd/yyyy form.
	 */
	private lateinit var date: String
	override fun onActivityCreated(savedInstanceState: Bundle?) {
		super.onActivityCreated(savedInstanceState)
		activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
	}

	override fun getTitle(): String {
		return "Add Appointment"
	}

	override fun refreshData() {
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		return inflater.inflate(R.layout.fragment_add_appointment, container, false)
	}

	override fun onFragmentSetup(savedInstanceState: Bundle?) {
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		var dateCalendar = Calendar.getInstance()
		dateCalendar.timeInMillis = requireView().findViewById<CalendarView>(R.id.calendar).date
		val sdf = SimpleDateFormat("MM/dd/yyyy")
		date = sdf.format(dateCalendar.time)

		// Makes earlier days unselectable, so only today or later can be chosen.
		requireView().findViewById<CalendarView>(R.id.calendar).minDate = Calendar.getInstance().timeInMillis

		requireView().findViewById<EditText>(R.id.hour_et).setOnFocusChangeListener { _, hasFocus ->
			if (!hasFocus) {
				validateHours()
			}
		}

		requireView().findViewById<EditText>(R.id.min_et).setOnFocusChangeListener { _, hasFocus ->
			if (!hasFocus) {
				validateMins()
			}
		}

		// The listener's month is zero-based, hence the + 1 to match the MM/dd/yyyy form.
		requireView().findViewById<CalendarView>(R.id.calendar).setOnDateChangeListener { _, year, month, dayOfMonth ->
			date = (month + 1).convertIntToStr() + "/" + dayOfMonth.convertIntToStr() + "/" + year
		}

		requireView().findViewById<Button>(R.id.set_button).setOnClickListener {
			// Runs both validators first so the stored string uses the corrected field text.
			validateHours()
			validateMins()
			val count = activity?.supportFragmentManager?.backStackEntryCount
			if (count != null) {
				Weave.trackAnalytic(AnalyticEventsQuickFill.AppointmentAdded.event)
				val fm = activity?.supportFragmentManager
				val tag = fm?.getBackStackEntryAt(count - 1)
				if (fm != null && tag != null) {
					if (fm.fragments.size > 0 && count > -1) {
						if (fm.fragments.size >= count) {
							// Looks at the fragment at the same position as the top back-stack
							// entry.
							val frag = fm.fragments[count - 1]
							// Drop the previous appointments screen so it is replaced by the updated one
							if (frag.javaClass.name == ViewAvailableAppointmentsFragment::class.java.name) {
								val top = fm.getBackStackEntryAt(count - 1)
								fm.popBackStack(top.id, FragmentManager.POP_BACK_STACK_INCLUSIVE)
							}
						}
					}
					// For example, hour "9" and minute "5" become "09" and "05", so with AM
					// checked this adds "<date> 09:05AM", with no space before AM or PM.
					dateList.add(
						date + " " + requireView().findViewById<EditText>(R.id.hour_et).text + ":" + requireView().findViewById<EditText>(
							R.id.min_et
						).text + if (requireView().findViewById<AppCompatRadioButton>(R.id.am_rb).isChecked) "AM" else "PM"
					)
					// Popped, this screen loses its context: the activity is kept first
					val weave = context as WeaveActivity
					// The popFragment call removes this screen, and addFragment shows the updated
					// list of slots in its place.
					weave.popFragment()
					weave.addFragment(
						ViewAvailableAppointmentsFragment.newInstance(
							personList,
							dateList
						)
					)
				}
			}
		}
	}

	/**
	 * Caps the minute at 59 and left-pads a single digit with zero. For example, "75" becomes "59"
	 * and "7" becomes "07", while blank or non-numeric text fails toInt and becomes "59".
	 */
	fun validateMins() {
		try {
			if (requireView().findViewById<EditText>(R.id.min_et).text.toString().toInt() > 59) {
				requireView().findViewById<EditText>(R.id.min_et).setText("59")
			}
			if (requireView().findViewById<EditText>(R.id.min_et).text.toString().length < 2) {
				requireView().findViewById<EditText>(R.id.min_et)
					.setText("0" + requireView().findViewById<EditText>(R.id.min_et).text)
			}
		} catch (e: NumberFormatException) {
			requireView().findViewById<EditText>(R.id.min_et).setText("59")
		}
	}

	/**
	 * Clamps the hour to the range 1 to 12 and then pads it to two digits. For example, "15"
	 * becomes "12", "0" becomes "1" and then "01", "3" becomes "03", and blank text becomes "12".
	 */
	fun validateHours() {
		try {
			if (requireView().findViewById<EditText>(R.id.hour_et).text.toString()
					.toInt() > 12
			) {
				requireView().findViewById<EditText>(R.id.hour_et).setText("12")
			} else if (requireView().findViewById<EditText>(R.id.hour_et).text.toString()
					.toInt() <= 0
			) {
				requireView().findViewById<EditText>(R.id.hour_et).setText("1")
			}
			if (requireView().findViewById<EditText>(R.id.hour_et).text.toString().length < 2) {
				requireView().findViewById<EditText>(R.id.hour_et)
					.setText("0" + requireView().findViewById<EditText>(R.id.hour_et).text)
			}
		} catch (e: NumberFormatException) {
			requireView().findViewById<EditText>(R.id.hour_et).setText("12")
		}
	}

	companion object {
		/**
		 * Starts with an empty slot set.
		 */
		fun newInstance(personList: List<Person>): AddAppointmentFragment {
			val frag = AddAppointmentFragment()
			frag.personList = personList
			return frag
		}

		/**
		 * Reuses the given set, so slots added here also appear in the caller's set.
		 */
		fun newInstance(personList: List<Person>, dateList: MutableSet<String>): AddAppointmentFragment {
			val frag = AddAppointmentFragment()
			frag.personList = personList
			frag.dateList = dateList
			return frag
		}
	}
}
