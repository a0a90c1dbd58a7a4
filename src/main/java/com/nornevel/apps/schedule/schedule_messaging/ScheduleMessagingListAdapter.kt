/*
 * Builds one row per appointment for a contact list whose contact action depends on the
 * MessageType passed in. Each row shows the person's name, image and practitioner, plus a marker
 * when the appointment is confirmed. Tapping the row opens the person's profile through
 * WeaveActivity, and tapping the icon starts an email or opens a phone selection dialog. sendEmail
 * shows a short Toast instead when the person has no email or the email intent is not sent.
 */
package com.nornevel.apps.schedule.schedule_messaging

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.Toast
import com.nornevel.R
import com.nornevel.apps.person.pages.PersonProfileFragment
import com.nornevel.common.data.Person
import com.nornevel.common.view.PhoneSelectDialog
import com.nornevel.common.view.TextView
import com.nornevel.main.WeaveActivity
import com.nornevel.prefs.CredentialPrefs
import com.nornevel.scheduling.schedule.ScheduleItem
import com.nornevel.scheduling.utils.onClick
import com.nornevel.utils.EmailIntentBuilder
import com.nornevel.utils.OfficeTypesEnum
import com.nornevel.utils.restful.ImageUtils

class ScheduleMessagingListAdapter(var context: Context, var appointments: ArrayList<ScheduleItem>, var type: MessageType) : BaseAdapter() {

    enum class MessageType {
        EMAIL, PHONE, NO_CONTACT
    }

    override fun getItem(position: Int): Any {
        return appointments[position]
    }

    override fun getItemId(p0: Int): Long {
        return 0
    }

    override fun getCount(): Int {
        return appointments.size
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var inflatedView: View? = convertView

        if (inflatedView == null) { //If the view hasn't been reused
            //Inflate it
            val inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            inflatedView = inflater.inflate(R.layout.list_item_schedule_messaging_contact, parent, false)
        }

        val appointment: ScheduleItem = appointments[position]

        // Click handlers are set again on every getView call, so a recycled view acts on the
        // appointment at its current position.
        inflatedView!!.onClick {
            val f = PersonProfileFragment.newInstance(appointment.person)
            WeaveActivity.getInstance().addFragment(f)
        }

        val tvName: TextView = inflatedView!!.findViewById(R.id.tvPersonName) as TextView
        tvName.text = appointment.person.displayName

        val tvProviderName: TextView = inflatedView.findViewById(R.id.tvProviderName) as TextView
        tvProviderName.text = appointment.practitioner

        val tvContactIcon: TextView = inflatedView.findViewById(R.id.tvContactIcon) as TextView

        // Only EMAIL and PHONE set the icon text and a click handler; NO_CONTACT makes the icon
        // invisible but keeps its space in the layout.
        if (type == MessageType.EMAIL) {
            tvContactIcon.text = context.resources.getString(R.string.weave_icon_envelope)
            tvContactIcon.onClick {
                sendEmail(context, appointment.person)
            }
        } else if (type == MessageType.PHONE) {
            tvContactIcon.text = context.resources.getString(R.string.weave_icon_phone)
            tvContactIcon.onClick {
                val phoneSelectDialog = PhoneSelectDialog(WeaveActivity.getInstance(), appointment.person)
                phoneSelectDialog.show()
            }
        } else {
            tvContactIcon.visibility = View.INVISIBLE
        }

        val vAppointmentStatus: View = inflatedView.findViewById(R.id.vAppointmentStatus)
        // GONE, unlike INVISIBLE, also removes the marker's space for unconfirmed appointments.
        if (appointment.confirmed) {
            vAppointmentStatus.visibility = View.VISIBLE
        } else {
            vAppointmentStatus.visibility = View.GONE
        }

        val ivImage: ImageView = inflatedView.findViewById(R.id.ivImage) as ImageView
        ImageUtils.loadRounded(appointment.person, ivImage)

        return inflatedView
    }

    fun sendEmail(context: Context?, person: Person?) {
        // A null person gets the same no-email message as a person without an email.
        if (person != null && person.hasEmail()) {
            val emailIntentBuilder: EmailIntentBuilder = EmailIntentBuilder()
            emailIntentBuilder.addRecipient(person.email)
            val sent: Boolean = emailIntentBuilder.send(context)
            // A false result from send is reported to the user as being unable to launch an email
            // client.
            if (!sent) {
                Toast.makeText(context, "Unable to launch email client", Toast.LENGTH_SHORT).show()
            }
        } else {
            val officeType: OfficeTypesEnum = CredentialPrefs.getOfficeTypeEnum()
            // The message uses the office type's singleWord, read from CredentialPrefs, rather
            // than a fixed noun.
            Toast.makeText(context, "This ${officeType.singleWord} does not have an email", Toast.LENGTH_SHORT).show()
        }
    }
}
