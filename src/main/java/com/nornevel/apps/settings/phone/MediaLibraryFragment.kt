/*
 * Shows the phone media library: it fetches the media list from PhoneSettingsService, keeps the
 * full list in originalList and gives GreetingListAdapter a copy filtered by the search text.
 * Recording or editing opens MediaEditorDialog only once both permissions in perms are held;
 * otherwise an error dialog either requests them again or opens the settings screen. The adapter
 * calls back here to select, edit or delete an item, and a delete removes the item from both lists
 * after the server accepts it. After an edit, a delayed refresh runs, and if a
 * MediaSelectionListener is set, the first item of the new list goes to it and the fragment
 * closes.
 */
package com.nornevel.apps.settings.phone

import android.Manifest
import android.app.AlertDialog
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ListView
import android.widget.Toast

import com.nornevel.R
import com.nornevel.Weave
import com.nornevel.apps.App
import com.nornevel.apps.settings.pages.PhoneSettingsFragment
import com.nornevel.common.AnalyticEventsMediaLibrary
import com.nornevel.common.GlobalHeaderIndicator
import com.nornevel.common.dialog.ErrorAlertDialog
import com.nornevel.common.dialog.LoadingDialog
import com.nornevel.common.view.SearchBar
import com.nornevel.main.WeaveFragment
import com.nornevel.scheduling.utils.bind
import com.nornevel.scheduling.utils.onClick
import com.nornevel.utils.ErrorDialogEnum
import com.nornevel.utils.PermissionChecker
import com.nornevel.utils.restful.WeaveService

import retrofit2.HttpException

class MediaLibraryFragment : WeaveFragment(), GreetingListAdapter.GreetingSelectionListener,
        MediaEditedListener, PermissionChecker, GlobalHeaderIndicator {

    lateinit var greetingListAdapter: GreetingListAdapter
    private val recordNewViewGroup: View by bind(R.id.recordNewViewGroup)
    private val lvGreetings: ListView by bind(R.id.lvGreetings)
    private val searchBar: SearchBar by bind(R.id.searchBar)
    /**
     * Order matters because onRequestPermissionsResult checks only grantResults[0], which is the
     * RECORD_AUDIO result.
     */
    private val perms = arrayOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    /**
     * Item handed to the editor; null means a new recording. openMediaEditorDialog clears it after
     * each open.
     */
    private var greeting: Greeting? = null
    /**
     * Set by mediaEdited and cleared by the next successful refreshData, which then picks an item
     * for the selection listener.
     */
    var editLoadRequest = false
    var mediaSelectionListener: MediaSelectionListener? = null
    private var searchQuery = ""
    /**
     * Unfiltered server list. Every filter pass starts from here, so clearing the query brings
     * back every item.
     */
    private var originalList = ArrayList<Greeting>()

    private var errorAlertDialog: ErrorAlertDialog? = null

    override fun onFragmentSetup(savedInstanceState: Bundle?) {
        setContentView(R.layout.fragment_media_library)

        //dialog shown when permissions are missing
        errorAlertDialog = context?.let {
            // If neither permission wants a rationale (the user has never been asked, or has
            // denied with "don't ask again"), the user is sent to app settings. Otherwise both
            // permissions are requested again with code 200.
            ErrorAlertDialog(ErrorDialogEnum.MIC_PERMISSION_ERROR, { dialog ->
                if (!shouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO) &&
                        !shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    openSettings(context)
                } else {
                    requestPermissions(perms, 200)
                }
                dialog.dismiss()
            }, { dialog ->
                //when cancel is pressed
                dialog.dismiss()
                // Cancel leaves the fragment, since nothing can be recorded without the
                // permissions.
                weaveActivity.onBackPressed()
            }, it)
        }
        setupFragment()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the request made with code 200 is handled, and an empty result (an interrupted
        // request) is ignored.
        if (requestCode == 200 && grantResults.isNotEmpty()) {
            //If permissions were allowed
            if ((grantResults[0]) == PackageManager.PERMISSION_GRANTED) {
                openMediaEditorDialog()
            }
        }
    }

    override fun refreshData() {
        val loadingDialog = LoadingDialog(context!!)
        loadingDialog.show()
        compositeDisposable.add(WeaveService.createRxService(PhoneSettingsService::class.java)
                .getMediaList()
                .doAfterTerminate {
                    loadingDialog.dismiss()
                }.subscribe({ apiResponse ->
                    run {
                        if (apiResponse != null && apiResponse.data != null) {
                            // Replaces the full list and reapplies the current query, so the
                            // search text stays in effect after a refresh.
                            originalList = apiResponse.data!!
                            applySearchFilter()
                            if(editLoadRequest){
                                editLoadRequest = false
                                if(mediaSelectionListener != null){
                                    // The flag is cleared first, so later refreshes don't repeat
                                    // this. The first item of the refreshed list goes to the
                                    // listener, and then the fragment closes.
                                    mediaSelectionListener!!.mediaSelected(apiResponse.data!![0])
                                    weaveActivity.onBackPressed() //close current fragment
                                }
                            }
                        }
                    }
                }, {
                    // The loading dialog is still dismissed here by doAfterTerminate, which runs
                    // on success and on error.
                    Toast.makeText(context, "Failed to retrieve media", Toast.LENGTH_SHORT).show()
                })
        )
    }

    private fun setupFragment() {
        greetingListAdapter = GreetingListAdapter(context!!, true)
        lvGreetings.adapter = greetingListAdapter
        refreshData()

        recordNewViewGroup.onClick {
            // Makes the record button open a blank editor even if a previous edit left a greeting
            // set.
            greeting = null  //Explicitly set, to force it to be null
            openMediaEditorDialog()
        }

        //Set text change listener on search bar
        searchBar.setEditTextChangeListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {

            }
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Trims characters at or below a space. A whitespace-only query becomes "", and
                // contains("") matches every item with a non-null fileName.
                searchQuery =  s.toString().trim { it <= ' ' }
                applySearchFilter()
            }
        })
    }

    private fun openMediaEditorDialog() {
        if (missingAnyPermissions(perms, context)) {
            errorAlertDialog?.show()
        } else {
            val mediaEditorDialog = MediaEditorDialog(context!!)
            mediaEditorDialog.mediaEditedListener = this
            if (greeting != null) mediaEditorDialog.setMediaToEdit(greeting!!)
            mediaEditorDialog.show()
            // Cleared so the next open is a new recording unless editGreeting sets a greeting
            // again.
            greeting = null
        }
    }

    fun applySearchFilter(){
        val filterList = ArrayList<Greeting>()
        for(greeting in originalList){
            // Case-insensitive substring match that drops items with a null fileName. For example,
            // the query "hello" matches "Hello_World.mp3".
            if(greeting.fileName?.toLowerCase()?.contains(searchQuery.toLowerCase()) == true){
                filterList.add(greeting)
            }
        }
        greetingListAdapter.setGreetings(filterList, this)
    }

    fun setMediaSelectionMode(mediaSelectionListener: MediaSelectionListener){
        this.mediaSelectionListener = mediaSelectionListener
        // greetingListAdapter is lateinit, so this must run after onFragmentSetup.
        // notifyDataSetChanged redraws the rows in selection mode.
        greetingListAdapter.selectionMode = true
        greetingListAdapter.notifyDataSetChanged()
    }

    override fun greetingSelected(greeting: Greeting) {
        if(mediaSelectionListener != null){
            mediaSelectionListener!!.mediaSelected(greeting)
        }
        // Closes the fragment even when no listener is set.
        weaveActivity.onBackPressed() //close current fragment
    }

    override fun deleteGreeting(greeting: Greeting) {

        AlertDialog.Builder(context)
                .setMessage("This will permanently delete this recording. Are you sure you want to continue?")
                .setNegativeButton("Cancel", null)
                .setPositiveButton("Yes", { _, _ ->
                    val loadingDialog = LoadingDialog(context!!)
                    loadingDialog.show()
                    compositeDisposable.add(WeaveService.createRxService(PhoneSettingsService::class.java)
                            .deleteMedia(greeting.mediaID)
                            .subscribe({
                                Weave.trackAnalytic(AnalyticEventsMediaLibrary.MediaDeleted.event)

                                // Removes the item from the shown list and from originalList, so a
                                // later filter pass cannot bring it back.
                                greetingListAdapter.list.remove(greeting)
                                originalList.remove(greeting)
                                greetingListAdapter.notifyDataSetChanged()
                                loadingDialog.dismiss()
                            }, { error ->
                                loadingDialog.dismiss()
                                // HTTP 418 shows the "media in use" dialog; any other failure
                                // shows a toast.
                                if(error is HttpException && error.code() == 418){
                                    ErrorAlertDialog(ErrorDialogEnum.DELETE_MEDIA_IN_USE, {cancel ->
                                        cancel.dismiss()
                                    },null,context!!).show()
                                }else {
                                    Toast.makeText(context, "Failed to delete media", Toast.LENGTH_SHORT).show()
                                }
                            }))
                }).show().setCanceledOnTouchOutside(true)
    }

    override fun editGreeting(greeting: Greeting) {
        this.greeting = greeting
        openMediaEditorDialog()
    }

    override fun mediaEdited() {
        editLoadRequest = true
        // Refreshes 100 ms later through a Handler on the current thread's looper, and the refresh
        // then consumes editLoadRequest.
        Handler().postDelayed({
            refreshData() //refresh list
        },100)
    }

    override fun getAppFeature(): App {
        return App.settings
    }

    override fun shouldHideHeader(): Boolean {
        return try {
            // Looks at the fragment just below the top of the stack. For example, with
            // [PhoneSettingsFragment, MediaLibraryFragment] index 0 is PhoneSettingsFragment, so
            // the header is shown. Any exception, such as a one-fragment stack asking for index
            // -1, hides the header.
            !(this.activity?.supportFragmentManager?.fragments?.get(this.activity!!.supportFragmentManager.fragments.size - 2) is PhoneSettingsFragment)
        } catch (error: Exception) {
            true
        }

    }

    override fun getTitle(): String {
        return "Media Library"
    }

    interface MediaSelectionListener{
        fun mediaSelected(greeting: Greeting)
    }
}
