/*
 * Lets the user review and edit a prefilled text message for a chosen list of people and date
 * strings, then sends it through the schedule service and shows a success animation before leaving
 * the screen. newInstance puts the two collections on the instance, and onViewCreated turns them
 * into the header, the default message and the send handler. Pressing send builds the recipients,
 * shows a loading dialog and subscribes to the request. On success, animateSuccess runs a
 * two-stage scale animation and then posts runnable, which reads the shared QuickFillDataHolder to
 * notify its callback and pop the back stack; onDestroyView cancels that pending post.
 */
package com.nornevel.apps.lists.quickfill

import android.animation.Animator
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.nornevel.R
import com.nornevel.common.data.Person
import com.nornevel.common.view.EditText
import com.nornevel.main.WeaveFragment
import com.nornevel.prefs.CredentialPrefs
import com.nornevel.utils.enableDisableButton
import com.nornevel.Weave
import com.nornevel.common.AnalyticEventsQuickFill
import com.nornevel.common.dialog.LoadingDialog
import com.nornevel.apps.schedule.Recipient
import com.nornevel.apps.schedule.ScheduleMessagingPayload
import com.nornevel.scheduling.schedule.ScheduleService
import com.nornevel.utils.restful.WeaveService
import android.widget.Toast
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import java.util.Locale

class QuickfillComposeMessageFragment : WeaveFragment(){

    /**
     * Assigned by newInstance; its size picks the header wording and each entry becomes one
     * Recipient when sending.
     */
    var personList = mutableListOf<Person>()
    /**
     * Each string is appended to the default message on its own line, in the set's iteration
     * order.
     */
    private var dateList = mutableSetOf<String>()
    /**
     * Delays runnable until after the success animation; onDestroyView removes any pending post.
     */
    private val quickFillHandler = Handler()

    companion object {
        // The collections are assigned straight to the fields rather than put in an arguments
        // Bundle, so they exist only on this instance.
        fun newInstance(personList: MutableList<Person>, dateList : MutableSet<String>): QuickfillComposeMessageFragment {
            val fragment = QuickfillComposeMessageFragment()
            fragment.personList = personList
            fragment.dateList = dateList
            return fragment
        }
    }

    override fun getTitle(): String {
        return "Quick Fill"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_quickfill_compose_message, container, false)
    }

    override fun refreshData() {
        // Example: 3 people gives "Sending message to 3 " plus the lowercased plural title; a
        // count of 1 or 0 uses the singular word.
        view!!.findViewById<TextView>(R.id.send_txt).text = "Sending message to ${personList.size} " + (if(personList.size > 1) CredentialPrefs.getOfficeTypeEnum().pluralTitle.lowercase(Locale.getDefault()) else CredentialPrefs.getOfficeTypeEnum().singleWord.lowercase(Locale.getDefault())) + ". Feel free to make any changes to the text below."
    }

    override fun onFragmentSetup(savedInstanceState: Bundle?) {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sets the same header text that refreshData sets.
        view!!.findViewById<TextView>(R.id.send_txt).text = "Sending message to ${personList.size} " + (if(personList.size > 1) CredentialPrefs.getOfficeTypeEnum().pluralTitle.lowercase(Locale.getDefault()) else CredentialPrefs.getOfficeTypeEnum().singleWord.lowercase(Locale.getDefault())) + ". Feel free to make any changes to the text below."

        // With dates "Mon 9am" and "Tue 2pm", the message gains two extra lines after this
        // sentence, one date on each.
        var defaultMessage = "This is " + CredentialPrefs.getPracticeName() + ". We have a few last minute openings. Please let us know if any of these times work for you so that we can get you in."
        for (date in dateList) {
            defaultMessage += "\n$date"
        }
        view!!.findViewById<EditText>(R.id.message_et).setText(defaultMessage)

        // The watcher is added after setText, so the default text does not trigger it; it only
        // reacts to later edits.
        view!!.findViewById<EditText>(R.id.message_et).addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Send is enabled only while the message is non-empty; a cleared field disables
                // it.
                if(s == null || s.isEmpty()){
                    view!!.findViewById<Button>(R.id.send_msg).enableDisableButton(false)
                } else {
                    view!!.findViewById<Button>(R.id.send_msg).enableDisableButton(true)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })

        view!!.findViewById<Button>(R.id.send_msg).setOnClickListener {
            val recipientList = arrayListOf<Recipient>()
            // One Recipient per person, made from its ID and mobile phone, with no filtering of
            // the people.
            for (patient in personList) {
                recipientList.add(Recipient(patient.personID, patient.mobilePhone))
            }
            // Throws if the fragment has no context when the button is tapped.
            val dialog: LoadingDialog = LoadingDialog(context ?: throw NullPointerException())
            dialog.show()
            val service = WeaveService.createRxService(ScheduleService::class.java)
            // The text is read when the button is tapped, so the user's edits are what gets sent.
            val disposable = service.messageSchedule(ScheduleMessagingPayload(view!!.findViewById<EditText>(R.id.message_et).text.toString(), recipientList))
                    .subscribe(Action {
                        Weave.trackAnalytic(AnalyticEventsQuickFill.MessageSent.event)

                        dialog.dismiss()
                        animateSuccess()
                    }, Consumer {
                        dialog.dismiss()

                        Toast.makeText(context, "An error occured while attempting to send messages", Toast.LENGTH_LONG).show()
                    })

            // Tied to the base class's compositeDisposable, so the request's lifetime follows that
            // container.
            compositeDisposable.add(disposable)
        }
    }

    val runnable: Runnable = object: Runnable {
        override fun run() {
            val quickFillDataHolder = QuickFillDataHolder.getInstance()

            // A transactionId above -1 marks a back-stack entry to return to. With flags 0,
            // popBackStack pops the entries above it and leaves that entry in place. The callback,
            // if set, runs before the pop.
            if (quickFillDataHolder.transactionId > -1) {
                if (quickFillDataHolder.quickFillActionCallback != null) {
                    quickFillDataHolder.quickFillActionCallback.quickFillAdd()
                }

                weaveActivity?.supportFragmentManager?.popBackStack(quickFillDataHolder.transactionId, 0)
            }

        }
    }

    fun animateSuccess() {
        view!!.findViewById<RelativeLayout>(R.id.llSuccessOverlay).visibility = View.VISIBLE
        val target = view!!.findViewById<LinearLayout>(R.id.llSuccess)


        // Grows from zero to 1.2 over 300 ms, then settles to 1 over 800 ms, then waits 300 ms
        // before runnable runs, about 1.4 s in all.
        target.scaleX = 0f
        target.scaleY = 0f
        target.animate().setDuration(300).setInterpolator(AccelerateDecelerateInterpolator()).scaleX(1.2f).scaleY(1.2f).setListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(p0: Animator?) {
            }

            override fun onAnimationEnd(p0: Animator?) {
                // This second animate call sets a new listener, so the first listener's
                // onAnimationEnd does not start the settle step again.
                target.animate().scaleY(1f).scaleX(1f).setDuration(800).setInterpolator(AccelerateDecelerateInterpolator()).setListener(object : Animator.AnimatorListener{
                    override fun onAnimationEnd(p0: Animator?) {
                        quickFillHandler.postDelayed(runnable, 300)
                    }

                    override fun onAnimationRepeat(p0: Animator?) {
                    }

                    override fun onAnimationCancel(p0: Animator?) {
                    }

                    override fun onAnimationStart(p0: Animator?) {
                    }
                })
            }

            override fun onAnimationCancel(p0: Animator?) {
            }

            override fun onAnimationStart(p0: Animator?) {
            }
        })
    }

    override fun onDestroyView() {
        // Removes the pending runnable, so the back-stack pop cannot run after this view is gone.
        quickFillHandler.removeCallbacks(runnable)
        super.onDestroyView()
    }
}
