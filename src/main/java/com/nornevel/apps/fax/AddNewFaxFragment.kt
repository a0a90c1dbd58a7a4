/*
 * Lets the user build a new fax from photos and send it. An AddPhotoFragment child collects the
 * pages, and through its callback it keeps the next button enabled only while at least one photo
 * exists. onViewCreated must call init before openPhotoFragment, because init creates the child
 * that the transaction adds and that checkNextButton reads. Pressing next, after a confirmation
 * for large faxes, uploads the photos through FaxService with a loading dialog shown. The ID
 * returned by the upload opens a ForwardFaxFragment.
 */
package com.nornevel.apps.fax

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import com.nornevel.R
import com.nornevel.apps.fax.api.FaxService
import com.nornevel.common.UiUtilities
import com.nornevel.common.view.TextView
import com.nornevel.main.WeaveFragment
import com.nornevel.utils.AddPhotoFragment
import com.nornevel.utils.restful.WeaveService

class AddNewFaxFragment : WeaveFragment() {

    /**
     * Assigned in init, so reading it before init has run throws.
     */
    private lateinit var photoFragment: AddPhotoFragment

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_add_new_fax, container, false)
    }

    override fun onFragmentSetup(savedInstanceState: Bundle?) {

    }

    override fun refreshData() {

    }

    override fun getTitle(): String {
        return "New Fax"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        init()
        openPhotoFragment()
    }

    private fun init() {

        // The child calls back whenever its photo set may have changed, so the next button can
        // update.
        photoFragment = AddPhotoFragment.newInstance(object : AddPhotoFragment.AddPhotoFragmentCallback {
            override fun checkNextButton() {
                this@AddNewFaxFragment.checkNextButton()
            }
        })

        // Sets the starting button state, which is disabled when the child reports no photos.
        checkNextButton()

        (view!!.findViewById(R.id.nextStepButton) as TextView).setOnClickListener {

            // Large faxes get a warning before uploading
            if (photoFragment.getPhotos() != null && photoFragment.getPhotos().size > 5) {
                // For more than 5 pages (for example, 6) the upload waits for confirmation, and
                // since the dialog is not cancelable only its buttons close it.
                AlertDialog.Builder(context)
                        .setMessage("Faxes with more than 5 pages may have trouble sending over mobile connections. If you see an error please use Weave's desktop client to send your fax.")
                        .setTitle("Warning")
                        .setNegativeButton(R.string.picker_cancel, { dialogInterface, _ ->
                            dialogInterface.dismiss()
                        })
                        .setPositiveButton(R.string.ok, { dialogInterface: DialogInterface, _: Int ->
                            uploadPhotos()
                            // Cancel dismisses without uploading, so the user stays on this screen
                            // and can remove pages.
                            dialogInterface.dismiss()
                        })
                        .setCancelable(false)
                        .create()
                        .show()
            } else {
                uploadPhotos()
            }

        }
    }

    fun uploadPhotos() {
        showLoadingDialog()
        // Adding the subscription to compositeDisposable ties the request to the fragment's
        // disposal.
        val service = WeaveService.createRxService(FaxService::class.java)
        compositeDisposable.add(service.sendNewFax(photoFragment.getPhotos())
                .doAfterTerminate {
                    // Runs after both success and error, so the loading dialog never stays open
                    // once the request ends.
                    dismissLoadingDialog()
                }
                .subscribe({
                    it?.let {
                        // Navigation happens only when the response data holds an "ID" entry, and
                        // if it is missing nothing happens and no message is shown.
                        it.data.get("ID")?.let {
                            (weaveActivity).addFragment(ForwardFaxFragment.newInstance(it))
                        }
                    }

                }, { throwable ->
                    Toast.makeText(context, "Could not upload fax", Toast.LENGTH_SHORT).show()
                }))
    }


    private fun openPhotoFragment() {
        val ft = childFragmentManager.beginTransaction()
        // Places the photo picker in this layout's fragment_container.
        ft.add(R.id.fragment_container, photoFragment)
        ft.commit()
    }

    /**
     * Public so the child's callback can reach it, and it needs the view, so it must only run
     * after onViewCreated.
     */
    fun checkNextButton() {
        if (photoFragment.getPhotos().isEmpty()) {
            UiUtilities.enableDisableButton(view!!.findViewById(R.id.nextStepButton) as TextView, false)
        } else {
            UiUtilities.enableDisableButton(view!!.findViewById(R.id.nextStepButton) as TextView, true)
        }
    }
}
