/*
 * Shows a list of tags, each paired with the employees assigned to it, and lets the user add, edit
 * or delete tags. Each onResume runs getLabels, which fetches employees and tags together through
 * TagsService, joins them and hands the result to a TagListAdapter. The adapter's delete callback
 * goes through showConfirmationDialog to deleteTag, which reloads the list on success. Requests
 * are held in compositeDisposable, which onPause clears, so a request still running at pause is
 * cancelled and the next onResume starts over.
 */
package com.nornevel.apps.messages.tags.fragment

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.nornevel.R
import com.nornevel.apps.messages.Tag
import com.nornevel.apps.messages.tags.TagsService
import com.nornevel.apps.messages.tags.adapter.TagListAdapter
import com.nornevel.common.data.Employee
import com.nornevel.main.WeaveFragment
import com.nornevel.utils.restful.APIResponse
import com.nornevel.utils.restful.WeaveService

import io.reactivex.Flowable
import io.reactivex.functions.BiFunction

class ManageTagsFragment : WeaveFragment() {
    override fun getTitle() = "Tags"

    override fun onFragmentSetup(savedInstanceState: Bundle?) {
    }

    override fun refreshData() {
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_manage_labels, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(R.id.add_new_label).setOnClickListener {
            // Opens the add/edit screen with no tag, unlike the edit callback below, which passes
            // one through newInstance.
            weaveActivity.addFragment(AddEditTagFragment())
        }
    }

    override fun onResume() {
        super.onResume()
        // Loading here rather than in onViewCreated fetches the list again each time the fragment
        // resumes, not only when its view is first built.
        getLabels()
    }

    private fun getLabels() {
        val restService = WeaveService.createRxService(TagsService::class.java)
        val zipper = BiFunction { apiEmployeeResponse: APIResponse<List<Employee>>,
                                  apiTagsResponse: APIResponse<List<Tag>> ->
            val employeesList = apiEmployeeResponse.data
            val tagsList = apiTagsResponse.data
            // Without both lists there is nothing to match, so no tags are shown
            if (employeesList != null && tagsList != null) {
                // Each tag is changed in place and returned, and a tag with no assigned ids keeps
                // whatever employeeList it already had.
                tagsList.map { tag ->
                    val assignedUserIds = tag.assignedUserIds
                    if (assignedUserIds != null && assignedUserIds.isNotEmpty()) {
                        // Builds one entry per assigned id, in id order, and an id with no
                        // matching employee gives null: for ids [a, b] where only a is an
                        // employee, employeeList becomes [employee a, null].
                        tag.employeeList = assignedUserIds
                                .map { assignedUserId ->
                                    employeesList.find { it.userID == assignedUserId }
                                }.toMutableList()
                    }
                    tag
                }
            } else {
                mutableListOf<Tag>()
            }
        }

        showLoadingDialog()
        // combineLatest emits only after both requests have emitted, and again whenever either
        // emits later, pairing it with the other's latest value.
        val getEmployeesAndTagsZipper = Flowable.combineLatest(restService.getEmployeeList(), restService.tagList, zipper)
        // doOnTerminate closes the loading dialog on both success and error.
        compositeDisposable.add(getEmployeesAndTagsZipper
                .doOnTerminate { dismissLoadingDialog() }
                .subscribe({ tagsList ->
                    requireView().findViewById<RecyclerView>(R.id.labels_rv).layoutManager = LinearLayoutManager(context)
                    requireView().findViewById<RecyclerView>(R.id.labels_rv).adapter = TagListAdapter(tagsList,
                            deleteClicked = { showConfirmationDialog(it) },
                            editClicked = { weaveActivity.addFragment(AddEditTagFragment.newInstance(it)) }
                    )
                }, {
                    Toast.makeText(context, "Could not load tags", Toast.LENGTH_SHORT).show()
                }))
    }

    internal fun showConfirmationDialog(tagId: String) {
        return object : AlertDialog(this.view?.context) {
            override fun onCreate(savedInstanceState: Bundle?) {
                super.onCreate(savedInstanceState)
                setContentView(R.layout.warning_layout)
                findViewById<View>(R.id.parent_layout)!!.background =
                        ContextCompat.getDrawable(context, R.drawable.rounded_corner_white)
                findViewById<TextView>(R.id.cancel_txt)!!.text = "No"
                // Cancelling only dismisses the dialog and deletes nothing.
                findViewById<View>(R.id.cancel_txt)!!.setOnClickListener { dismiss() }

                findViewById<TextView>(2131297614)!!.text = "Yes"
                findViewById<TextView>(R.id.confirm_txt)!!.text = "Are you sure you want to delete this tag?"
                // Deletion starts before the dialog closes, and its outcome is reported later by
                // deleteTag's own toasts.
                findViewById<View>(2131297614)!!.setOnClickListener {
                    deleteTag(tagId)
                    dismiss()
                }
            }
        }.show()
    }

    internal fun deleteTag(tagId: String) {
        showLoadingDialog()
        val restService = WeaveService.createRxService(TagsService::class.java)
        compositeDisposable.add(
                restService.deleteTag(tagId)
                        .doOnTerminate { dismissLoadingDialog() }
                        .subscribe(
                                {
                                    Toast.makeText(context, "Successfully deleted the tag", Toast.LENGTH_SHORT).show()
                                    // Reloads both lists so the removed tag disappears, which
                                    // shows the loading dialog again.
                                    getLabels()
                                },
                                {
                                    Toast.makeText(context, "Could not delete the tag", Toast.LENGTH_SHORT).show()
                                }
                        ))
    }

    override fun onPause() {
        super.onPause()
        // clear, unlike dispose, leaves compositeDisposable usable, so onResume can add the next
        // request to it.
        if (compositeDisposable != null) compositeDisposable.clear()
    }
}
