/*
 * Builds the screen for naming a tag and choosing the employees in it, then saves it through
 * TagsService in one of three ways. The factory used sets the mode: a Tag means edit, a list of
 * SMS numbers means create and attach to those threads, and neither means plain create. The
 * employee list is fetched once and fed into a spinner whose first row is a placeholder. Picking
 * an employee appends to selectedEmployeeList and each remove click deletes from it, and both
 * rebuild the RecyclerView adapter from that list. Each network call is added to
 * compositeDisposable and most of them toggle the loading dialog.
 */
package com.nornevel.apps.messages.tags.fragment

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.nornevel.R
import com.nornevel.Weave
import com.nornevel.apps.messages.Tag
import com.nornevel.apps.messages.TagRequestBody
import com.nornevel.apps.messages.tags.TagsService
import com.nornevel.apps.messages.tags.adapter.TagUserNameAdapterRemove
import com.nornevel.common.data.Employee
import com.nornevel.common.view.EditText
import com.nornevel.main.WeaveFragment
import com.nornevel.utils.enableDisableButton
import com.nornevel.utils.restful.WeaveService
import io.reactivex.Completable

class AddEditTagFragment : WeaveFragment() {

    companion object {

        fun newInstance(tag: Tag) =
                AddEditTagFragment().apply {
                    this.tag = tag
                }

        fun newInstance(smsNumber: List<String>) =
                AddEditTagFragment().apply {
                    this.smsNumbers = smsNumber
                }
    }

    override fun getTitle(): String {
        return "Tag Details"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_add_edit_tag, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<android.widget.Button>(R.id.save_tag_btn).enableDisableButton(false)
        setListeners()
        getEmployeeList()

        // Must be assigned before any TagUserNameAdapterRemove is built, because the lateinit
        // property is read at every adapter creation. Removal matches on userID, so a list holding
        // the same user twice loses only the first match.
        onRemoveClicked = { employeeId ->
            selectedEmployeeList.remove(selectedEmployeeList.find { it?.userID == employeeId })
            view.findViewById<RecyclerView>(R.id.rv_employees).adapter = TagUserNameAdapterRemove(selectedEmployeeList, onRemoveClicked)
        }

        view.findViewById<RecyclerView>(R.id.rv_employees).layoutManager = LinearLayoutManager(context)
        tag?.let {
            // check if there are employees in this tag
            it.employeeList?.let { employeeList -> selectedEmployeeList = employeeList }

            view.findViewById<RecyclerView>(R.id.rv_employees).adapter = TagUserNameAdapterRemove(selectedEmployeeList, onRemoveClicked)
            // Set the text if the tag is in edit mode
            view.findViewById<EditText>(R.id.ed_tag_name).setText(it.tagName)
        }
    }

    override fun onFragmentSetup(savedInstanceState: Bundle?) {}

    override fun refreshData() {}

    var tag: Tag? = null
    var smsNumbers: List<String>? = null
    var selectedEmployeeList = mutableListOf<Employee?>()
    lateinit var onRemoveClicked: ((String) -> Unit)

    /**
     * Only a non-null response carrying non-null data reaches setupSpinner. A null body leaves the
     * spinner empty and shows no error toast.
     */
    private fun getEmployeeList() {
        showLoadingDialog()
        val project = WeaveService.createRxService(TagsService::class.java)
        compositeDisposable.add(project
                .getEmployeeList()
                .doOnTerminate { dismissLoadingDialog() }
                .subscribe({ response -> response?.data?.let { data -> setupSpinner(data) } }) {
                    Toast.makeText(context, "Could not load the employee list", Toast.LENGTH_SHORT).show()
                }
        )
    }

    /**
     * This is to set up the spinner
     * @param employeeList: The employee list
     */
    private fun setupSpinner(employeeList: List<Employee>) {
        view!!.findViewById<Spinner>(R.id.spnr_employees).adapter = object : ArrayAdapter<Employee>(
                Weave.getContext(),
                android.R.layout.simple_spinner_item,
                employeeList
        ) {
            override fun getCount(): Int {
                // One extra row for the placeholder at position 0. For example, 3 employees give a
                // count of 4, and position 2 maps to employeeList[1].
                return employeeList.size + 1 // Adjust for initial entry
            }

            override fun getItem(position: Int): Employee {
                // Position 0 returns a fresh empty Employee rather than reading index -1.
                return if (position > 0) employeeList[position - 1] else Employee()
            }

            override fun getItemId(position: Int): Long {
                return position.toLong()
            }

            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                val label = super.getView(position, convertView, parent) as TextView
                return getLabel(label, position)
            }

            override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup?): View {
                val label = super.getDropDownView(position, convertView, parent) as TextView
                return getLabel(label, position)
            }

            // Shared by the closed and dropdown views, so the placeholder looks the same, in gray,
            // in both.
            private fun getLabel(label: TextView, position: Int): View {
                if (position > 0) {
                    label.setTextColor(Color.BLACK)
                    label.text = getEmployeeName(employeeList[position - 1])
                } else {
                    label.setTextColor(Color.GRAY)
                    label.text = "Please select a user"
                }
                return label
            }

            // Gives "first last" when both are set, "first " with a trailing space when only the
            // first name is set, "last" when only the last name is set, and "" when neither is
            // set.
            private fun getEmployeeName(employee: Employee?): String {
                var employeeName = ""
                employee?.firstName?.let { employeeName = "$it " }
                employee?.lastName?.let { employeeName += it }
                return employeeName
            }
        }

        view!!.findViewById<Spinner>(R.id.spnr_employees).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, l: Long) {
                // Position 0 is the placeholder and is ignored, including the selection the
                // spinner reports when it first shows.
                if (position > 0) {
                    val existingEmployee = selectedEmployeeList.find { it?.userID == employeeList[position - 1].userID }
                    // Employees are compared by userID, so choosing someone already in the list
                    // changes nothing.
                    if (existingEmployee == null) {
                        selectedEmployeeList.add(employeeList[position - 1])
                        this@AddEditTagFragment.view!!.findViewById<RecyclerView>(R.id.rv_employees).adapter =
                                TagUserNameAdapterRemove(selectedEmployeeList, onRemoveClicked)
                    }
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        // Hides the keyboard on any touch. Returning false leaves the event unconsumed, so the
        // spinner still opens normally.
        view!!.findViewById<Spinner>(R.id.spnr_employees).setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                val inputMethodManager = context!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.hideSoftInputFromWindow(view!!.windowToken, 0)
                return false
            }
        })
    }

    /**
     * This is to set up all the listeners
     */
    private fun setListeners() {
        // Listens to text change
        view!!.findViewById<EditText>(R.id.ed_tag_name).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Save is enabled for any non-empty text, whitespace included. It starts disabled
                // in onViewCreated until the name changes, even in edit mode where setText fires
                // this watcher.
                if (s != null) view!!.findViewById<android.widget.Button>(R.id.save_tag_btn).enableDisableButton(s.isNotEmpty())
            }
        })

        // Listen to the Save tag button click
        view!!.findViewById<android.widget.Button>(R.id.save_tag_btn).setOnClickListener {
            val tagName: String = view!!.findViewById<EditText>(R.id.ed_tag_name).text.toString()
            // A null employee is sent as an empty userID string, which keeps the list the same
            // size as selectedEmployeeList.
            val assignUserList = selectedEmployeeList.map { it?.userID ?: "" }.toMutableList()
            val tagRequest = TagRequestBody(tagName, assignUserList)
            // A tag with an id takes priority over smsNumbers. A tag without an id, with no
            // smsNumbers, falls through to createTag.
            when {
                tag != null && tag!!.id != null -> updateTag(tagRequest, tag!!.id)
                smsNumbers != null -> createAssignTag(tagRequest, smsNumbers!!)
                else -> createTag(tagRequest)
            }
        }

        view!!.findViewById<EditText>(R.id.ed_tag_name).onFocusChangeListener = object : View.OnFocusChangeListener{
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if(!hasFocus){
                    // Runs only when the name field loses focus, which hides the keyboard that the
                    // field opened.
                    val inputMethodManager: InputMethodManager = context!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    inputMethodManager.hideSoftInputFromWindow(view!!.windowToken, 0)
                }
            }
        }
    }

    /**
     * This is to call the end point to update a tag
     */
    fun updateTag(body: TagRequestBody, id: String) {
        showLoadingDialog()
        val project = WeaveService.createRxService(TagsService::class.java)
        // The path id comes from tag!!.id, not from the id argument.
        compositeDisposable.add(project
                .updateTag(body, tag!!.id)
                .doOnTerminate { dismissLoadingDialog() }
                .subscribe({
                    Toast.makeText(context, "Successfully updated the tag", Toast.LENGTH_SHORT).show()
                    // On success the fragment pops itself through the activity's back handling. On
                    // failure it stays open so the user can retry.
                    activity?.onBackPressed()
                }) {
                    Toast.makeText(context, "Could not updated the tag", Toast.LENGTH_SHORT).show()
                }
        )
    }

    /**
     * This is to call the end point to create a tag
     */
    fun createTag(body: TagRequestBody) {
        // No loading dialog is shown or dismissed on this path, unlike updateTag and
        // createAssignTag.
        val project = WeaveService.createRxService(TagsService::class.java)
        compositeDisposable.add(project
                .createTag(body)
                .subscribe({
                    Toast.makeText(context, "Successfully created the tag", Toast.LENGTH_SHORT).show()
                    activity?.onBackPressed()
                }) {
                    Toast.makeText(context, "Could not create the tag", Toast.LENGTH_SHORT).show()
                }
        )
    }

    /**
     * This is to create and assign a tag to a thread
     */
    private fun createAssignTag(tagRequestBody: TagRequestBody, phoneNum: List<String>) {
        showLoadingDialog()
        val project = WeaveService.createRxService(TagsService::class.java)
        // Request body for addTagToThread, holding every number under the single key
        // "phoneNumbers".
        val numBody = HashMap<String, List<String>>()
        numBody["phoneNumbers"] = phoneNum
        compositeDisposable.add(project
                .createTag(tagRequestBody)
                .flatMapCompletable {
                    // The thread assignment needs the new tag's id from the create response.
                    // Without data or an id the chain is turned into an error, so the failure
                    // toast appears instead of the success one.
                    if (it.data != null && it.data.id != null) {
                        WeaveService.createRxService(TagsService::class.java).addTagToThread(numBody, it.data.id)
                    } else {
                        Completable.error(Throwable())
                    }
                }
                .doOnTerminate { dismissLoadingDialog() }
                .subscribe({
                    Toast.makeText(context, "Successfully created and assigned the tag to the thread", Toast.LENGTH_SHORT).show()
                    activity?.onBackPressed()
                }){
                    Toast.makeText(context, "Could not create the tag", Toast.LENGTH_SHORT).show()
                }
        )
    }
}
