/*
 * Shows a paged list of follow-ups under two tabs, Pending and Completed, and lets the user call,
 * email, message, complete, edit, delete or add entries. onViewCreated builds the adapter with its
 * action callbacks and creates the service, then sets up the list, the tabs and the add button.
 * Selecting the first tab runs tabSelected, which calls refreshData and then getData, so the first
 * page loads as a side effect of tab setup. getData uses the size of followUps as the paging
 * offset and adds each page to both followUps and the adapter. The fields confirmed, noMoreToLoad
 * and notificationFollowUpId steer which query runs, when paging stops and whether the list
 * scrolls to one entry after loading.
 */
package com.nornevel.apps.lists.followup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout
import com.nornevel.R
import com.nornevel.Weave
import com.nornevel.apps.App
import com.nornevel.apps.lists.ListService
import com.nornevel.apps.lists.adapter.DividerItemDecoration
import com.nornevel.apps.messages.MessagesConversationFragment
import com.nornevel.apps.person.PersonListFragment
import com.nornevel.apps.settings.api.NotificationSettingsService
import com.nornevel.apps.settings.pages.NotificationSettingsFragment
import com.nornevel.common.AnalyticEventsFollowUp
import com.nornevel.common.GlobalHeaderIndicator
import com.nornevel.common.data.Person
import com.nornevel.common.dialog.ErrorAlertDialog
import com.nornevel.common.view.TextView
import com.nornevel.main.NotificationManager
import com.nornevel.main.SipHelper
import com.nornevel.main.WeaveActivity
import com.nornevel.main.WeaveFragment
import com.nornevel.utils.EmailIntentBuilder
import com.nornevel.utils.ErrorDialogEnum
import com.nornevel.utils.restful.APIResponse
import com.nornevel.utils.restful.WeaveService
import io.reactivex.Flowable

class FollowUpList : WeaveFragment(), GlobalHeaderIndicator {
    /**
     * The page size is sent as a string with each request, and the offset is followUps.size, so
     * with 25 per page the third request asks for offset 50.
     */
    val PAGE_COUNT = "25"

    /**
     * The Pending query sorts with this key, and the Completed query uses the minus-prefixed form
     * below.
     */
    val orderBy = "dt_when"
    val orderByDecending = "-dt_when"

    companion object {
        /**
         * The id is stored only in the field, not in fragment arguments; getData reads it after a
         * load to expand and scroll to that entry.
         */
        fun newInstance(notificationFollowUpId: String): FollowUpList {
            val list = FollowUpList()
            list.notificationFollowUpId = notificationFollowUpId
            return list
        }
    }

    /**
     * Stays null when the fragment is built without newInstance, which skips the expand-and-scroll
     * step; getData sets it back to null once the entry is shown.
     */
    private var notificationFollowUpId: String? = null

    /**
     * Must be assigned before setupTabs runs, because selecting a tab starts a request through it.
     */
    lateinit var service: ListService

    /**
     * The action bar is shown here and again in onResume, so it reappears whenever the fragment
     * returns to the front.
     */
    override fun updateNavigationState() {
        super.updateNavigationState()
        getWeaveActivity().showActionbar()
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.fragment_list, container, false)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Weave.trackAnalytic(AnalyticEventsFollowUp.FollowUpLaunch.event)
        // The count container in the shared list layout is not used by this screen.
        val countTotal: LinearLayout = requireView().findViewById((R.id.llCountContainer))
        countTotal.visibility = View.GONE
        // The adapter is assigned before setupRecycelerView, which reads it; complete and delete
        // get the item id, edit gets the whole FollowUp.
        adapter =
                FollowUpAdapter(
                        object : FollowUpEnum.FollowUpEnumCallback {
                            // The phone number is null when followUp is null; any message the SIP
                            // helper reports back is shown as a long toast.
                            override fun call(followUp: FollowUp?) {
                                Weave.trackAnalytic(AnalyticEventsFollowUp.ActionCall.event)
                                SipHelper()
                                        .makeCall(
                                                followUp?.phone,
                                                SipHelper.SipCallRequestListener {
                                                    Toast.makeText(context, it, Toast.LENGTH_LONG).show()
                                                }
                                        )
                            }

                            // Builds an email with the follow-up text as the body and its address
                            // as the recipient, then sends it through the hosting activity.
                            override fun sendEmail(followUp: FollowUp?) {
                                Weave.trackAnalytic(AnalyticEventsFollowUp.ActionEmail.event)
                                EmailIntentBuilder()
                                        .setBody(followUp?.text)
                                        .addRecipient(followUp?.email)
                                        .send(getWeaveActivity())
                            }

                            // Opens a message conversation prefilled with the follow-up's phone
                            // number and text.
                            override fun sendSMS(followUp: FollowUp?) {
                                Weave.trackAnalytic(AnalyticEventsFollowUp.ActionMessage.event)
                                (context as WeaveActivity?)!!
                                        .addFragment(
                                                MessagesConversationFragment.withPhoneNumber(
                                                        followUp?.phone,
                                                        followUp?.text
                                                )
                                        )
                            }
                        },
                        ::setComplete,
                        ::editFollowUp,
                        ::deleteFollowUp)
        // Created here, before setupTabs, because tab selection triggers getData, which uses this
        // service.
        service = WeaveService.createRxService(ListService::class.java)
        setupRecycelerView()
        setupTabs()
        setupFab()
    }

    lateinit var adapter: FollowUpAdapter

    private fun setupRecycelerView() {
        // Starts in pending mode to match tab 0, which setupTabs selects.
        adapter.setIsPending(true)
        layoutManager = LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.smartListView).layoutManager = layoutManager
        requireView()
                .findViewById<RecyclerView>(R.id.smartListView)
                .addItemDecoration(DividerItemDecoration(activity, null, false, true))
        requireView().findViewById<RecyclerView>(R.id.smartListView).adapter = adapter
        requireView()
                .findViewById<RecyclerView>(R.id.smartListView)
                .addOnScrollListener(
                        object : RecyclerView.OnScrollListener() {
                            override fun onScrollStateChanged(
                                    recyclerView: androidx.recyclerview.widget.RecyclerView,
                                    newState: Int
                            ) {
                                super.onScrollStateChanged(recyclerView, newState)
                                // canScrollVertically(1) is false once the list is at its bottom;
                                // the loading-dialog check blocks a second request while one is
                                // running, and noMoreToLoad stops paging after an empty page.
                                if (!recyclerView.canScrollVertically(1) &&
                                                !isLoadingDialogShowing() &&
                                                !noMoreToLoad
                                ) {
                                    getData()
                                }
                            }
                        }
                )
    }

    private lateinit var layoutManager: LinearLayoutManager

    private fun setupFab() {

        // The add button is shown explicitly when this screen sets up the shared list layout.
        requireView().findViewById<FloatingActionButton>(R.id.lists_fab).show()

        requireView()
                .findViewById<FloatingActionButton>(R.id.lists_fab)
                .setOnClickListener(
                        object : View.OnClickListener {
                            override fun onClick(view: View) {
                                // Adding a follow-up first pushes a person picker; picking a
                                // person pops the picker and opens the add screen for that person,
                                // whose success callback runs addEditCallbackSuccess.
                                getWeaveActivity()
                                        .addFragment(
                                                PersonListFragment.newInstance(
                                                        object :
                                                                PersonListFragment
                                                                        .OnPersonClickCallback {
                                                            override fun onPersonClick(
                                                                    person: Person
                                                            ) {
                                                                getWeaveActivity().popFragment()
                                                                getWeaveActivity()
                                                                        .addFragment(
                                                                                AddEditFollowUpFragment
                                                                                        .newInstance(
                                                                                                person,
                                                                                                {
                                                                                                    addEditCallbackSuccess()
                                                                                                }
                                                                                        )
                                                                )
                                                            }
                                                        }
                                                )
                                        )
                            }
                        }
                )
    }

    /**
     * Runs after an add or edit succeeds: it switches to the Pending tab, which reloads the list,
     * then checks whether follow-up notifications are turned off.
     */
    internal fun addEditCallbackSuccess() {
        var t =
                requireView()
                        .findViewById<TabLayout>(R.id.listFilterTabs)
                        .getTabAt(
                                0
                        )
        // If tab 0 is already selected this reaches onTabReselected, which also calls tabSelected,
        // so the list reloads either way.
        t?.select()
        showLoadingDialog()
        // Fetches notification settings; a setting whose name matches "Follow Up" ignoring case
        // and has sendNotification false brings up an alert whose positive button opens the
        // notification settings page.
        compositeDisposable.add(
                WeaveService.createRxService(NotificationSettingsService::class.java)
                        .notificationSettings
                        .subscribe(
                                {
                                    if (it != null) {
                                        for (setting in it.data) {
                                            if (setting?.name?.toLowerCase() ==
                                                            "Follow Up".toLowerCase() &&
                                                            !setting.sendNotification
                                            ) {
                                                // no push notifications
                                                ErrorAlertDialog(
                                                                ErrorDialogEnum
                                                                        .SHOW_NOTIFICATION_ALERT,
                                                                positiveListener = {
                                                                    addFragment(
                                                                            NotificationSettingsFragment()
                                                                    )
                                                                    it?.dismiss()
                                                                },
                                                                negativeListener = { it?.dismiss() },
                                                                context = context!!
                                                        )
                                                        .show()
                                                // Stops scanning at the first matching setting, so
                                                // the alert is shown once.
                                                return@subscribe
                                            }
                                        }
                                    }
                                    // Reached when the response is null or no follow-up setting is
                                    // turned off.
                                    dismissLoadingDialog()
                                },
                                {
                                    // failed to get notification data
                                    dismissLoadingDialog()
                                }
                        )
        )
    }

    override fun onResume() {
        super.onResume()
        getWeaveActivity().showActionbar()
    }

    override fun onFragmentSetup(savedInstanceState: Bundle?) {}

    /**
     * Tab order fixes the positions tabSelected relies on: index 0 is Pending and index 1 is
     * Completed.
     */
    private fun setupTabs() {
        requireView()
                .findViewById<TabLayout>(R.id.listFilterTabs)
                .addTab(requireView().findViewById<TabLayout>(R.id.listFilterTabs).newTab().setText("Pending"))
        requireView()
                .findViewById<TabLayout>(R.id.listFilterTabs)
                .addTab(requireView().findViewById<TabLayout>(R.id.listFilterTabs).newTab().setText("Completed"))
        requireView()
                .findViewById<TabLayout>(R.id.listFilterTabs)
                .addOnTabSelectedListener(
                        object : TabLayout.OnTabSelectedListener {
                            // Reselecting a tab reloads it from the first page, the same as
                            // selecting it.
                            override fun onTabReselected(tab: TabLayout.Tab) {
                                tabSelected(tab.position)
                            }

                            override fun onTabUnselected(tab: TabLayout.Tab) {}
                            override fun onTabSelected(tab: TabLayout.Tab) {
                                tabSelected(tab.position)
                            }
                        }
                )
        // TabLayout selects the first tab added when none is selected, so this select() may arrive
        // as a reselect; both handlers call tabSelected, so the first load happens either way.
        var t = requireView().findViewById<TabLayout>(R.id.listFilterTabs).getTabAt(0)
        t?.select()
    }

    /**
     * Position 0 puts the adapter in pending mode with confirmed false; position 1 sets confirmed
     * so getData queries completed items, and refreshData restarts from offset 0.
     */
    private fun tabSelected(position: Int) {
        adapter.setIsPending(position == 0)
        confirmed = position == 1
        refreshData()
    }

    /**
     * True while the Completed tab is chosen; getData picks its filters and sort order by it.
     */
    var confirmed = false

    /**
     * Set when a page comes back null or empty and cleared by refreshData; while true, scrolling
     * and the notification search start no new request.
     */
    var noMoreToLoad = false

    override fun shouldHideHeader() = false

    override fun getTitle() = "Follow-ups"

    /**
     * A new empty list makes the next offset "0", and clearing noMoreToLoad lets paging resume for
     * the new query.
     */
    override fun refreshData() {
        noMoreToLoad = false
        followUps = ArrayList()
        adapter.refresh()
        getData()
    }

    /**
     * Holds every item added to the adapter since the last refresh; its size is the offset of the
     * next page request.
     */
    var followUps: MutableList<FollowUp> = ArrayList()
    override fun getAppFeature() = App.lists

    /**
     * doAfterTerminate dismisses the loading dialog after both success and error; on success the
     * list reloads from the start and the follow-up's notification event for this id is cancelled.
     */
    private fun setComplete(id: String) {
        showLoadingDialog()
        compositeDisposable.add(
                service.setFollowUpComplete(id)
                        .doAfterTerminate { dismissLoadingDialog() }
                        .subscribe(
                                {
                                    Weave.trackAnalytic(AnalyticEventsFollowUp.ActionComplete.event)
                                    refreshData()
                                    NotificationManager.getInstance().cancelFollowupEvent(id)
                                },
                                {
                                    // Errors go to the status text instead of a dialog.
                                    requireView()
                                        .findViewById<TextView>(R.id.tvStatus)
                                        .setText("Error loading Follow-ups")
                                }
                        )
        )
    }

    /**
     * Works like setComplete: one request, the dialog dismissed on either outcome, then a full
     * reload and the notification event cancelled on success.
     */
    private fun deleteFollowUp(id: String) {
        showLoadingDialog()
        compositeDisposable.add(
            service.deleteFollowUp(id)
                .doAfterTerminate { dismissLoadingDialog() }
                .subscribe(
                    {
                        Weave.trackAnalytic(AnalyticEventsFollowUp.ActionDelete.event)
                        refreshData()
                        NotificationManager.getInstance().cancelFollowupEvent(id)
                    },
                    {
                        requireView()
                            .findViewById<TextView>(R.id.tvStatus)
                            .setText("Error deleting Follow-up")
                    }
                )
        )
    }

    /**
     * Opens the edit screen with the existing follow-up; its success callback logs the edit and
     * runs the same refresh-and-check path as adding.
     */
    private fun editFollowUp(followUp: FollowUp) {
        getWeaveActivity()
                .addFragment(
                        AddEditFollowUpFragment.newInstance(
                                followUp,
                                {
                                    Weave.trackAnalytic(AnalyticEventsFollowUp.ActionEdit.event)
                                    addEditCallbackSuccess()
                                }
                        )
                )
    }

    /**
     * Clearing the disposable container first drops any subscription still held in it, so results
     * from an earlier request cannot add to the list after this one starts.
     */
    private fun getData() {
        compositeDisposable.clear()
        showLoadingDialog()

        // Completed uses completed~true and handled~true, newest first; Pending also requires
        // dismissed~false and sorts with the ascending key.
        val followUpCall: Flowable<APIResponse<List<FollowUp>>> =
                if (confirmed) service.getFollowUps(
                        PAGE_COUNT,
                        followUps.size.toString(),
                        orderByDecending,
                        "completed~true",
                        "handled~true"
                )
                else service.getFollowUps(
                        PAGE_COUNT,
                        followUps.size.toString(),
                        orderBy,
                        "completed~false",
                        "handled~false",
                        "dismissed~false"
                )

        compositeDisposable.add(
                followUpCall.subscribe(
                        {
                            // Each page is added to followUps and the adapter together, so the
                            // next offset matches what is shown.
                            if (it?.data != null) {
                                followUps.addAll(it.data)
                                adapter.addItems(it.data)
                            }
                            // A short page does not end paging; with 60 items and pages of 25, the
                            // requests at offsets 0, 25 and 50 return 25, 25 and 10, and only the
                            // request at offset 60 comes back empty and sets the flag.
                            if (it?.data == null || it.data.isEmpty()) {
                                noMoreToLoad = true
                            }
                            // With no items at all the empty message replaces the list; otherwise
                            // the list is visible.
                            requireView().findViewById<TextView>(R.id.empty_item).visibility =
                                    if (followUps.isEmpty()) View.VISIBLE
                                    else View.GONE
                            requireView().findViewById<RecyclerView>(R.id.smartListView).visibility =
                                    if (followUps.isEmpty()) View.GONE else View.VISIBLE
                        },
                        {
                            // On error the dialog is dismissed here, because the completion
                            // handler does not run after an error.
                            dismissLoadingDialog()
                           requireView().findViewById<TextView>(R.id.tvStatus).setText("Error loading Follow-ups")
                        },
                        {
                            // The loading dialog is dismissed on completion, not on each page, so
                            // it stays up through the whole request.
                            dismissLoadingDialog()
                            // Expand and scroll to the follow-up opened from a notification,
                            // loading further pages until it is found
                            notificationFollowUpId?.let {
                                // The search needs a non-empty id and at least one loaded item.
                                if (it.isNotEmpty() && followUps.isNotEmpty()) {
                                    followUps.find { followup ->
                                        followup.ID ==
                                                this@FollowUpList.notificationFollowUpId
                                    }
                                            ?: run {
                                                // When the entry is not among the loaded items, the
                                                // next page is requested and the search runs again
                                                // after it completes, until it is found or a page
                                                // comes back empty.
                                                if (!noMoreToLoad) {
                                                    getData()
                                                }
                                                return@subscribe
                                            }
                                    // Expands the entry and scrolls to its index; an entry that is
                                    // the 30th loaded item scrolls to position 29.
                                    adapter.setExpandedId(it)
                                    requireView()
                                            .findViewById<RecyclerView>(R.id.smartListView)
                                            .layoutManager
                                            ?.scrollToPosition(
                                                    followUps.indexOf(
                                                            followUps.find {
                                                                it.ID ==
                                                                        notificationFollowUpId
                                                            }!!
                                                    )
                                            )
                                    // Cleared so later reloads, such as a tab change, do not jump
                                    // back to this entry.
                                    notificationFollowUpId = null
                                }
                            }
                        }
                )
        )
    }
}
