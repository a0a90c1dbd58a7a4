/*
 * Shows the message inbox as a paged conversation list with two filter tabs, a search bar, a tag
 * filter, a new-message banner and a bulk-selection mode. `loadMessages` requests the next page
 * using `messages.size` as the offset. On the first page it merges local drafts with the server
 * list, and it deduplicates by `patientSmsNumber` before appending to `messages` and handing that
 * list to the adapter. Tab, search, resume and bulk-success paths all restart paging by emptying
 * `messages` first. `direction`, `searchQuery` and `tagsIdFilter` shape every request. The adapter
 * must exist before any load runs, and the receiver registered in `onResume` is removed in
 * `onPause`.
 */
package com.nornevel.apps.messages

import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Toast

import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPopupHelper
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.google.android.material.tabs.TabLayout
import com.nornevel.R
import com.nornevel.Weave
import com.nornevel.apps.App
import com.nornevel.apps.messages.adapter.ConversationListAdapter
import com.nornevel.apps.messages.api.MessageService
import com.nornevel.apps.messages.tags.AddTagToThreadDialog
import com.nornevel.apps.messages.widgets.ConversationListItem
import com.nornevel.common.AnalyticEventsMessagingSection
import com.nornevel.common.GlobalHeaderIndicator
import com.nornevel.common.adapter.InfiniteScrollListener
import com.nornevel.common.data.SMS
import com.nornevel.common.view.SearchBar
import com.nornevel.common.view.TextView
import com.nornevel.prefs.CredentialPrefs
import com.nornevel.prefs.Prefs
import com.nornevel.utils.Typefaces
import com.nornevel.utils.restful.APIResponse
import com.nornevel.utils.restful.WeaveService

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.fragment_message_inbox.*

class MessagesInboxFragment : MessagesFragment(), GlobalHeaderIndicator {

    // Created in `onViewCreated` and cleared in `onDestroyView`. The `!!` uses elsewhere assume
    // the view is alive.
    internal var adapter: ConversationListAdapter? = null
    // Set by a tap on the new-messages banner and consumed once by the next successful load, which
    // scrolls the list to the top.
    private var shouldScroll = false
    // Index of the selected tab: 0 means actionable, 1 means all. It is sent as the actionable
    // flag, picks the empty-state text, and is forced to 1 when the `messagesV2` flag is off.
    private var direction = 0
    // Current search text. When it is empty, tapped items lose their uuid before opening; when it
    // is not, the empty-state text stays hidden.
    var searchQuery: String? = ""
    var textWatcher: TextWatcher? = null
    // Every page loaded so far, in order. Its size is the offset of the next request, so replacing
    // or clearing it restarts paging from the first page.
    var messages = mutableListOf<SMS>()
    // The inbox load in flight. It is disposed before each new load so that only the latest
    // request updates the list.
    var disposable: Disposable? = null
    // True while bulk selection is active. `setRightIcon` reads it to choose between the Done
    // button and the more-options button.
    var bulkSelected: Boolean = false
    // Conversations checked in bulk mode. The checkbox callback keeps at most one entry per
    // `patientSmsNumber`.
    var bulkkSelectedSMS = mutableListOf<SMS>()
    // Tag ids read from prefs on each resume. They are sent quoted and comma-joined as a request
    // filter.
    var tagsIdFilter: List<String> = ArrayList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_message_inbox, container, false)
    }

    // The adapter must be created before `setTabs`, because selecting tab 1 there runs
    // `getFreshData`, which uses `adapter!!`. `textWatcher` is stored before `setListeners` so
    // that the same watcher instance is registered and later removed.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        textWatcher = searchTextWatcher
        adapter = ConversationListAdapter(activity)
        bulkSelected = false
        lvInbox.adapter = adapter
        view_new_messages_layout.visibility = View.GONE
        setListeners()

        getWeaveActivity().setGlobalHeaderOn()
        setTabs()
        setBulkListeners()
    }

    // Each bulk button does nothing while the selection is empty. On success, every action goes
    // through `bulkSuccess`, which reloads the list from the first page.
    private fun setBulkListeners() {
        bulk_tag.setOnClickListener {
            if (bulkkSelectedSMS.isNotEmpty()) {
                AddTagToThreadDialog(getWeaveActivity(), null, getSelectedBulkPhoneNums() ){
                    bulkSuccess("Successfully added tag to messages")
                }.show()
            }
        }
        bulk_read.setOnClickListener {
            if (bulkkSelectedSMS.isNotEmpty()) {
                showLoadingDialog()
                val params = HashMap<String, List<String>>()
                params.put("phone_numbers",  getSelectedBulkPhoneNums())
                // The request is kept in the inherited `compositeDisposable` rather than in
                // `disposable`, so a later inbox load does not cancel it.
                compositeDisposable.add(
                        WeaveService.createRxService(MessageService::class.java).bulkRead(params)
                                .doOnTerminate {
                                    dismissLoadingDialog()
                                }
                                .subscribe({bulkSuccess("Successfully marked as read")}) {
                                    e ->
                                    Toast.makeText(context, "Could not mark conversations as read", Toast.LENGTH_SHORT).show()
                                }
                )
            }
        }
        bulk_unread.setOnClickListener {
            if (bulkkSelectedSMS.isNotEmpty()) {
                showLoadingDialog()
                val params = HashMap<String, List<String>>()
                params.put("phone_numbers",  getSelectedBulkPhoneNums())
                compositeDisposable.add(
                        WeaveService.createRxService(MessageService::class.java).bulkUnread(params)
                                .doOnTerminate {
                                    dismissLoadingDialog()
                                }
                                .subscribe({bulkSuccess("Successfully marked messages as unread")}) {
                                    e ->
                                    Toast.makeText(context, "Could not mark conversations as unread", Toast.LENGTH_SHORT).show()
                                }
                )
            }
        }
        // Archiving needs confirmation: only the positive button calls `archiveMessages`, and
        // Cancel just closes the dialog.
        bulk_archive.setOnClickListener {
            if (bulkkSelectedSMS.isNotEmpty()) {
                val dialog = AlertDialog.Builder(context)
                        .setMessage("Are you sure you want to archive the selected messages?")
                        .setNegativeButton ("Cancel", null)
                        .setPositiveButton ("Archive") { _, _ -> archiveMessages() }
                        .show()

                // Tapping outside the dialog cancels it without archiving.
                dialog.setCanceledOnTouchOutside(true)
            }
        }

    }

    // Sends the selected numbers under the key "phoneNumbers" and shows the loading dialog until
    // the call ends with success or error.
    internal fun archiveMessages() {
        val params = HashMap<String, List<String>>()
        params.put("phoneNumbers", getSelectedBulkPhoneNums())
        showLoadingDialog()
        val disposable = WeaveService.createRxService(MessageService::class.java).archiveMessageThread(params)
                .doOnTerminate{dismissLoadingDialog()}
                .subscribe({ bulkSuccess("Successfully archived messages") }) { e ->
                    Toast.makeText(activity, "Couldn't archive message", Toast.LENGTH_SHORT).show()
                }

        compositeDisposable.add(disposable)
    }

    // Emptying `messages` makes `loadMessages` start again at offset 0 and merge drafts again. The
    // bulk selection itself is left as it is.
    internal fun bulkSuccess(message: String) {
        messages = mutableListOf()
        loadMessages()
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    // Produces one number per selected conversation, in selection order.
    internal fun getSelectedBulkPhoneNums() : List<String> {
        val phoneNumList = mutableListOf<String>()
        for (sms in bulkkSelectedSMS)
            phoneNumList.add(if (sms != null) sms.patientSmsNumber else "")
        return phoneNumList
    }

    // Picks one of three states for the action button: hidden when `messagesV2` is off, Done while
    // in bulk mode, and otherwise the more-options icon that opens `showPopup`.
    private fun setRightIcon() {
        if (!CredentialPrefs.featureFlags.messagesV2) {
            getWeaveActivity().hideActionButton()
        } else {
            if (bulkSelected) {
                setDoneButton()
            } else {
                val moreOptions = getWeaveActivity().setActionButton(getString(R.string.icon_more),
                        View.OnClickListener { view -> showPopup(view) })
                // Typeface and colour are applied only when the returned view is the app's own
                // `TextView` type.
                if (moreOptions is TextView) {
                    moreOptions.setTypeface(Typefaces.get(Typefaces.ProximaNova.values()[17]))
                    moreOptions.setTextColor(resources.getColor(R.color.weaveBlue))
                }
            }
        }
    }

    // Tab index 0 is Actionable and index 1 is All, matching `direction`. The first tab added is
    // selected automatically before the listener exists. Because of that, selecting tab 0 again
    // goes to `onTabReselected` and loads nothing, while selecting tab 1 fires `onTabSelected`.
    private fun setTabs() {
        listFilterTabs.addTab(listFilterTabs.newTab().setText("Actionable"))
        listFilterTabs.addTab(listFilterTabs.newTab().setText("All"))
        listFilterTabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // The new tab index becomes `direction`, and `getFreshData` restarts paging under
                // it.
                direction = tab.position
                ConversationListAdapter(activity)
                getFreshData()

            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })

        // With `messagesV2` off, only the All view is used, and the tabs and filter row are
        // hidden.
        if (!CredentialPrefs.featureFlags.messagesV2) {
            direction = 1
            listFilterTabs.visibility = View.GONE
            filter_layout.visibility = View.GONE
        }
        // When `direction` is 1, this fires `onTabSelected` and reloads the list; the first load
        // for tab 0 comes from `onResume`.
        listFilterTabs.getTabAt(direction)?.select()
    }

    private fun setListeners() {
        lvInbox.onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
            Weave.trackAnalytic("messages_list_item_selected")
            // The tapped item is marked read locally so the list redraws it as read before the
            // conversation opens.
            val sms = adapter?.getItem(position)
            sms?.status = "read"
            // The uuid is cleared only when no search is active, so items from search results keep
            // it when passed to the conversation.
            if (searchQuery.isNullOrEmpty())
                sms?.uuid = null
            getWeaveActivity().addFragment(MessagesConversationFragment.withSMS(sms))
            adapter!!.notifyDataSetChanged()
        }

        // Each load-more request fetches the next 40 items at offset `messages.size`, and only
        // while the fragment still has a view.
        lvInbox.setOnScrollListener(object: InfiniteScrollListener() {
            override fun onLoadMore(totalItemsCount: Int) {
                val v = view
                if (v != null)
                    loadMessages()
            }
        })

        val sbSearch = view?.findViewById<View>(R.id.sbSearch) as SearchBar
        sbSearch.setEditTextChangeListener(textWatcher)

        // The text watcher is removed while the search text is cleared, so clearing does not start
        // a load of its own. The watcher is then reattached, and exactly one load runs, followed
        // by a scroll to the top.
        view_new_messages_layout.setOnClickListener {
            view_new_messages_layout.visibility = View.GONE
            messages = mutableListOf()
            sbSearch.removeTextWatchers(textWatcher)
            sbSearch.setText("")
            sbSearch.setEditTextChangeListener(textWatcher)
            searchQuery = ""
            shouldScroll = true
            loadMessages()
        }

        compose_message_fab.setOnClickListener {
            Weave.trackAnalytic(AnalyticEventsMessagingSection.ComposeNewMessage.event)
            getWeaveActivity().addFragment(NewMessageFragment())
        }

        filter_textview.setOnClickListener {
            getWeaveActivity().addFragment(MessageFilterFragment())
        }
    }

    // Each read of this property builds a new watcher. That is why `onViewCreated` keeps one
    // instance in `textWatcher`: `removeTextWatchers` needs the same object that was registered.
    private val searchTextWatcher: TextWatcher
        get() = object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            // Every text change restarts paging from offset 0 with the new query. `loadMessages`
            // disposes the previous request first.
            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
                messages.clear()
                searchQuery = charSequence.toString()
                loadMessages()
            }

            override fun afterTextChanged(editable: Editable) {

            }
        }

    // Shows the spinner, cancels any earlier load, builds the paged request, and appends the
    // deduplicated result to `messages`.
    private fun loadMessages() {
        pbLoading!!.visibility = View.VISIBLE
        disposable?.dispose()

        // Each tag id is wrapped in single quotes and the results are joined with commas: ids a
        // and b become 'a','b'. An empty filter sends an empty string.
        val tags = mutableListOf<String>()
        for (tag in tagsIdFilter){
            tags.add("'" + tag + "'")
        }

        val apiFlow = WeaveService.createRxService(MessageService::class.java)
                .getMessageInbox(
                        "40",
                        messages.size.toString(),
                        null,
                        null,
                        direction == 0,
                        if (Prefs.showAutogeneratedSMS() && direction != 0) "" else "false",
                        searchQuery,
                        TextUtils.join(",", tags),
                        CredentialPrefs.isMessagesFilterUnknown()
                )

        // The first page (nothing loaded yet) is combined with local drafts. Later pages carry
        // only server data.
        val retrieveMessagesFlow = if (messages.isEmpty()) {
            // `combineLatest` emits once both sources have emitted. The drafts source emits a
            // single list and completes, so each server response yields one merged list.
            Flowable.combineLatest(drafts, apiFlow, BiFunction<List<SMS>, APIResponse<List<SMS>>, List<SMS>> { drafts, smsListResponse ->
                val retval = ArrayList<SMS>()
                if (drafts.isNotEmpty())
                    retval.addAll(drafts)
                // Drafts come first, followed by server items whose number matches no draft. A
                // matching draft takes the server item's status. For example, drafts [A] and
                // server [A, B] give [A (draft with server status), B].
                smsListResponse.data?.let {list ->
                    if (list.isNotEmpty()) {
                        val smsListCopied = ArrayList<SMS>()
                        smsListCopied.addAll(list)
                        val removals = ArrayList<SMS>()
                        //remove duplicates
                        for (sms in list) {
                            var removed = false
                            for (ds in drafts) {
                                if (ds.patientSmsNumber == sms.patientSmsNumber) {
                                    ds.status = sms.status
                                    removed = true
                                    break
                                }
                            }
                            if (removed)
                                removals.add(sms)
                        }
                        smsListCopied.removeAll(removals)
                        retval.addAll(smsListCopied)
                    }
                }

                retval
            })
        } else {
            // A response with null data becomes an empty page, so the subscriber still updates the
            // empty state.
            apiFlow.flatMap { listAPIResponse -> Flowable.just(listAPIResponse.data ?: ArrayList<SMS>()) }
        }
        // The merge against the already loaded items follows the same rule. If `messages` holds
        // [A, B] and the page is [B, C], B gets the new status and only C is appended.
        disposable = retrieveMessagesFlow
                .doAfterTerminate { pbLoading!!.visibility = View.GONE }
                .subscribe({ list ->
                    if (list != null) {
                        val removals = ArrayList<SMS>()
                        //remove duplicates
                        for (sms in list) {
                            var removed = false
                            for (ds in messages) {
                                if (ds.patientSmsNumber == sms.patientSmsNumber) {
                                    ds.status = sms.status
                                    removed = true
                                    break
                                }
                            }
                            if (removed)
                                removals.add(sms)
                        }
                        val copy = ArrayList<SMS>()
                        copy.addAll(list)
                        copy.removeAll(removals)
                        messages.addAll(copy)
                        // The adapter receives the same list instance that later loads append to,
                        // together with the actionable flag.
                        adapter!!.setMessages(messages, direction == 0)
                    }
                    // With no rows, the empty-state text is hidden during a search. Otherwise it
                    // shows text that depends on the tab.
                    if (messages.isEmpty()) {
                        if (!searchQuery.isNullOrEmpty())
                            empty_state.visibility = View.GONE
                        else {
                            empty_state.visibility = View.VISIBLE
                            empty_state.setText(if (direction == 0) "No actionable messages." else "No message history yet. Start a fresh one.")
                        }
                    } else {
                        empty_state.visibility = View.GONE
                    }
                    if (shouldScroll) {
                        lvInbox.smoothScrollToPosition(0)
                        shouldScroll = false
                    }
                }, { _ -> Toast.makeText(Weave.getContext(), "Unable to retrieve messages", Toast.LENGTH_SHORT).show() })

    }

    // Each read of this property creates a new source. It reads the drafts once on a computation
    // thread and delivers them on the main thread.
    val drafts: Flowable<List<SMS>>
        get() = Flowable.unsafeCreate<List<SMS>> { emitter ->
            emitter.onNext(MessageDraftTracker.getAllDraftConversations())
            emitter.onComplete()
        }.subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread())

    // Sets the title and the menu and home button colours for this screen.
    override fun updateNavigationState() {
        getWeaveActivity().setTitle(title, getWeaveActivity().resources.getColor(R.color.weaveGray600))
        getWeaveActivity().setMenuColor(getWeaveActivity().resources.getColor(R.color.weaveGray200))
        getWeaveActivity().setHomeButtonColor(getWeaveActivity().resources.getColor(R.color.weaveBlue))
    }

    override fun getAppFeature(): App {
        return App.messages
    }

    // No arguments are used.
    override fun onFragmentSetup(arguments: Bundle) {

    }

    override fun shouldHideHeader(): Boolean {
        return false
    }

    // Leaves bulk mode and applies the `messagesV2` flag. With the flag on it shows the action
    // button and returns to tab 0; with it off it forces tab 1.
    override fun refreshData() {
        resetTopScreen()
        if (!CredentialPrefs.featureFlags.messagesV2) {
            listFilterTabs.visibility = View.GONE
            direction = 1
            getWeaveActivity().hideActionButton()
            filter_layout.visibility = View.GONE
        } else {
            direction = 0
            val moreOptions = getWeaveActivity().setActionButton(getString(R.string.icon_more),
                    View.OnClickListener { view -> showPopup(view) })
            if (moreOptions is TextView) {
                moreOptions.setTypeface(Typefaces.get(Typefaces.ProximaNova.values()[17]))
                moreOptions.setTextColor(resources.getColor(R.color.weaveBlue))
            }
            listFilterTabs.visibility = View.VISIBLE
            filter_layout.visibility = View.VISIBLE
        }
        listFilterTabs.getTabAt(direction)?.select()
    }

    // The adapter is cleared to an empty list at once, so old rows vanish before the new page
    // arrives. Bulk mode is also left, and the action icon is reset.
    private fun getFreshData() {
        messages = mutableListOf()
        adapter!!.setMessages(messages, direction == 0)
        bulkSelected = false
        adapter?.hideBulkActions()
        setRightIcon()
        loadMessages()
    }

    // Redraws the rows when the fragment becomes visible again, for example after a tap changed an
    // item's status.
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            adapter?.notifyDataSetChanged()
        }
    }

    // Each resume reloads from offset 0 with the tag and unknown-number filters freshly read from
    // prefs.
    override fun onResume() {
        super.onResume()
        getWeaveActivity().showActionbar()
        messages = mutableListOf()
        getWeaveActivity().showActionbar()
        tagsIdFilter = CredentialPrefs.getMessageTagId()
        // The filter indicator shows when any tag id is set or the unknown filter is on. It is
        // hidden only when both are off.
        has_filter_view.visibility = if (tagsIdFilter.isEmpty() && !CredentialPrefs.isMessagesFilterUnknown()) View.GONE else View.VISIBLE
        loadMessages()
        view_new_messages_layout.visibility = View.GONE
        // The receiver listens for the "send_sms_event_action" local broadcast until `onPause`
        // unregisters it.
        LocalBroadcastManager.getInstance(context!!).registerReceiver(messageReceiver, IntentFilter("send_sms_event_action"))
        setRightIcon()
    }

    // Builds the overflow menu by hand so that `MenuPopupHelper` can force icons to show, and
    // anchors it to the action button.
    private fun showPopup(menuView: View) {
        val popup = MenuBuilder(activity)
        MenuInflater(activity).inflate(R.menu.message_inbox_menu, popup)
        val helper = MenuPopupHelper(context!!, popup, menuView)
        helper.setForceShowIcon(true)
        popup.setCallback(object : MenuBuilder.Callback{
            override fun onMenuModeChange(menu: MenuBuilder) {
            }

            override fun onMenuItemSelected(menu: MenuBuilder, item: MenuItem): Boolean {
                when (item.itemId) {
                    R.id.bulk_actions -> {
                        // Bulk mode always starts with an empty selection.
                        bulkkSelectedSMS = ArrayList()
                        adapter?.showBulkActions(object : ConversationListItem.ConversationOnCheckedChangedCallback {
                            // A checked item is added only if its number is not selected yet; an
                            // unchecked one removes every entry with that number. The button
                            // colours and the adapter's selection are then updated from the list.
                            override fun onCheckedChanged(sms: SMS, isChecked: Boolean) {
                                if (isChecked) {
                                    if (bulkkSelectedSMS.firstOrNull{it.patientSmsNumber == sms.patientSmsNumber} == null) {
                                        bulkkSelectedSMS.add(sms)
                                    }
                                } else {
                                    bulkkSelectedSMS.removeAll { it.patientSmsNumber == sms.patientSmsNumber }
                                }
                                if (bulkkSelectedSMS.isNotEmpty())
                                    setEnabledColorToBulkButtons()
                                else
                                    setDisabledColorToBulkButtons()
                                adapter?.setSelectedSMS(bulkkSelectedSMS)
                            }
                        })
                        // Tabs and search are hidden during bulk mode. The buttons start grey
                        // because nothing is selected yet.
                        bulk_actions_buttons_layout.visibility = View.VISIBLE
                        listFilterTabs.visibility = View.GONE
                        search_filter_layout.visibility = View.GONE
                        setDisabledColorToBulkButtons()
                        bulkSelected = true
                        setDoneButton()
                    }
                    R.id.message_settings -> {
                        getWeaveActivity().addFragment(MessageSettingsFragment())
                    }
                    else -> return false
                }
                return true
            }

        })
        helper.show()
    }

    // Done leaves bulk mode, restores the tabs and search, and restores the normal icon. The list
    // is not reloaded.
    internal fun setDoneButton() {
        getWeaveActivity().setActionButton("Done",
                View.OnClickListener {
                    adapter?.hideBulkActions()
                    resetTopScreen()
                    bulkSelected = false
                    setRightIcon()
                })
    }

    // This only changes colours: clicks are still blocked by the empty-selection checks in
    // `setBulkListeners`.
    internal fun setDisabledColorToBulkButtons() {
        bulk_archive.setTextColor(resources.getColor(R.color.weaveGray300))
        bulk_read.setTextColor(resources.getColor(R.color.weaveGray300))
        bulk_tag.setTextColor(resources.getColor(R.color.weaveGray300))
        bulk_unread.setTextColor(resources.getColor(R.color.weaveGray300))
    }

    internal fun setEnabledColorToBulkButtons() {
        bulk_archive.setTextColor(resources.getColor(R.color.weaveGray500))
        bulk_read.setTextColor(resources.getColor(R.color.weaveGray500))
        bulk_tag.setTextColor(resources.getColor(R.color.weaveGray500))
        bulk_unread.setTextColor(resources.getColor(R.color.weaveGray500))
    }

    // Shows the tabs unconditionally. `refreshData` hides them again afterwards when `messagesV2`
    // is off.
    private fun resetTopScreen() {
        bulkSelected = false
        bulk_actions_buttons_layout.visibility = View.GONE
        bulkkSelectedSMS = ArrayList()
        listFilterTabs.visibility = View.VISIBLE
        search_filter_layout.visibility = View.VISIBLE
    }

    // A broadcast only reveals the banner and does not reload anything. The reload happens when
    // the user taps the banner.
    private val messageReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The banner starts 50 pixels down and, after layout, slides to -50.5 pixels over 500
            // ms.
            view_new_messages_layout.setTranslationY(50f)
            view_new_messages_layout.visibility = View.VISIBLE
            view_new_messages_layout.post {
                view_new_messages_layout.animate()
                        .translationY(-50.5f).setDuration(500).start()
            }
        }
    }

    // Unregisters the receiver and cancels the load in flight. `onResume` empties `messages` and
    // loads again, so a cancelled page is not lost.
    override fun onPause() {
        LocalBroadcastManager.getInstance(context!!).unregisterReceiver(messageReceiver)
        if (disposable != null)
            disposable!!.dispose()
        super.onPause()
    }

    // The adapter is dropped together with the view and is rebuilt in the next `onViewCreated`.
    override fun onDestroyView() {
        adapter = null
        super.onDestroyView()
    }
}
