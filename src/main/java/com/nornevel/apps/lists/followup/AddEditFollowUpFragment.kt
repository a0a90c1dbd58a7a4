/*
 * Lets the user create or edit a follow-up for one person by choosing a contact method (call, text
 * or email), a phone number when there are several, a date and a note, then saves it through
 * ListService. Each newInstance sets either a person or an existing followUp, plus a success
 * callback. onViewCreated calls refreshData, which either sets up the views at once or first loads
 * the person by the follow-up's personID and then replays the saved choices. The click handlers
 * write the shared fields phone, email, dateInIso and followUpEnum, and checkSaveBtn and the save
 * handler read them. Listeners must be attached before setupFollowUp runs, because it works by
 * calling performClick.
 */
package com.nornevel.apps.lists.followup

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.appcompat.app.AlertDialog

import com.nornevel.R
import com.nornevel.Weave
import com.nornevel.api.PersonService
import com.nornevel.apps.dashboard.widgets.CircleLayout
import com.nornevel.apps.lists.ListService
import com.nornevel.apps.person.PersonListFragment
import com.nornevel.common.AnalyticEventsFollowUp
import com.nornevel.common.data.Person
import com.nornevel.common.view.TextView
import com.nornevel.main.WeaveActivity
import com.nornevel.main.WeaveFragment
import com.nornevel.prefs.CredentialPrefs
import com.nornevel.prefs.Prefs
import com.nornevel.utils.FormatUtils
import com.nornevel.utils.enableDisableButton
import com.nornevel.utils.restful.ImageUtils
import com.nornevel.utils.restful.WeaveService

import org.apache.commons.lang3.StringUtils

class AddEditFollowUpFragment : WeaveFragment() {

    /**
     * Set only by newInstance and called once, after a successful save and after this screen has
     * been popped.
     */
    private lateinit var successCallback : () -> Unit

    companion object {
        /**
         * New follow-up for a known person: refreshData sets up the views with no network call,
         * and followUp stays null, so the save sends no ID and shows the "Added" toast.
         */
        fun newInstance(person: Person, callback : () -> Unit): AddEditFollowUpFragment {
            val fragment = AddEditFollowUpFragment()
            fragment.person = person
            fragment.successCallback = callback
            return fragment
        }

        /**
         * Edit path: person stays null here, so refreshData fetches the person by
         * followUp.personID and then calls setupFollowUp to restore the method, the date and the
         * note.
         */
        fun newInstance(followUp: FollowUp, callback : () -> Unit): AddEditFollowUpFragment {
            val fragment = AddEditFollowUpFragment()
            fragment.successCallback = callback
            fragment.followUp = followUp
            return fragment
        }
    }

    override fun getTitle() = "Create Follow-up"
    override fun onFragmentSetup(savedInstanceState: Bundle?) {

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_add_follow_up, container, false)
    }


    /**
     * Three cases: a person already set goes straight to setup; a follow-up with a personID is
     * fetched first; anything else shows the error dialog, which pops this screen. setupFollowUp
     * runs only on the fetch path.
     */
    override fun refreshData() {
        if (person != null) {
            setupAllViews()
        } else if (followUp?.personID != null) {
            showLoadingDialog()
            val service = WeaveService.createRxService(PersonService::class.java)
            // doAfterTerminate hides the loading dialog after both success and error.
            compositeDisposable.add(service.getPerson(followUp?.personID)
                    .doAfterTerminate { dismissLoadingDialog() }
                    .subscribe({
                        // If the response carries no data, no setup runs and no error dialog is
                        // shown, so the controls stay as the layout left them.
                        if (it?.data != null){
                            person = it.data
                            setupAllViews()
                            setupFollowUp()
                        }
                    },{
                        showErrorDialog()
                    }))
        } else {
            showErrorDialog()


        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs here rather than in onCreateView because every setup step reaches widgets through
        // requireView.
        refreshData()
    }
    /**
     * Shows nothing when the fragment has no context. Pressing ok pops this fragment through the
     * hosting WeaveActivity and then dismisses the dialog.
     */
    private fun showErrorDialog() {
        context?.let {
            val builder = AlertDialog.Builder(it)
            val officeType = CredentialPrefs.getOfficeTypeEnum()
            builder.setMessage("Could not load ${officeType.getSingleWord()} details")
                    .setPositiveButton("ok"
                    ) { di, _ -> (context as WeaveActivity).popFragment()
                        di.dismiss()
                    }
                    .show()
        }
    }
    private val DISABLED_ALPHA = 0.35f

    var person : Person? = null
    /**
     * phone and email hold the chosen contact. Each method handler clears the one it does not use,
     * so checkSaveBtn and the save read at most one non-empty value.
     */
    var phone = ""
    var email = ""
    /**
     * Stays empty until a date is picked. While it is empty, save stays disabled, and
     * setAllIconsBack keeps an empty note locked.
     */
    var dateInIso = ""
    /**
     * Its text is sent as the follow-up's method when saving.
     */
    var followUpEnum = FollowUpEnum.CALL
    var followUp : FollowUp? = null
    /**
     * Replays the saved method by clicking the matching circle, so the normal handler sets the
     * colours and state. For CALL, the handler may open the number list when the person has
     * several phones; selectPhoneCall then picks the saved number directly and hides the list. Any
     * other method leaves nothing selected.
     */
    private fun setupFollowUp() {
        followUpEnum = FollowUpEnum.getEnumFromText(followUp!!.method)
        when (followUpEnum) {
            FollowUpEnum.EMAIL -> {
                requireView().findViewById<CircleLayout>(R.id.emailBtnLayout).performClick()
            }
            FollowUpEnum.TEXT -> {
                requireView().findViewById<CircleLayout>(R.id.msgBtnLayout).performClick()
            }
            FollowUpEnum.CALL -> {
                requireView().findViewById<CircleLayout>(R.id.callBtnLayout).performClick()
                selectPhoneCall(followUp!!.phone)
            }
            else -> {}
        }
        val dtWhen : String = followUp!!.dtWhen
        setupDate(dtWhen)
        // setupDate has already unlocked the note, and setting its text fires the TextWatcher,
        // which re-checks the save button.
        requireView().findViewById<EditText>(R.id.note_et).setText(followUp!!.text)
    }
    /**
     * Starts with the time button, save and note all disabled. Then it fills the header, binds the
     * handlers, and finally auto-selects a method when only one makes sense.
     */
    private fun setupAllViews() {
        requireView().findViewById<Button>(R.id.select_time).enableDisableButton(false)
        requireView().findViewById<Button>(R.id.saveBtn).enableDisableButton(false)
        requireView().findViewById<EditText>(R.id.note_et).isEnabled = false
        setViews()
        setListeners()
        checkContactMethods()
    }

    /**
     * Example: a person with only a home phone and no email gets Call selected; a person with an
     * email but no phone gets Email selected. On the edit path, setupFollowUp runs afterwards and
     * overrides this choice.
     */
    private fun checkContactMethods() {
        person?.let {
            if (it.hasAnyPhone() && !it.hasMobile() && !it.hasEmail()) {
                requireView().findViewById<CircleLayout>(R.id.callBtnLayout).performClick()
            }
            if (!it.hasAnyPhone() && it.hasEmail()) {
                requireView().findViewById<CircleLayout>(R.id.emailBtnLayout).performClick()
            }
        }
    }

    /**
     * The person row opens PersonListFragment. On a pick, it resets the contact fields and the
     * method, pops the picker and redraws. setListeners runs again because the handlers below
     * capture the person value at bind time. dateInIso and the note text are kept.
     */
    fun setListeners(){
        requireView().findViewById<LinearLayout>(R.id.person_layout).setOnClickListener {
            weaveActivity.addFragment(PersonListFragment.newInstance() { person
                ->
                this.person = person
                phone = ""
                email = ""
                followUpEnum = FollowUpEnum.CALL
                weaveActivity.popFragment()
                setViews()
                setAllIconsBack()
                setListeners()
            })
        }
        // The handlers are bound only when a person exists, and each closes over this person, not
        // the field.
        person?.let { person ->
            requireView().findViewById<CircleLayout>(R.id.callBtnLayout).setOnClickListener {
                // With several phones, it shows the number list, clears phone and disables save
                // until a number is chosen. Otherwise it picks home, then mobile, then work.
                // Example: an empty home phone and a non-empty mobile selects mobile.
                if (person.hasAnyPhone()) {
                    email = ""
                    Weave.trackAnalytic(AnalyticEventsFollowUp.PhoneContactMethod.event)
                    setAllIconsBack()
                    requireView().findViewById<CircleLayout>(R.id.callBtnLayout).setCircleColor(resources.getColor(R.color.weaveBlue))
                    requireView().findViewById<TextView>(R.id.call_icon_text).setTextColor(resources.getColor(R.color.white));
                    // Several numbers: let the user pick one from the list
                    if ( person.allPhones != null && person.allPhones.size>1){
                        requireView().findViewById<Button>(R.id.saveBtn).enableDisableButton(false)
                        requireView().findViewById<LinearLayout>(R.id.numbers_layout).visibility = View.VISIBLE
                        phone = ""
                        // Tapping the shown method row reopens the number list. The text and email
                        // handlers remove this listener so the row does nothing for them.
                        requireView().findViewById<RelativeLayout>(R.id.method_layout).setOnClickListener {
                            setAllIconsBack()
                            requireView().findViewById<TextView>(R.id.call_icon_text).setTextColor(resources.getColor(R.color.white))
                            requireView().findViewById<CircleLayout>(R.id.callBtnLayout).setCircleColor(resources.getColor(R.color.weaveBlue))
                            requireView().findViewById<LinearLayout>(R.id.numbers_layout).visibility = View.VISIBLE
                            addNumsToNumLayout()
                        }
                        addNumsToNumLayout()
                    }else {
                        if (person.homePhone != null && person.homePhone.isNotEmpty()){
                            selectPhoneCall(person.homePhone)
                        }else if (person.mobilePhone != null && person.mobilePhone.isNotEmpty()){
                            selectPhoneCall(person.mobilePhone)
                        }else {
                            selectPhoneCall(person.workPhone)
                        }
                        checkSaveBtn()
                    }
                }
            }
            requireView().findViewById<CircleLayout>(R.id.msgBtnLayout).setOnClickListener {
                // Texting needs hasMobileNumber. The mobile number becomes phone and email is
                // cleared.
                if (person.hasMobileNumber()) {
                    Weave.trackAnalytic(AnalyticEventsFollowUp.MessageContactMethod.event)
                    setAllIconsBack()
                    requireView().findViewById<RelativeLayout>(R.id.method_layout).setOnClickListener(null)
                    requireView().run {
                        findViewById<TextView>(R.id.msg_icon_text).setTextColor(resources.getColor(R.color.white))
                        findViewById<CircleLayout>(R.id.msgBtnLayout).setCircleColor(resources.getColor(R.color.weaveBlue))
                        findViewById<RelativeLayout>(R.id.method_layout).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.numbers_layout).visibility = View.GONE
                        findViewById<android.widget.TextView>(R.id.method_title).text = "Phone Number"
                        findViewById<android.widget.TextView>(R.id.method_num_address).text = FormatUtils.formatPhoneNumber(person.mobilePhone)
                        followUpEnum = FollowUpEnum.TEXT
                        findViewById<Button>(R.id.select_time).enableDisableButton(true)
                    }
                    phone = person.mobilePhone
                    email = ""
                    checkSaveBtn()
                }
            }
            requireView().findViewById<CircleLayout>(R.id.emailBtnLayout).setOnClickListener {
                // Email needs hasEmail. The address becomes email and phone is cleared inside the
                // run block.
                if (person.hasEmail()) {
                    Weave.trackAnalytic(AnalyticEventsFollowUp.EmailContactMethod.event)
                    setAllIconsBack()
                    requireView().findViewById<RelativeLayout>(R.id.method_layout).setOnClickListener(null)
                    requireView().run {
                        findViewById<TextView>(R.id.email_icon_text).setTextColor(resources.getColor(R.color.white))
                        findViewById<CircleLayout>(R.id.emailBtnLayout).setCircleColor(resources.getColor(R.color.weaveBlue))
                        findViewById<RelativeLayout>(R.id.method_layout).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.numbers_layout).visibility = View.GONE
                        findViewById<android.widget.TextView>(R.id.method_title).text = "Email Address"
                        findViewById<android.widget.TextView>(R.id.method_num_address).text = person.email
                        followUpEnum = FollowUpEnum.EMAIL
                        phone = ""
                        findViewById<Button>(R.id.select_time).enableDisableButton(true)
                    }
                    email = person.email
                    checkSaveBtn()
                }
            }
            // Opens the appointment picker, seeded with the current dateInIso. The chosen value
            // comes back through setupDate.
            requireView().findViewById<Button>(R.id.select_time).setOnClickListener {

                weaveActivity!!.addFragment(FollowUpSelectAppointmentFragment.newInstance({
                     dt ->
                     setupDate(dt)
                 }, dateInIso))
            }
            // Every note edit re-evaluates whether save may be enabled.
            requireView().findViewById<EditText>(R.id.note_et).addTextChangedListener(object : TextWatcher{
                override fun afterTextChanged(s: Editable?) {
                    if (s != null) {
                        checkSaveBtn()
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })
            // Builds the follow-up from the method text, date, note, person ID, person and pmID.
            // When editing, the existing ID is copied so the request refers to the same follow-up.
            // Email stores only email; Call and Text both store phone.
            requireView().findViewById<Button>(R.id.saveBtn).setOnClickListener {
               val followUp = FollowUp(followUpEnum.text, dateInIso, requireView().findViewById<EditText>(R.id.note_et).text.toString(), person.personID, this.person, this.person?.pmID)
                this.followUp?.let {
                    followUp.ID = it.ID
                }
                if (followUpEnum == FollowUpEnum.EMAIL) {
                    followUp.email = email
                }else {
                    followUp.phone = phone
                }
                val service = WeaveService.createRxService(ListService::class.java)
                showLoadingDialog()
                compositeDisposable.add(
                        service.createUpdateFollowUp(followUp)
                                .doAfterTerminate { dismissLoadingDialog() }
                                .subscribe(
                                        {
                                            Weave.trackAnalytic(AnalyticEventsFollowUp.FollowUpSaved.event)
                                            // The toast appears only for new follow-ups, not for
                                            // edits.
                                            if (this.followUp == null) {
                                                Toast.makeText(context,"Added to Follow Up List!", Toast.LENGTH_SHORT ).show()
                                            }
                                            // popped after the toast: a popped screen has no context
                                            weaveActivity.popFragment()
                                            // Runs after the pop, so the caller can refresh its
                                            // own screen.
                                            successCallback()

                                        },
                                        {
                                            // On failure this screen stays open with its inputs
                                            // intact, so the user can press save again.
                                            Toast.makeText(context,"Could not add follow-up", Toast.LENGTH_SHORT ).show()

                                        }))
            }
        }
    }
    /**
     * Save is enabled only when a date, a non-empty note and either a phone or an email are all
     * present. Example: phone set and note "x" but dateInIso empty leaves it disabled.
     */
    fun checkSaveBtn(){
        val contactMethod = phone.isNotEmpty() || email.isNotEmpty()
        requireView().findViewById<Button>(R.id.saveBtn).enableDisableButton(dateInIso?.isNotEmpty() == true && requireView().findViewById<EditText>(R.id.note_et).text.isNotEmpty() && contactMethod)
    }
    /**
     * Stores the ISO date, shows it in friendly form on the time button, and unlocks the note with
     * the bordered background. It does not itself re-check the save button.
     */
    fun setupDate(it: String) {
        dateInIso = it
        requireView().findViewById<Button>(R.id.select_time).text = FormatUtils.friendlyFormatDateTimeLong(it)
        requireView().findViewById<EditText>(R.id.note_et).apply {
            background = resources.getDrawable(R.drawable.bg_grey_rounded_border)
            isFocusable = true
            isEnabled = true
        }
    }

    /**
     * Shows one button for each non-empty home, mobile or work number, and each button selects its
     * number through selectPhoneCall. Null or empty numbers keep the hidden state that
     * setAllIconsBack gave them.
     */
    fun addNumsToNumLayout() {
        person?.let {person ->
            person.homePhone?.let{
                if (it.length > 0) {
                    requireView().findViewById<Button>(R.id.home_num_btn).visibility = View.VISIBLE
                    requireView().findViewById<Button>(R.id.home_num_btn).text = "Home: ${FormatUtils.formatPhoneNumber(person.homePhone)}"
                    requireView().findViewById<Button>(R.id.home_num_btn).setOnClickListener {
                        selectPhoneCall(person.homePhone)
                    }
                }
            }

            person.mobilePhone?.let {
                if (it.length > 0){
                    requireView().findViewById<Button>(R.id.mobile_num_btn).visibility = View.VISIBLE
                    requireView().findViewById<Button>(R.id.mobile_num_btn).text = "Mobile: ${FormatUtils.formatPhoneNumber(person.mobilePhone)}"
                    requireView().findViewById<Button>(R.id.mobile_num_btn).setOnClickListener {
                        selectPhoneCall(person.mobilePhone)
                    }
                }
            }
            person.workPhone?.let {
                if (it.length > 0){
                    requireView().findViewById<Button>(R.id.work_num_btn).visibility = View.VISIBLE
                    requireView().findViewById<Button>(R.id.work_num_btn).text = "Work: ${FormatUtils.formatPhoneNumber(person.workPhone)}"
                    requireView().findViewById<Button>(R.id.work_num_btn).setOnClickListener {
                        selectPhoneCall(person.workPhone)
                    }
                }
            }
        }
    }

    /**
     * Shows the chosen number in the method row, hides the list, enables the time button and sets
     * the method to CALL. Then it re-checks save.
     */
    fun selectPhoneCall(num:String){
        requireView().findViewById<RelativeLayout>(R.id.method_layout).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.numbers_layout).visibility = View.GONE
        requireView().findViewById<android.widget.TextView>(R.id.method_title).text = "Phone Number"
        requireView().findViewById<Button>(R.id.select_time).enableDisableButton(true)
        requireView().findViewById<android.widget.TextView>(R.id.method_num_address).text = FormatUtils.formatPhoneNumber(num)
        followUpEnum = FollowUpEnum.CALL
        phone = num
        checkSaveBtn()
    }
    /**
     * Resets all three circles to white. Label text turns blue when the method is available and
     * grey when it is not. The note is locked only when both the note and the date are empty, and
     * the time button is enabled only once a date exists. The number list and the method row are
     * hidden. phone and email are not cleared here, so callers clear them.
     */
    fun setAllIconsBack() {
        person?.let { person ->
            requireView().findViewById<CircleLayout>(R.id.msgBtnLayout).setCircleColor(resources.getColor(R.color.white))
            requireView().findViewById<CircleLayout>(R.id.callBtnLayout).setCircleColor(resources.getColor(R.color.white))
            requireView().findViewById<CircleLayout>(R.id.emailBtnLayout).setCircleColor(resources.getColor(R.color.white))
            requireView().findViewById<TextView>(R.id.call_icon_text).setTextColor(if (person.hasAnyPhone()) resources.getColor(R.color.weaveBlue) else resources.getColor(R.color.weaveGray400));
            requireView().findViewById<TextView>(R.id.msg_icon_text).setTextColor(if (person.hasMobile()) resources.getColor(R.color.weaveBlue) else resources.getColor(R.color.weaveGray400))
            requireView().findViewById<TextView>(R.id.email_icon_text).setTextColor(if (person.hasEmail()) resources.getColor(R.color.weaveBlue) else resources.getColor(R.color.weaveGray400))
            if (requireView().findViewById<EditText>(R.id.note_et).text.isEmpty() && dateInIso.isEmpty()) {
                requireView().findViewById<EditText>(R.id.note_et).apply {
                    isEnabled = false
                    background = resources.getDrawable(R.drawable.bg_grey_rounded)
                }
            }
            // Before any date exists, the time button opens only after a method handler or
            // selectPhoneCall enables it.
            requireView().findViewById<Button>(R.id.select_time).enableDisableButton(!dateInIso.isNullOrEmpty())
            checkSaveBtn()
            requireView().findViewById<LinearLayout>(R.id.numbers_layout).visibility = View.GONE
            requireView().findViewById<Button>(R.id.home_num_btn).visibility = View.GONE
            requireView().findViewById<Button>(R.id.mobile_num_btn).visibility = View.GONE
            requireView().findViewById<Button>(R.id.work_num_btn).visibility = View.GONE
            requireView().findViewById<RelativeLayout>(R.id.method_layout).visibility = View.GONE
        }
    }
    /**
     * Fills the header with the photo, the name in the order the prefs choose, and a details line.
     * That line skips gender when it is null or "Unspecified" and skips age when there is no
     * birthday. It then sets which method circles can be clicked.
     */
    fun setViews() {
        person?.let { person ->
            requireView().run {
                ImageUtils.loadRounded(person, findViewById<ImageView>(R.id.ivProfile))
                findViewById<TextView>(R.id.tvName).text =
                        when (Prefs.displayPersonFirstLast()){
                            true -> person.nameFirstToLast
                            false -> person.nameLastToFirst
                        }
                val details = StringBuilder()
                if (person.gender != null && person.gender != "Unspecified") {
                    details.append(StringUtils.capitalize(person.gender))
                    details.append(" / ")
                }
                if (person.birthday != null) {
                    details.append(person.age)
                    details.append(" / ")
                }
                if (Prefs.showInactivePersons())
                    details.append(person.getDisplayStatus())
                findViewById<TextView>(R.id.tvDetails).text = details.toString()
                // Only unavailable methods are changed, greyed and made unclickable. Available
                // ones keep the colours set by setAllIconsBack or the layout.
                if (person.hasMobileNumber()) {
                    findViewById<CircleLayout>(R.id.msgBtnLayout).isClickable = true
                }else{
                    findViewById<TextView>(R.id.msg_icon_text).setTextColor(resources.getColor(R.color.weaveGray400))
                    findViewById<CircleLayout>(R.id.msgBtnLayout).isClickable = false
                }
                if (person.hasAnyPhone()) {
                    findViewById<CircleLayout>(R.id.callBtnLayout).isClickable = true
                }else{
                    findViewById<TextView>(R.id.call_icon_text).setTextColor(resources.getColor(R.color.weaveGray400));
                    findViewById<CircleLayout>(R.id.callBtnLayout).isClickable = false
                }
                if (person.hasEmail()) {
                    findViewById<CircleLayout>(R.id.emailBtnLayout).isClickable = true
                }else{
                    findViewById<TextView>(R.id.email_icon_text).setTextColor(resources.getColor(R.color.weaveGray400))
                    findViewById<CircleLayout>(R.id.emailBtnLayout).isClickable = false
                }
            }
        }
    }
}
