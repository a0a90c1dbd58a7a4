/*
 * Shows and saves the user's review settings: an auto-text toggle, a send delay picked from a
 * spinner, a customizable message and a reorderable list of review sites. getSettingsData fetches
 * the stored settings once the view exists and fills each widget, while the Save action button set
 * in updateNavigationState reads those widgets back and sends them. The adapter and savedMessage
 * are only filled by a successful load, so Save and the reset link depend on getSettingsData
 * having finished first. A failed or empty load and a successful save both leave the screen by
 * popping the back stack.
 */
package com.nornevel.apps.settings.pages

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.nornevel.R
import com.nornevel.apps.App
import com.nornevel.apps.settings.ItemMoveCallback
import com.nornevel.apps.settings.ReviewSettingRecyclerViewAdapter
import com.nornevel.apps.settings.ReviewSettingSocialMediaEnum
import com.nornevel.apps.settings.api.ReviewSettingsService
import com.nornevel.apps.settings.data.ReviewSetting
import com.nornevel.apps.settings.view.SettingView
import com.nornevel.common.GlobalHeaderIndicator
import com.nornevel.common.dialog.OkAlertDialog
import com.nornevel.common.view.EditText
import com.nornevel.main.WeaveActivity
import com.nornevel.main.WeaveFragment
import com.nornevel.prefs.CredentialPrefs
import com.nornevel.utils.restful.WeaveService
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import java.util.concurrent.Callable

class ReviewsSettingsFragment : WeaveFragment(), GlobalHeaderIndicator {

    lateinit var adapter: ReviewSettingRecyclerViewAdapter
    var reviewId: String? = null
    private var savedMessage: String?=null
    override fun updateNavigationState() {
        super.updateNavigationState()

        (activity as WeaveActivity).setActionButton(
            "Save",
            View.OnClickListener {
                // Each value is read from the widgets at click time, so it reflects whatever the
                // user changed after the load filled them in.
                val message = requireView().findViewById<EditText>(R.id.ed_default_review).text.toString()
                // Only the first character of the chosen entry is parsed, so an entry such as "4
                // hours" is sent as 4.
                val timeToSend = (requireView().findViewById<Spinner>(R.id.spnrTime).selectedItem as String)[0].toString().toInt()
                val isAutoText = requireView().findViewById<SettingView>(R.id.settingView).toggle.isSwitched

                // adapter is lateinit and only assigned in setupSocialMedia, so this needs a
                // completed load; only the order value of the item currently at the top of the
                // list is sent.
                val reviewSetting =  ReviewSetting(message,timeToSend,isAutoText, (adapter.data.get(0)  as ReviewSettingSocialMediaEnum).order)
                showLoadingDialog()
                // A reviewId from the load means stored settings exist and are updated by id;
                // otherwise the overload without an id is used.
                var service = if (!reviewId.isNullOrEmpty()) {
                    WeaveService.createRxService(ReviewSettingsService::class.java).updateReviewSettings(reviewId!!, reviewSetting)
                } else {
                    WeaveService.createRxService(ReviewSettingsService::class.java).updateReviewSettings(reviewSetting)
                }
                compositeDisposable.add(service.subscribe(
                    Action {
                        dismissLoadingDialog()

                        // The screen is closed only after the user acknowledges the dialog, and
                        // the action button is hidden before the pop so it does not linger on the
                        // previous screen.
                        OkAlertDialog("Success", "Your settings have been saved",
                            Callable {
                                (activity as WeaveActivity).hideActionButton()
                                activity?.supportFragmentManager?.popBackStack()
                            }, context!!).show()
                    },
                    Consumer {
                        dismissLoadingDialog()

                        Toast.makeText(context, "an error occurred, please try again ", Toast.LENGTH_SHORT).show()
                    }
                ))
            }
        )

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_reviews_settings, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        getSettingsData()
    }

    private fun getSettingsData() {
        // The office type's plural title is lowercased so it reads naturally inside the subtitle
        // sentence.
        val offuceType = CredentialPrefs.getOfficeTypeEnum().pluralTitle.toLowerCase()

        requireView().findViewById<SettingView>(R.id.settingView).setSubtitle("Enable auto-texting to allow your $offuceType to leave a review. Otherwise you will need to manually send invitations to your $offuceType.")
        showLoadingDialog()
        compositeDisposable.add(WeaveService.createRxService(ReviewSettingsService::class.java)
            .getReviewSettings()
            .doAfterTerminate {
                dismissLoadingDialog()
            }
            .subscribe(Consumer {
                // A null response does nothing, whereas a response with null data is treated like
                // a failure and closes the screen.
                if (it != null) {
                    if (it.data != null) {
                        reviewId = it.data.reviewID
                        if (it.data!=null)
                        requireView().findViewById<SettingView>(R.id.settingView).toggle.animateSwitched(it.data.isAutoText)

                        // Missing or empty site orders fall back to Google's order string.
                        if (it.data.siteOrder.isNullOrEmpty()) {
                            setupSocialMedia(ReviewSettingSocialMediaEnum.GOOGLE.order)
                        } else {
                            setupSocialMedia(it.data.siteOrder)
                        }
                        // Kept so the reset link can restore the last loaded message.
                        savedMessage=it.data.message
                        setupCustomizedMessage(it.data.message)

                        // A delay of zero or less leaves the spinner on its layout default.
                        if (it.data.timeToSend>0) {
                            val times :Array<String>  = resources.getStringArray(R.array.time_in_hours_arr)
                            var selectedTimeIndex = 0
                            // Pick the first entry whose leading digit matches the saved hours
                            for ((index, string) in times.withIndex()) {
                                // For example, a saved delay of 24 compares '2' and selects the
                                // first entry starting with '2'; if no entry matches, the index
                                // stays 0.
                                if (it.data.timeToSend.toString()[0] == string[0]) {
                                    selectedTimeIndex=index
                                    break
                                }
                            }
                            requireView().findViewById<Spinner>(R.id.spnrTime).setSelection(selectedTimeIndex)

                        }

                    } else {
                        closeAndGoBack()
                    }
                }
            }, Consumer {
                closeAndGoBack()
            })
        )
    }

    /**
     * Shared by the null-data and error paths of the load, so the user is told and sent back
     * instead of seeing an empty form.
     */
    private fun closeAndGoBack () {
        Toast.makeText(context, "Couldn't retrieve your settings , please try again ", Toast.LENGTH_SHORT).show()
        (activity as WeaveActivity).hideActionButton()

            activity?.supportFragmentManager?.popBackStack()

    }
    private fun setupSocialMedia (orderString:String) {

        // A new adapter is built for every load, so a refresh replaces the list and any unsaved
        // reordering.
        adapter = ReviewSettingRecyclerViewAdapter(ReviewSettingSocialMediaEnum.getListOrder(orderString))

        val callback = ItemMoveCallback(adapter)
        // The touch helper routes item gestures through ItemMoveCallback, which wraps this
        // adapter, so the resulting order is what Save later reads.
        val touchHelper = ItemTouchHelper(callback)
        touchHelper.attachToRecyclerView(requireView().findViewById<RecyclerView>(R.id.rv_review_setting))
        requireView().findViewById<RecyclerView>(R.id.rv_review_setting).adapter = adapter
    }

    private fun setupCustomizedMessage (customizedMessage:String) {

        requireView().findViewById<EditText>(R.id.ed_default_review).setText(customizedMessage)

        // The counter is set once here because the watcher below only fires on later edits.
        requireView().findViewById<TextView>(R.id.tv_char_num).text = requireView().findViewById<EditText>(R.id.ed_default_review).text?.length.toString()

        requireView().findViewById<EditText>(R.id.ed_default_review).addTextChangedListener( object : TextWatcher {

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(editable: Editable?) {
                // Recounts after every edit, including the text reset below.
                requireView().findViewById<TextView>(R.id.tv_char_num).text = editable?.length.toString()
            }

        })

        requireView().findViewById<TextView>(R.id.tv_reset).setOnClickListener {
            // Restores the message from the last successful load, discarding the user's edits.
            requireView().findViewById<EditText>(R.id.ed_default_review).setText(savedMessage)
        }

    }


    override fun shouldHideHeader(): Boolean {
        return false
    }

    override fun refreshData() {
        // Reloads from the service and repopulates every widget, overwriting unsaved changes.
        getSettingsData()
    }

    override fun getTitle(): String {
        return "Review Settings"
    }

    override fun getAppFeature(): App {
        return App.reviews
    }

    override fun onFragmentSetup(savedInstanceState: Bundle?) {
    }

}
