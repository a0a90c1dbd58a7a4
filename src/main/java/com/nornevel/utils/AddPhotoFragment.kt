/*
 * Fragment that lets the user add photos from the camera or gallery through an image picker
 * activity and shows them in a grid backed by OnboardingPhotoSelectAdapter. It also turns the
 * chosen photos into multipart upload parts. Each pick saves to a numbered file in the cache
 * directory, and the result handler rebuilds that same path from the saved counter and hands its
 * URI to the adapter. New results, and the lambda given to the adapter, notify the host through
 * AddPhotoFragmentCallback.
 */
package com.nornevel.utils

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.GridView
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.nornevel.R
import com.nornevel.apps.onboarding.OnboardingPhotoSelectAdapter
import com.nornevel.apps.person.view.PictureSelectDialog
import com.nornevel.common.activity.ImageHelperActivity
import com.nornevel.common.view.TextView
import com.nornevel.utils.restful.item.PhotoService
import java.io.File
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class AddPhotoFragment : Fragment() {

    companion object {
        /**
         * Options are set as fields, not arguments; onSaveInstanceState persists the two flags and
         * the counter, but the callback object itself is not saved.
         */
        fun newInstance(addPhotoFragmentCallback: AddPhotoFragmentCallback,
                        shouldHideBoarders: Boolean = false,
                        shouldLimitToOne: Boolean = false)
                : AddPhotoFragment {
            val fragment = AddPhotoFragment()
            fragment.addPhotoFragmentCallback = addPhotoFragmentCallback
            fragment.shouldHideBoarders = shouldHideBoarders
            fragment.shouldLimitToOne = shouldLimitToOne
            return fragment
        }
    }

    private var adapter: OnboardingPhotoSelectAdapter? = null
    private var addPhotoFragmentCallback: AddPhotoFragmentCallback? = null
    /**
     * Counts picker launches and names the output file, so the first pick writes cropped_image1
     * and the next cropped_image2, and no earlier file is overwritten.
     */
    private var requestNumber = 0
    private val REQUEST_CODE_IMAGE = 322
    private var shouldHideBoarders = false
    private var shouldLimitToOne = false

    interface AddPhotoFragmentCallback {
        fun checkNextButton()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            requestNumber = savedInstanceState.getInt("requestNumber", requestNumber)
            shouldHideBoarders = savedInstanceState.getBoolean("shouldHideBoarders", shouldHideBoarders)
            shouldLimitToOne = savedInstanceState.getBoolean("shouldLimitToOne", shouldLimitToOne)
        }
        // After recreation the callback field is null, so the parent fragment, or else the
        // activity, is used if it implements the interface; otherwise it stays null and
        // checkNextButton does nothing.
        if (addPhotoFragmentCallback == null) {
            addPhotoFragmentCallback = (parentFragment ?: activity) as? AddPhotoFragmentCallback
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("requestNumber", requestNumber)
        outState.putBoolean("shouldHideBoarders", shouldHideBoarders)
        outState.putBoolean("shouldLimitToOne", shouldLimitToOne)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.add_photo_widget, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // takePhoto and checkNextButton are property initializers, so they are already set when
        // the view is created and can be handed to the adapter here.
        adapter = OnboardingPhotoSelectAdapter(checkNextButton, takePhoto, shouldLimitToOne)
        requireView().findViewById<GridView>(R.id.myGridView).adapter = adapter

        if (shouldHideBoarders) {
            hideBoarders()
        }

        if(shouldLimitToOne){
            // With a single photo allowed, the grid collapses to one column that wraps its width
            // and fills the parent's height.
            requireView().findViewById<GridView>(R.id.myGridView).numColumns = 1
            requireView().findViewById<GridView>(R.id.myGridView).layoutParams =
                    LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT)
        }
    }

    val takePhoto: () -> Unit = {
        PictureSelectDialog(activity).setOnSourceSelectListener(object : PictureSelectDialog.OnSourceSelectListener {
            override fun onCameraSelect() {
                startImageSelection(0)
            }

            override fun onGallerySelect() {
                startImageSelection(1)
            }
        }).show()
    }

    private fun startImageSelection(mode: Int) {
        // The counter is incremented before the path is built and is saved across recreation, so
        // onActivityResult can rebuild the same file path even if the fragment was recreated while
        // the picker was open.
        requestNumber++
        val imagePickerIntent = Intent(activity, ImageHelperActivity::class.java)
        // Mode 0 is sent for the camera choice and 1 for the gallery choice.
        imagePickerIntent.putExtra("actionMode", mode)
        imagePickerIntent.putExtra("filePath", File(activity!!.cacheDir, "cropped_image$requestNumber").absolutePath)
        imagePickerIntent.putExtra("network_class_name", PhotoService::class.java.name)
        startActivityForResult(imagePickerIntent, REQUEST_CODE_IMAGE)
    }

    val checkNextButton: () -> Unit = {
        addPhotoFragmentCallback?.checkNextButton()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Cancelled or failed picks add nothing, but the counter has already moved, so the next
        // attempt writes a new file name.
        if (requestCode == REQUEST_CODE_IMAGE && resultCode == Activity.RESULT_OK) {
            adapter?.addImageUri(Uri.fromFile(File(activity!!.cacheDir, "cropped_image$requestNumber")))
            checkNextButton()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun hideBoarders() {
        requireView().findViewById<LinearLayout>(R.id.parent_layout).background = null
        requireView().findViewById<TextView>(R.id.add_photos_tv).visibility = View.GONE
        requireView().findViewById<View>(R.id.separator).visibility = View.GONE
        // Replaces the layout params with FrameLayout params that wrap both dimensions.
        requireView().findViewById<LinearLayout>(R.id.parent_layout).layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Returns one part per adapter image, in adapter order, each a form field named files with the
     * file path as filename and an image/jpeg body. With no adapter yet the array is empty, and
     * three images give parts at indexes 0, 1 and 2.
     */
    fun getPhotos(): Array<MultipartBody.Part?> {
        var returnArray: Array<MultipartBody.Part?> = if (adapter != null) {
            Array(adapter!!.arrayOfImages.size) { null }
        } else {
            Array(0) { null }
        }
        var i = 0
        adapter?.let { properAdapter ->
            for (photo in properAdapter.arrayOfImages) {
                val file = File(photo.path)
                val requestBody = RequestBody.create(MediaType.parse("image/jpeg"), file)
                val fileToUpload = MultipartBody.Part.createFormData("files", file.path, requestBody)
                returnArray[i] = fileToUpload
                i++
            }
        }
        return returnArray
    }
}
