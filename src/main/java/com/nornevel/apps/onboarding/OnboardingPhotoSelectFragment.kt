/*
 * Onboarding step that collects photos of a phone bill through an embedded AddPhotoFragment and
 * uploads them. The child fragment calls back whenever its photos change, and checkNextButton
 * enables the next button only while it holds photos. Tapping next uploads those photos with a
 * loading dialog shown. On success it stores the response in PortingPayload.sharedPayload and
 * moves on to OnboardingProviderFragment. If the call fails or returns no data, it shows a toast
 * instead.
 */
package com.nornevel.apps.onboarding

import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.widget.Toast

import com.nornevel.R
import com.nornevel.common.UiUtilities
import com.nornevel.common.dialog.LoadingDialog
import com.nornevel.common.view.TextView
import com.nornevel.main.WeaveFragment
import com.nornevel.scheduling.utils.bind
import com.nornevel.scheduling.utils.onClick
import com.nornevel.utils.AddPhotoFragment
import com.nornevel.utils.restful.WeaveService
import com.nornevel.apps.onboarding.api.OnboardingService

import io.reactivex.Flowable

class OnboardingPhotoSelectFragment : WeaveFragment() {

    override fun getTitle(): String {
        return "Phone Porting Setup"
    }

    private val removeButton: TextView by bind(R.id.removeButton)
    private val tvInfoText: TextView by bind(R.id.tvInfoText)
    private val nextStepButton: TextView by bind(R.id.nextStepButton)

    private val REQUEST_CODE_IMAGE = 322

    private var requestNumber: Int = 0
    private var adapter: OnboardingPhotoSelectAdapter? = null
    private val billingImages: ArrayList<Uri> = ArrayList()

    private val GALLERY = 1
    private val CAMERA = 2

    lateinit var photoFragment : AddPhotoFragment

    override fun onFragmentSetup(savedInstanceState: Bundle?) {
        // The layout is set before onSetup because onSetup reads views bound by id from it.
        setContentView(R.layout.fragment_onboarding_photo_select)

        onSetup()
    }

    override fun refreshData() {

    }

    fun onSetup() {
        val string = "Take a photo of each page of your current phone bill. Add more as needed."
        val font = SpannableString(string)
        // Bolds from the start of "each" to the start of " of your curr": "each" begins at index
        // 16 and the span ends at 25, covering "each page".
        font.setSpan(
            StyleSpan(Typeface.BOLD),
            string.indexOf("each"),
            string.indexOf(" of your curr"),
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )

        tvInfoText.text = font



        // The callback forwards the child's photo changes to this fragment's checkNextButton, so
        // the button tracks additions and removals.
        photoFragment = AddPhotoFragment.newInstance(object: AddPhotoFragment.AddPhotoFragmentCallback {
            override fun checkNextButton() {
                this@OnboardingPhotoSelectFragment.checkNextButton()
            }


        })

        val transaction = childFragmentManager.beginTransaction()
        transaction.add(R.id.fragment_container, photoFragment)
        transaction.commit()

        nextStepButton.onClick {
            // Photos are read when the button is tapped, so the upload uses whatever the child
            // holds at that moment.
            val uris = photoFragment.getPhotos()
            val loading = LoadingDialog(context!!)
            loading.show()

            val dispose = WeaveService.createRxService(OnboardingService::class.java)
                .uploadBillImages(uris)
                .flatMap {
                    if (it.data != null) {
                        Flowable.just(it.data)
                    } else {
                        Flowable.error(Throwable())
                    }
                }
                .doAfterTerminate {
                    loading.dismiss()
                }
                .subscribe({
                    // The payload is stored before the next fragment is added, so that fragment
                    // can read it.
                    PortingPayload.sharedPayload = it
                    weaveActivity.addFragment(OnboardingProviderFragment())
                }, {
                    Toast.makeText(
                        context,
                        "Unable to upload Image. If this problem persists please contact your Onboarder",
                        Toast.LENGTH_SHORT
                    ).show()
                })

            // The subscription is kept in compositeDisposable alongside the fragment's other
            // subscriptions.
            compositeDisposable.add(dispose)
        }

        // Sets the button's starting state once setup is complete.
        checkNextButton()
    }

    fun checkNextButton()   {
        // The button is enabled only when the child fragment reports at least one photo.
        if (photoFragment.getPhotos().isEmpty()) {
            UiUtilities.enableDisableButton(nextStepButton, false)
        } else {
            UiUtilities.enableDisableButton(nextStepButton, true)
        }
    }


}
