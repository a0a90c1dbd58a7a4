/*
 * Shows one scheduled appointment: the patient's photo, name, a one-line summary, practitioner,
 * details, date and time, and whether it is confirmed, along with call, message, email, profile
 * and review-invite buttons. newInstance stores the ScheduleItem, and it must be set before the
 * view is built, because every method reads it with !!. init runs when the view is created and
 * again on refreshData, and each run re-fills the views and re-attaches the listeners. The
 * confirmation toggle and the review invite send Rx requests whose disposables go into
 * compositeDisposable. Their callbacks update the ScheduleItem or dialogs and call
 * adjustConfirmationFields to redraw the confirmation panels.
 */
package com.nornevel.apps.person.view

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.makeramen.roundedimageview.RoundedImageView
import com.squareup.picasso.Callback
import com.nornevel.R
import com.nornevel.Weave
import com.nornevel.apps.dashboard.widgets.CircleLayout
import com.nornevel.apps.messages.MessagesConversationFragment
import com.nornevel.apps.person.pages.PersonProfileFragment
import com.nornevel.apps.reviews.ReviewInviteRequest
import com.nornevel.apps.reviews.api.ReviewsService
import com.nornevel.apps.schedule.calendar_schedule.CalendarUtils
import com.nornevel.common.AnalyticEventsScheduleSection
import com.nornevel.common.data.CustomFeatureKeys
import com.nornevel.common.data.Person
import com.nornevel.common.dialog.OkAlertDialog
import com.nornevel.common.view.PhoneSelectDialog
import com.nornevel.common.view.TextView
import com.nornevel.main.WeaveFragment
import com.nornevel.prefs.CredentialPrefs
import com.nornevel.scheduling.schedule.ScheduleItem
import com.nornevel.scheduling.schedule.ScheduleService
import com.nornevel.utils.EmailIntentBuilder
import com.nornevel.utils.restful.ImageUtils
import com.nornevel.utils.restful.WeaveService
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import java.util.concurrent.Callable
import org.apache.commons.lang3.StringUtils
import org.joda.time.DateTime

class AppointmentFragment : WeaveFragment() {
    /**
     * Built in initReviews and shown by requestInvite when an invite succeeds. Its own dismiss
     * callable reads this field back, so it must be assigned before either button can fire.
     */
    private var okAlertDialog: OkAlertDialog? = null
    /**
     * Assigned by newInstance. Every use dereferences it with !!, so a fragment created without
     * newInstance throws as soon as init runs.
     */
    internal var scheduleItem: ScheduleItem? = null
    /**
     * init resets this to false, and only a successful confirmation update sets it to true. It
     * tells outside code whether the status changed since the last refresh.
     */
    var confirmationChanged: Boolean = false

    /**
     * Left empty; all view setup happens in init, called from onViewCreated and refreshData.
     */
    override fun onFragmentSetup(savedInstanceState: Bundle) {

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_patient_appointment, container, false)
    }

    /**
     * Re-runs the whole of init: views, listeners and the review dialog are rebuilt from the
     * current scheduleItem, and confirmationChanged goes back to false.
     */
    override fun refreshData() {
        init()
    }

    override fun onViewCreated(view: View, savedInstanceState : Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    /**
     * Fills every view from scheduleItem, then wires the buttons. A button whose contact data is
     * missing is dimmed to BUTTON_DISABLED_ALPHA and gets no listener in that branch.
     */
    private fun init() {
        confirmationChanged = false
        // Made visible here first; initReviews then hides it again if the reviews feature flag is
        // off.
        requireView().findViewById<CircleLayout>(R.id.btnReviews).visibility = View.VISIBLE

        // Local copy for the synchronous setup below; the click callbacks read the field again
        // instead.
        val scheduleItem = scheduleItem!!
        // A blank personID means no photo can be fetched, so the add-image row shows at once;
        // refreshImage's onError shows the same row when a fetch fails.
        if (StringUtils.isBlank(scheduleItem.person.personID)){
            requireView().findViewById<LinearLayout>(R.id.llAddImage).visibility = View.VISIBLE
        }
        refreshImage(scheduleItem.person)
        requireView().findViewById<TextView>(R.id.tvPatientName).text = scheduleItem.person.displayName

        // Joins the parts with " • ". For example, gender "female", a birthday with age 34 and
        // status "Active" give "Female • 34 • Active". With no usable gender it becomes "Age 34 •
        // Active", and with neither it is the status alone. "Unspecified" counts the same as no
        // gender.
        var quickInfo: String? = null
        if (scheduleItem.person.gender != null && scheduleItem.person.gender != "Unspecified")
            quickInfo = StringUtils.capitalize(scheduleItem.person.gender)
        if (scheduleItem.person.birthday != null)
            quickInfo = (if (quickInfo == null) "Age " else "$quickInfo • ") + scheduleItem.person.age
        quickInfo = if (quickInfo == null)
            scheduleItem.person.displayStatus
        else
            "$quickInfo • ${scheduleItem.person.displayStatus}"
        requireView().findViewById<TextView>(R.id.tvQuickPatientInfo).text = quickInfo

        if (StringUtils.isBlank(scheduleItem.practitioner))
            requireView().findViewById<TextView>(R.id.tvPractitioner).visibility = View.GONE
        else requireView().findViewById<TextView>(R.id.tvPractitioner).text = scheduleItem.practitioner

        if (StringUtils.isBlank(scheduleItem.details))
            requireView().findViewById<TextView>(R.id.tvWhoKnows).visibility = View.GONE
        else requireView().findViewById<TextView>(R.id.tvWhoKnows).text = scheduleItem.details

        // The pattern gives the full weekday name, the short month name, the day of the month and
        // the year.
        val datetime = DateTime(scheduleItem.datetime)
        requireView().findViewById<TextView>(R.id.tvDate).text = datetime.toString("EEEE, MMM d y")
        requireView().findViewById<TextView>(R.id.tvTime).text = CalendarUtils.getDisplayTimeString(scheduleItem, CalendarUtils.Format.CAPS)

        // Draws the confirmed or unconfirmed panel before the branch below. With writebacks
        // disabled, the panel still shows, but no listener is attached and the label is hidden.
        adjustConfirmationFields()
        if (CredentialPrefs.isWritebacksEnabled()) {
            requireView().findViewById<TextView>(R.id.tvConfirmLabel).visibility = View.VISIBLE
            val toggleConfirmation = object : View.OnClickListener {
                override fun onClick(v: View) {
                    val properties = HashMap<String, String>()

                    // The current state is read from which panel is visible, not from
                    // scheduleItem, and the opposite status is requested.
                    val isConfirmed = requireView().findViewById<LinearLayout>(R.id.llConfirmed).visibility == View.VISIBLE
                    Weave.trackAnalytic("Schedule Confirmation toggled to: ${
                        if (requireView().findViewById<LinearLayout>(R.id.llConfirmed).visibility == View.VISIBLE) "Unconfirmed" else "Confirmed"}")

                    // Request the opposite of the currently shown state
                    properties["status"] = if (isConfirmed) "Unconfirmed" else "Confirmed"
                    // Both panels are hidden and the spinner shown while the request runs. This
                    // also keeps a second tap from firing another request until a callback calls
                    // adjustConfirmationFields.
                    requireView().findViewById<ProgressBar>(R.id.progressBarConfirmation).visibility = View.VISIBLE
                    requireView().findViewById<LinearLayout>(R.id.llConfirmed).visibility = View.GONE
                    requireView().findViewById<LinearLayout>(R.id.llUnconfirmed).visibility = View.GONE

                    val disposableObserver = WeaveService.createRxService(ScheduleService::class.java)
                        .updateAppointmentConfirmation(this@AppointmentFragment.scheduleItem!!.appointmentID, properties)
                        .subscribe(
                            Action {
                                // confirmed is read before status is reassigned, so it still holds
                                // the old state, and the opposite status is stored. For example,
                                // confirmed true leads to status "Unconfirmed".
                                if (this@AppointmentFragment.scheduleItem!!.confirmed) {
                                    Weave.trackAnalytic(AnalyticEventsScheduleSection.AppointmentUnconfirmedSuccess.event)
                                    this@AppointmentFragment.scheduleItem!!.status = "Unconfirmed"
                                } else {
                                    Weave.trackAnalytic(AnalyticEventsScheduleSection.AppointmentConfirmedSuccess.event)
                                    this@AppointmentFragment.scheduleItem!!.status = "Confirmed"
                                }

                                adjustConfirmationFields()
                                requireView().findViewById<ProgressBar>(R.id.progressBarConfirmation).visibility = View.GONE
                                confirmationChanged = true
                            },
                            Consumer {
                                // On failure the status is not changed, so
                                // adjustConfirmationFields brings back the panel that was showing
                                // before the tap.
                                if (this@AppointmentFragment.scheduleItem!!.confirmed) {
                                    Weave.trackAnalytic(AnalyticEventsScheduleSection.AppointmentUnconfirmedFailed.event)
                                } else {
                                    Weave.trackAnalytic(AnalyticEventsScheduleSection.AppointmentConfirmedFailed.event)
                                }
                                Toast.makeText(context, "Unable to update appointment confirmation status", Toast.LENGTH_LONG).show()
                                adjustConfirmationFields()
                                requireView().findViewById<ProgressBar>(R.id.progressBarConfirmation).visibility = View.GONE
                            })
                    // Disposing the fragment's compositeDisposable cancels a request still in
                    // flight, so its callbacks won't touch a view that is gone.
                    compositeDisposable.add(disposableObserver)
                }
            }
            requireView().findViewById<LinearLayout>(R.id.llConfirmed).setOnClickListener(toggleConfirmation)
            requireView().findViewById<LinearLayout>(R.id.llUnconfirmed).setOnClickListener(toggleConfirmation)
        } else {
            requireView().findViewById<TextView>(R.id.tvConfirmLabel).visibility = View.GONE
        }

        val person = scheduleItem.person

        // PhoneSelectDialog receives the whole person, so the user picks from the numbers it has.
        if (person.hasAnyPhone()) {
            requireView().findViewById<CircleLayout>(R.id.btnCall).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    Weave.trackAnalytic(AnalyticEventsScheduleSection.AppointmentCall.event)
                    PhoneSelectDialog(weaveActivity, person).show()
                }
            })

        } else
            requireView().findViewById<CircleLayout>(R.id.btnCall).alpha = BUTTON_DISABLED_ALPHA

        if (person.hasMobileNumber()) {
            requireView().findViewById<CircleLayout>(R.id.btnMessage).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    Weave.trackAnalytic(AnalyticEventsScheduleSection.AppointmentMessage.event)
                    // Pushes the conversation screen on top of this one, so back returns here.
                    weaveActivity.addFragment(MessagesConversationFragment.withPerson(person))
                }
            })
        } else
            requireView().findViewById<CircleLayout>(R.id.btnMessage).alpha = BUTTON_DISABLED_ALPHA

        if (StringUtils.isBlank(person.email)) {
            requireView().findViewById<CircleLayout>(R.id.btnEmail).alpha = BUTTON_DISABLED_ALPHA
        } else
            requireView().findViewById<CircleLayout>(R.id.btnEmail).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    Weave.trackAnalytic(AnalyticEventsScheduleSection.AppointmentEmail.event)
                    // After the email intent is handed off, this screen is popped with a back
                    // press.
                    EmailIntentBuilder().addRecipient(person.email).send(weaveActivity)
                    weaveActivity.onBackPressed()
                }
            })

        requireView().findViewById<RoundedImageView>(R.id.ivProfile).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                Weave.trackAnalytic(AnalyticEventsScheduleSection.AppointmentProfile.event)
                weaveActivity.addFragment(PersonProfileFragment.newInstance(person))
            }
        })
        // The mobile number is captured now, so an invite sent later uses the number held at this
        // init.
        initReviews(person.mobilePhone)
    }

    private fun initReviews(phone: String?) {
        // The feature flag can hide the button that init just made visible.
        requireView().findViewById<CircleLayout>(R.id.btnReviews).visibility = if(   CustomFeatureKeys.isFeatureHidden(CustomFeatureKeys.REVIEWS_HOME_ICON))View.GONE else View.VISIBLE
        val person = scheduleItem!!.person

        // Without a mobile number the button is only dimmed; the listener is still attached, but
        // its click does nothing because of the check inside.
        if (!person.hasMobileNumber())
            requireView().findViewById<CircleLayout>(R.id.btnReviews).alpha = BUTTON_DISABLED_ALPHA

        // The dialog is created once per init. The callable dismisses it through the field, so it
        // always closes the dialog stored most recently.
        val dismiss = Callable { okAlertDialog!!.dismiss() }
        // context!! throws if this runs while the fragment is detached.
        okAlertDialog = OkAlertDialog("Success!", "Review invitation sent", dismiss, context!!)

        requireView().findViewById<CircleLayout>(R.id.btnReviews).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (person.hasMobileNumber()) {
                    // The layout is filled in onCreate, so the view lookups below only work once
                    // show() has created the dialog.
                    val warningDialog = object : AlertDialog(activity) {
                        override fun onCreate(savedInstanceState: Bundle?) {
                            super.onCreate(savedInstanceState)
                            setContentView(R.layout.warning_layout)
                            var v: View = findViewById(R.id.parent_layout)
                            v.background = ContextCompat.getDrawable(context, R.drawable.rounded_corner_white)
                            // the layout's own No/Yes pairs share the slots of Cancel/Send
                            listOf(R.id.tv_no, R.id.tv_yes, R.id.deny_btn, R.id.confirm_btn).forEach { findViewById<View>(it).visibility = View.GONE }
                            (findViewById<View>(R.id.cancel_txt) as android.widget.TextView).text = "Cancel"
                            // Cancel only closes the dialog; no request is sent.
                            findViewById<View>(R.id.cancel_txt).setOnClickListener { dismiss() }
                            (findViewById<View>(R.id.send_txt) as android.widget.TextView).text = "Send"
                            (findViewById<View>(R.id.confirm_txt) as android.widget.TextView).text = "Send Review Invitation?"
                            // Send starts the invite and closes this dialog straight away, without
                            // waiting. requestInvite's loading dialog and result dialogs take over
                            // from there.
                            findViewById<View>(R.id.send_txt).setOnClickListener {
                                requestInvite(ReviewInviteRequest(phone))
                                dismiss()
                            }
                        }
                    }
                    warningDialog.show()
                }
            }
        })
    }

    /**
     * Shows the loading dialog until the reviews call finishes. Success shows okAlertDialog, which
     * initReviews must have built already, and failure shows a short toast. Each outcome is logged
     * to analytics.
     */
    internal fun requestInvite(request: ReviewInviteRequest) {
        showLoadingDialog()
        val disposableObserver = WeaveService.createRxService(ReviewsService::class.java)
                .reviewInvite(request)
                .subscribe(
                        Action {
                            dismissLoadingDialog()
                            okAlertDialog!!.show()
                            Weave.trackAnalytic(AnalyticEventsScheduleSection.ReviewSentSuccess.event)
                        },
                        Consumer {
                            dismissLoadingDialog()
                            Toast.makeText(context, "Error, invitation not sent", Toast.LENGTH_SHORT).show()
                            Weave.trackAnalytic(AnalyticEventsScheduleSection.ReviewSentFailed.event)
                        })
        compositeDisposable.add(disposableObserver)
    }

    /**
     * Called after init and after each confirmation request, whether it succeeded or failed.
     * Exactly one panel ends up visible, and the label names the action a tap will take. The
     * unconfirmed branch also writes "Unconfirmed" into apt_status.
     */
    internal fun adjustConfirmationFields() {
        if (scheduleItem!!.confirmed) {
            requireView().findViewById<LinearLayout>(R.id.llConfirmed).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.llUnconfirmed).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tvConfirmLabel).text = "Tap to unconfirm"
        } else {
            requireView().findViewById<LinearLayout>(R.id.llConfirmed).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.llUnconfirmed).visibility = View.VISIBLE
            scheduleItem!!.apt_status = "Unconfirmed"
            requireView().findViewById<TextView>(R.id.tvConfirmLabel).text = "Tap to confirm"
        }
    }

    /**
     * Loads the person's photo from the base URL with personID in the path and a 512×512 size
     * request. The image is cropped to fit the view, and the default contact icon shows while
     * loading and on error. Both callbacks hide the spinner and the loading dialog opened here.
     */
    private fun refreshImage(person: Person) {
        showLoadingDialog()
        requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE

        ImageUtils.getLoader()
                .load(CredentialPrefs.getBaseUrl("photo/v1/person/%s/?w=512&h=512", person.personID))
                .fit()
                .centerCrop()
                .placeholder(R.drawable.ic_contact_default_white)
                .error(R.drawable.ic_contact_default_white)
                .into(requireView().findViewById(R.id.ivProfile), object : Callback {
                    override fun onSuccess() {
                        // Checks that the view lookup is not null before hiding the spinner; a
                        // failure also reveals the add-image row.
                        if (requireView().findViewById<ProgressBar>(R.id.progressBar) != null)
                            requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
                        dismissLoadingDialog()
                    }

                    override fun onError() {
                        if (requireView().findViewById<ProgressBar>(R.id.progressBar) != null)
                            requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
                        dismissLoadingDialog()
                        if (requireView().findViewById<LinearLayout>(R.id.llAddImage) != null)
                            requireView().findViewById<LinearLayout>(R.id.llAddImage).visibility=(View.VISIBLE)
                    }
                })
    }

    override fun getTitle(): String {
        return "Appointment Details"
    }

    companion object {
        private val REQUEST_CODE_IMAGE = 198
        /**
         * The alpha used to dim call, message, email and review buttons when their contact data is
         * missing.
         */
        private var BUTTON_DISABLED_ALPHA = 0.3f

        /**
         * The only shown way to set scheduleItem; the fragment is built with no arguments Bundle.
         */
        fun newInstance(scheduleItem: ScheduleItem): AppointmentFragment {
            val fragment = AppointmentFragment()
            fragment.scheduleItem = scheduleItem
            return fragment
        }
    }


}
