/*
 * Shows the user's quick-fill list from the list service in a searchable recycler, lets them add,
 * edit or remove entries through a dialog, and gathers checked people to pass to the appointment
 * screen. getData loads the list, caches it in quickfill and builds a new adapter, and the search
 * watcher filters that cache and also builds a new adapter. Every adapter build empties the
 * checked selection and disables the choose-time button. Each dialog action calls the service and
 * then reloads through getData. The service must be created in onViewCreated before getData or any
 * dialog action runs.
 */
package com.nornevel.apps.lists.quickfill

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CompoundButton
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.nornevel.R
import com.nornevel.Weave
import com.nornevel.apps.App
import com.nornevel.apps.lists.ListService
import com.nornevel.apps.lists.adapter.SmartListItemView
import com.nornevel.apps.person.PersonListFragment
import com.nornevel.apps.person.pages.PersonProfileFragment
import com.nornevel.common.AnalyticEventsQuickFill
import com.nornevel.common.GlobalHeaderIndicator
import com.nornevel.common.data.Person
import com.nornevel.common.view.SearchBar
import com.nornevel.main.WeaveFragment
import com.nornevel.utils.enableDisableButton
import com.nornevel.utils.restful.WeaveService
import com.nornevel.utils.restful.item.list.ListResponse
import java.util.HashMap

class QuickfillListFragment : WeaveFragment(), GlobalHeaderIndicator {
    lateinit var service: ListService
    /**
     * Entries from the last successful load. Search filters this list, and the person picker uses
     * it to decide between add and edit mode; a failed load leaves it unchanged.
     */
    private var quickfill: List<ListResponse.QuickFill> = listOf()
    /**
     * People whose radio button is checked. getAdapter replaces it with a new empty list, so
     * searching or reloading drops the selection.
     */
    private var patientsList = mutableListOf<Person>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_quickfill, container, false)
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Created before getData runs below; being lateinit, any use of service before this line
        // throws.
        service = WeaveService.createRxService(ListService::class.java)
        requireView().findViewById<RecyclerView>(R.id.rv_patients).layoutManager =
            LinearLayoutManager(activity)

        // Starts disabled and is enabled only while at least one person is checked (see the radio
        // listener in getAdapter).
        requireView().findViewById<Button>(R.id.choose_time_btn).enableDisableButton(false)

        Weave.trackAnalytic(AnalyticEventsQuickFill.QuickfillLaunch.event)

        requireView().findViewById<FloatingActionButton>(R.id.quickfill_fab).setOnClickListener {
            getWeaveActivity().addFragment(PersonListFragment.newInstance(object:PersonListFragment.OnPersonClickCallback{
                override fun onPersonClick(person: Person) {
                    // A person with no cached entry of the same personID opens the dialog in add
                    // mode with an empty note; otherwise it opens in edit mode. popFragment is
                    // true here, so a successful action also calls popFragment on the activity
                    // after the picker was added.
                    if (quickfill.none { it.personID == person.personID }) {
                        showQuickFillDialog(
                            false,
                            person,
                            "",
                            true
                        )
                    } else {
                        // first cannot throw here, because this branch runs only when at least one
                        // entry matches; with duplicate entries, the note of the earliest one is
                        // used.
                        val note = quickfill.first { it.personID == person.personID }.note
                        showQuickFillDialog(
                            true,
                            person,
                            note,
                            true
                        )
                    }
                }

            }))
        }

        getData()

        setTextWatcher()

        requireView().findViewById<Button>(R.id.choose_time_btn).setOnClickListener {
            // Hands over patientsList as it stands at the moment of the tap.
            getWeaveActivity().addFragment(AddAppointmentFragment.newInstance(patientsList))
        }
    }

    private fun setTextWatcher() {
        requireView().findViewById<SearchBar>(R.id.sbPatientSearch)
            .setEditTextChangeListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // A null Editable does nothing. Empty text restores the full cached list
                    // instead of filtering it.
                    s?.let { text ->
                        if (text.isEmpty()) {
                            requireView().findViewById<RecyclerView>(R.id.rv_patients).adapter =
                                getAdapter(quickfill)
                        } else {
                            // Keeps an entry when any of the four name fields contains the typed
                            // text, ignoring case. For example, "ann" keeps a first name "Anna"
                            // and also a last name "Hannah". A null name field counts as no match.
                            requireView().findViewById<RecyclerView>(R.id.rv_patients).adapter =
                                getAdapter(quickfill.filter {
                                    val p = it.person
                                    if (p != null) {
                                        (p.firstName?.contains(
                                            text,
                                            true
                                        ) == true
                                                ||
                                                p.lastName?.contains(
                                                    text,
                                                    true
                                                ) == true
                                                ||
                                                p.nameFirstToLast?.contains(
                                                    text,
                                                    true
                                                ) == true
                                                ||
                                                p.nameLastToFirst?.contains(
                                                    text,
                                                    true
                                                ) == true)
                                    } else {
                                        // Entries without a person are hidden whenever search text
                                        // is present.
                                        false
                                    }
                                })
                        }
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

            })
    }

    @SuppressLint("CheckResult")
    internal fun getData() {
        // Disposes earlier subscriptions, so an older load still in flight cannot overwrite the
        // result of this one.
        compositeDisposable.clear()
        showLoadingDialog()
        compositeDisposable.add(
            service.quickFill
                .doAfterTerminate { dismissLoadingDialog() }
                .subscribe({
                    // Every successful response replaces the cached list that search filters.
                    quickfill = it.data.orEmpty()
                    // A null or empty data list shows the empty-state text; any entries hide it.
                    if (!it.data.isNullOrEmpty()) {
                        requireView().findViewById<TextView>(R.id.empty_state).visibility = View.GONE
                    } else {
                        requireView().findViewById<TextView>(R.id.empty_state).visibility =
                            View.VISIBLE
                    }
                    // A new adapter is built from the fresh data, which also clears the checked
                    // selection through getAdapter.
                    requireView().findViewById<RecyclerView>(R.id.rv_patients).adapter =
                        getAdapter(it.data.orEmpty())

                }, {
                    Toast.makeText(activity, "Could not get data", Toast.LENGTH_SHORT).show()
                    // On failure the empty state is hidden and the existing adapter and cached
                    // quickfill list are kept.
                    requireView().findViewById<TextView>(R.id.empty_state).visibility = View.GONE
                }))
    }

    /**
     * Builds a fresh adapter wired to this fragment. Its first two steps reset the selection and
     * disable the choose-time button, so nothing stays checked across rebuilds.
     */
    private fun getAdapter(data: List<ListResponse.QuickFill>): QuickfillAdapter {
        patientsList = mutableListOf()
        requireView().findViewById<Button>(R.id.choose_time_btn).enableDisableButton(false)
        val adapter = QuickfillAdapter()
        adapter.setShowContactOptions(true)
        adapter.setPersonImageSelectListener(object : SmartListItemView.OnPersonImageSelectListener {
            override fun onPersonImageSelect(person: Person) {
                getWeaveActivity().addFragment(PersonProfileFragment.newInstance(person))
            }

        })

        adapter.setPersonSelectListener(object : SmartListItemView.OnPersonSelectListener {
            override fun onPersonSelected(person: Person) {

            }
        })

        adapter.setOnRadioChangedListener(object : SmartListItemView.OnRadioButtonChanged {
            override fun onRadioButtonChanged(person: Person, isChecked: Boolean, radioBtn: CompoundButton) {
                // Checking adds the person only if no selected person has the same personID, which
                // prevents duplicates. Unchecking calls remove(person), which drops the first
                // element equal to person.
                if (isChecked) {
                    if (patientsList.none { it.personID == person.personID }) {
                        patientsList.add(person)
                    }
                } else {
                    patientsList.remove(person)
                }
                // Gives the adapter the current selection, then enables the button only while the
                // selection is non-empty.
                adapter.setPersonList(patientsList)
                requireView().findViewById<Button>(R.id.choose_time_btn).enableDisableButton(
                    patientsList.isNotEmpty()
                )
                // The limit is checked after the add. With 10 people already selected, checking an
                // 11th makes the size 11, so the toast shows, the radio is unchecked and the
                // person is removed again, leaving 10.
                if (patientsList.size > 10 && isChecked) {
                    Toast.makeText(
                        activity, "You have reached the limit (10) for Quick Fill",
                        Toast.LENGTH_SHORT
                    ).show()
                    radioBtn.isChecked = false
                    patientsList.remove(person)
                }
            }
        })

        // Tapping a row opens the dialog in edit mode with that row's notes. popFragment is false
        // because no picker screen is involved.
        adapter.setClickListener { p, notes ->
            showQuickFillDialog(true, p, notes, false)
        }

        // The adapter receives the list that was passed in, which is either the full cache or a
        // search-filtered subset.
        adapter.addItems(data)
        return adapter
    }

    @SuppressLint("CheckResult")
    internal fun showQuickFillDialog(
        showRemoveActions: Boolean,
        person: Person,
        notes: String,
        popFragment: Boolean
    ) {
        // showRemoveActions picks the dialog mode (true for an existing entry) and notes prefills
        // its text. Every callback shows the loading dialog and hides it when the request
        // terminates.
        QuickfillDialog(
            getWeaveActivity(), person, showRemoveActions,
            callback = object : QuickfillDialog.ProfileActionsCallback {
                // Deletes by personID. On success it records analytics, optionally pops a
                // fragment, reloads and closes the dialog. On failure it shows a toast and leaves
                // the dialog open.
                override fun removeAction(person: Person, dialog: Dialog) {
                    showLoadingDialog()
                    compositeDisposable.add(
                        service.removeNewQuickfill(person.personID)
                            .doAfterTerminate { dismissLoadingDialog() }
                            .subscribe({
                                Weave.trackAnalytic(AnalyticEventsQuickFill.PersonRemoved.event)
                                if (popFragment) {
                                    getWeaveActivity().popFragment()
                                }
                                getData()
                                dialog.dismiss()
                            }, {
                                Toast.makeText(activity, "Could not delete entry", Toast.LENGTH_SHORT)
                                    .show()
                            })
                    )
                }

                override fun addAction(person: Person, note: String, dialog: Dialog) {
                    showLoadingDialog()
                    // Request body fields are personID, the dialog's note, and entryType set to
                    // "Manual".
                    val params = HashMap<String, String>()
                    params["personID"] = person.personID
                    params["note"] = note
                    params["entryType"] = "Manual"
                    compositeDisposable.add(
                        service.addNewQuickfill(params)
                            .doAfterTerminate { dismissLoadingDialog() }
                            .subscribe({
                                Weave.trackAnalytic(AnalyticEventsQuickFill.PersonAdded.event)
                                // Pops first, then reloads and dismisses, and the confirmation
                                // toast is shown last.
                                if (popFragment) {
                                    getWeaveActivity().popFragment()
                                }
                                getData()
                                dialog.dismiss()
                                Toast.makeText(
                                    activity, "Added to Quick Fill List!",
                                    Toast.LENGTH_SHORT
                                ).show()
                            }, {
                                // On failure the dialog stays open so the note can be submitted
                                // again.
                                Toast.makeText(activity, "Could not add data", Toast.LENGTH_SHORT)
                                    .show()
                            })
                    )
                }

                // Sends the same body as addAction, with personID also passed as a separate
                // argument. Unlike add and remove, it records no analytics event, and its failure
                // toast uses the same text as add.
                override fun updateAction(person: Person, note: String, dialog: Dialog) {
                    showLoadingDialog()
                    val params = HashMap<String, String>()
                    params["personID"] = person.personID
                    params["note"] = note
                    params["entryType"] = "Manual"
                    compositeDisposable.add(
                        service.updateNewQuickfill(params, person.personID)
                            .doAfterTerminate { dismissLoadingDialog() }
                            .subscribe({
                                if (popFragment) {
                                    getWeaveActivity().popFragment()
                                }
                                getData()
                                dialog.dismiss()
                            }, {
                                Toast.makeText(activity, "Could not add data", Toast.LENGTH_SHORT)
                                    .show()
                            })
                    )
                }
            },
            notes = notes
        ).show()
    }

    /**
     * Header settings: the feature is lists, the title is "Quick Fill" and the header stays
     * visible.
     */
    override fun getAppFeature() = App.lists
    override fun getTitle() = "Quick Fill"
    override fun shouldHideHeader() = false
    /**
     * Header-driven refresh reloads through getData, which clears pending requests and resets the
     * selection like any other load.
     */
    override fun refreshData() {
        getData()
    }

    override fun onFragmentSetup(savedInstanceState: Bundle?) {
    }
}
