/*
 * A screen that sends one text message to every person in `appointments`, plays a success
 * animation, and then pops itself. When the view is created it sets the title, focuses the message
 * field with the keyboard, wires the listeners and loads message templates from the server into
 * `scheduleMessageTemplateList`. The templates dialog looks up a template by its type constant and
 * copies the template's text into the message field. The success animation ends by posting a
 * delayed pop through `scHandler`, and `onDestroyView` cancels that pop. `appointments` must be
 * filled before the view is created, because both the title and the recipients read it.
 */
package com.nornevel.scheduling.schedule

import android.animation.Animator
import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.nornevel.R
import com.nornevel.apps.schedule.Recipient
import com.nornevel.apps.schedule.ScheduleMessagingPayload
import com.nornevel.apps.schedule.schedule_messaging.ScheduleMessageTemplate
import com.nornevel.common.dialog.LoadingDialog
import com.nornevel.common.view.EditText
import com.nornevel.common.view.TextView
import com.nornevel.main.WeaveFragment
import com.nornevel.prefs.CredentialPrefs
import com.nornevel.scheduling.utils.onClick
import com.nornevel.utils.restful.WeaveService

class ScheduleMessagingTextFragment : WeaveFragment() {

    /**
     * Starts empty and is replaced whole when the template request succeeds. Until then, or if the
     * request fails, the dialog's lookups find nothing and leave the message text unchanged.
     */
    var scheduleMessageTemplateList = arrayListOf<ScheduleMessageTemplate>()
    private val scHandler = Handler()
    /**
     * Pops this fragment. It is kept as a field so that `onDestroyView` can remove the same
     * instance if the pop is still pending.
     */
    private val runnable = Runnable { getWeaveActivity().popFragment() }
    /**
     * Each entry becomes one recipient, and the list size is shown in the title.
     */
    var appointments: ArrayList<ScheduleItem> = arrayListOf()

    override fun onFragmentSetup(savedInstanceState: Bundle?) {}

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_schedule_messaging_text, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // For example, with three appointments the title ends in "(3)".
        getWeaveActivity().setTitle("Text ${CredentialPrefs.getOfficeTypeEnum().pluralTitle} (${appointments.size})")

        val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val etMessage = requireView().findViewById<EditText>(R.id.etMessage)
        etMessage.requestFocus()
        // Posting queues the keyboard request on the view's message queue instead of running it
        // inline during `onViewCreated`.
        etMessage.post { imm.showSoftInput(etMessage, InputMethodManager.SHOW_IMPLICIT) }

        setupListeners()
        getTemplates()
    }

    private fun getTemplates() {
        showLoadingDialog()
        compositeDisposable.add(
            WeaveService.createRxService(ScheduleService::class.java).getScheduleMessageTemplates()
                .doAfterTerminate {
                    // `doAfterTerminate` runs after both success and error, so the loading dialog
                    // closes either way.
                    dismissLoadingDialog()
                }
                .subscribe(
                    { resp ->
                        scheduleMessageTemplateList = resp.data
                    }, {
                        // With no templates loaded, the button is hidden so the user cannot open a
                        // dialog whose choices would do nothing.
                        val messageTemplatesBtn = requireView().findViewById<TextView>(R.id.tvMessageTemplatesBtn)
                        messageTemplatesBtn.visibility = View.GONE
                    }
                )
        )
    }

    private fun setupListeners() {
        requireView().findViewById<TextView>(R.id.tvSendBtn).onClick {
            val etMessageText = requireView().findViewById<EditText>(R.id.etMessage)
            // A blank field skips sending, matching the button colour below, which uses isBlank.
            if (etMessageText.text.toString().isNotBlank()) {

                // Builds one `Recipient` per appointment, in list order. A person with two
                // appointments is therefore listed twice.
                val recipients = ArrayList<Recipient>()
                for (appointment in appointments) {
                    recipients.add(Recipient(appointment.person.personID, appointment.person.mobilePhone))
                }

                // Uses its own local `LoadingDialog` rather than the fragment's helper; both
                // callbacks below dismiss it.
                val loadingDialog = LoadingDialog(requireContext())
                loadingDialog.show()

                val disposable = WeaveService
                    .createRxService(ScheduleService::class.java)
                    .messageSchedule(
                        ScheduleMessagingPayload(etMessageText.text.toString(), recipients)
                    )
                    .subscribe(
                        {
                            loadingDialog.dismiss()
                            // Success shows only the animation; the fragment closes itself when
                            // the animation finishes.
                            animateSuccess()
                        },
                        {
                            loadingDialog.dismiss()
                            Toast.makeText(context, "An error occured while attempting to send messages", Toast.LENGTH_LONG).show()
                        }
                    )
                // Added to `compositeDisposable` so the request is tied to the fragment's
                // disposal.
                compositeDisposable.add(disposable)
            }
        }

        requireView().findViewById<EditText>(R.id.etMessage).addTextChangedListener(object : TextWatcher {
            // The send button's colour tracks the text. It is gray when the text is empty or only
            // whitespace, such as "  ", and blue otherwise.
            override fun afterTextChanged(input: Editable) {
                // `context` is null once the fragment is detached, and then the colour update is
                // skipped.
                context?.let { context ->
                    requireView().findViewById<TextView>(R.id.tvSendBtn).setTextColor(ContextCompat.getColor(context, if (input.isBlank()) R.color.weaveGray500 else R.color.weaveBlue))
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        requireView().findViewById<TextView>(R.id.tvMessageTemplatesBtn).setOnClickListener {
            if (context != null) {
                showFaxItemDialog {
                    // The chosen template replaces the whole content of the message field rather
                    // than being inserted at the cursor.
                    requireView().findViewById<EditText>(R.id.etMessage).setText(it)
                }
            }
        }

    }

    /**
     * Shows an `AlertDialog` that reuses `fax_dialog_layout` and relabels its three rows as
     * message template choices. `changeTextFun` receives the text of the selected template.
     */
    fun showFaxItemDialog(changeTextFun: (String) -> Unit) {
        object : AlertDialog(context) {
            override fun onCreate(savedInstanceState: Bundle?) {
                super.onCreate(savedInstanceState)
                // A transparent window background lets only the layout's own drawing show.
                window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

                setContentView(R.layout.fax_dialog_layout)
                // Listeners are attached after `setContentView`, because `findViewById` needs the
                // content in place.
                setOnClickListeners()

                findViewById<android.widget.TextView>(R.id.header).text = "Message Templates"
                findViewById<android.widget.TextView>(R.id.tv_view).text = "Cancel Appointment"
                findViewById<android.widget.TextView>(R.id.tv_forward).text = "Curbside Waiting Room"
                findViewById<android.widget.TextView>(R.id.tv_delete).text = "Wellness Form"
            }

            private fun setOnClickListeners() {
                findViewById<android.widget.TextView>(R.id.tv_forward).setOnClickListener {
                    // `find` takes the first template with the matching type. If there is none,
                    // the text stays as it is, but the dialog still closes.
                    scheduleMessageTemplateList.find { it.type == SCHEDUEL_WAITING_ROOM }?.let { changeTextFun(it.template) }
                    dismiss()
                }
                findViewById<android.widget.TextView>(R.id.tv_view).setOnClickListener {
                    scheduleMessageTemplateList.find { it.type == SCHEDUEL_CANCEL_APPOINTMENTS }?.let { changeTextFun(it.template) }
                    dismiss()
                }
                findViewById<android.widget.TextView>(R.id.tv_delete).setOnClickListener {
                    scheduleMessageTemplateList.find { it.type == SCHEDUEL_WELLNESS_FORM }?.let { changeTextFun(it.template) }
                    dismiss()
                }
            }

        }.show()
    }

    /**
     * Nothing needs reloading here; the templates are fetched once, in `onViewCreated`.
     */
    override fun refreshData() {}

    override fun getTitle(): String {
        return "Text ${CredentialPrefs.getOfficeTypeEnum().pluralTitle}" + "(${appointments.size})"
    }

    override fun updateNavigationState() {
        super.updateNavigationState()
        // Hides the activity's menu border while this screen is shown.
        getWeaveActivity().setMenuBorderVisibility(View.GONE)
    }

    /**
     * Shows the overlay and then scales the success view in two stages: from 0 to 1.2 over 300 ms,
     * then back to 1 over 800 ms. A pop follows 300 ms later, about 1.4 s in all.
     */
    fun animateSuccess() {
        val successOverlay = requireView().findViewById<RelativeLayout>(R.id.llSuccessOverlay)
        successOverlay.visibility = View.VISIBLE

        val successView = requireView().findViewById<LinearLayout>(R.id.llSuccess)

        successView.scaleX = 0f
        successView.scaleY = 0f
        successView.animate()
            .setDuration(300)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .scaleX(1.2f)
            .scaleY(1.2f)
            .setListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animation: Animator?) {
                    successView.animate()
                        .scaleY(1f)
                        .scaleX(1f)
                        .setDuration(800)
                        .setInterpolator(AccelerateDecelerateInterpolator())
                        .setListener(object : Animator.AnimatorListener {
                            override fun onAnimationEnd(animation: Animator?) {
                                // `isVisible` is false once the fragment is hidden or detached. In
                                // that case no pop is scheduled.
                                if (isVisible) {
                                    scHandler.postDelayed(runnable, 300)
                                }
                            }

                            override fun onAnimationRepeat(animation: Animator?) {}
                            override fun onAnimationCancel(animation: Animator?) {}
                            override fun onAnimationStart(animation: Animator?) {}
                        })
                }

                override fun onAnimationRepeat(animation: Animator?) {}
                override fun onAnimationCancel(animation: Animator?) {}
                override fun onAnimationStart(animation: Animator?) {}
            })
    }

    override fun onDestroyView() {
        // Cancels a pop that is still pending, so it cannot run after the view is gone.
        scHandler.removeCallbacks(runnable)

        val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Hides the keyboard opened in `onViewCreated`. When nothing has focus, a new `View`
        // stands in for the focused view.
        imm.hideSoftInputFromWindow((activity?.currentFocus ?: View(activity)).windowToken, 0)

        super.onDestroyView()
    }

    companion object {
        /**
         * These values are compared against `ScheduleMessageTemplate.type` to pick the template
         * for each dialog row.
         */
        const val SCHEDUEL_WAITING_ROOM = "schedule-waiting-room"
        const val SCHEDUEL_CANCEL_APPOINTMENTS = "schedule-cancel-appointments"
        const val SCHEDUEL_WELLNESS_FORM = "schedule-wellness-form"
    }
}
