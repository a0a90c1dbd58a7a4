/*
 * Shows one person's photo, name, demographics and an editable note in a dialog. It lets the
 * caller add the person to a list, update the note or remove the person through
 * ProfileActionsCallback. showRemoveAction chooses between adding a new person and editing one
 * already listed. That flag controls the remove link, the main button's label and which callback
 * the button calls. The dialog passes itself to the callbacks and closes itself only when the
 * photo is tapped.
 */
package com.nornevel.apps.lists.quickfill

import android.app.Dialog
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import com.makeramen.roundedimageview.RoundedImageView
import com.nornevel.R
import com.nornevel.apps.person.pages.PersonProfileFragment
import com.nornevel.common.data.Person
import com.nornevel.common.view.TextView
import com.nornevel.main.WeaveActivity
import com.nornevel.utils.restful.ImageUtils
import org.apache.commons.lang3.StringUtils

class QuickfillDialog(val activity : WeaveActivity, val person : Person, private val showRemoveAction : Boolean, val callback : ProfileActionsCallback, val notes: String) : Dialog(activity) {

    override fun onCreate(savedInstanceState: Bundle?) {
        // The window background is made transparent, so only the layout's own drawn content is
        // visible.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_quickfill)

        ImageUtils.load(person, findViewById<RoundedImageView>(R.id.ivProfile))
        findViewById<View>(R.id.patient_detail).setBackgroundColor(context.resources.getColor(R.color.white))
        findViewById<EditText>(R.id.notes_et).setText(notes)

        val patientName: TextView = findViewById<TextView>(R.id.tvPatientName)
        patientName.text = person.displayName

        // Tapping the photo opens the person's profile and closes the dialog.
        findViewById<RoundedImageView>(R.id.ivProfile).setOnClickListener {
            activity.addFragment(PersonProfileFragment.newInstance(person))
            dismiss()
        }

        // The "untextable" notice is shown only when the person has no mobile number.
        findViewById<View>(R.id.untextable_layout).visibility = if (person.hasMobile()) View.GONE else View.VISIBLE
        findViewById<android.widget.TextView>(R.id.remove_action).visibility = if (showRemoveAction) View.VISIBLE else View.GONE
        // The underline flag is ORed in, so the existing paint flags are kept.
        findViewById<android.widget.TextView>(R.id.remove_action).paintFlags = findViewById<android.widget.TextView>(R.id.remove_action).paintFlags or Paint.UNDERLINE_TEXT_FLAG
        findViewById<Button>(R.id.note_positive_action).text = if (showRemoveAction) "Update Note" else "Add To List"

        // Set gender/age row
        var age: String? = null
        // Example: gender "female" with age 34 gives "Female • 34 • " plus displayStatus. With no
        // gender it gives "Age 34 • " plus displayStatus. With neither, only displayStatus is
        // shown. A gender of "Unspecified" counts as no gender.
        if (person.gender != null && person.gender != "Unspecified") {
            age = StringUtils.capitalize(person.gender)
        }
        if (person.birthday != null) {
            age = if (age == null) "Age " else "$age \u2022 "
            age += person.age
        }
        var demoInfo = if (age == null) person.displayStatus     // show status only if no gender/age info
        else age + " \u2022 " + person.displayStatus
        // Throws if the layout lacks this view.
        val quickPatientInfo = findViewById<TextView>(R.id.tvQuickPatientInfo) ?: throw NullPointerException()
        quickPatientInfo.text = demoInfo

        setListeners()
    }

    private fun setListeners() {
        // The callback receives the dialog, so it decides whether and when to close it.
        findViewById<android.widget.TextView>(R.id.remove_action).setOnClickListener {
            callback.removeAction(person, this)

        }
        findViewById<Button>(R.id.note_positive_action).setOnClickListener {
            if (showRemoveAction) {
                // The note is read when the button is tapped, so edits made in the dialog reach
                // the callback.
                callback.updateAction(person, findViewById<EditText>(R.id.notes_et).text.toString(), this)
            } else {
                callback.addAction(person, findViewById<EditText>(R.id.notes_et).text.toString(), this)
            }
        }
    }

    /**
     * Implemented by whoever opens the dialog. Each method gets the person and this dialog, and
     * the add and update methods also get the current note text.
     */
    interface ProfileActionsCallback {

        fun addAction(person: Person, note: String, dialog: Dialog)

        fun updateAction(person: Person, note: String, dialog: Dialog)

        fun removeAction(person: Person, dialog: Dialog)

    }
}
