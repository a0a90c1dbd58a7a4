package com.nornevel.apps.messages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.nornevel.R
import com.nornevel.main.WeaveFragment
import com.nornevel.scheduling.utils.PicassoUtils

import kotlin.jvm.JvmStatic

private const val PIC_URL = "pic_url"

/**
 * Use the [ViewImageFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class ViewImageFragment : WeaveFragment() {
    private var picUrl: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // picUrl stays null when the fragment is created without newInstance.
            picUrl = it.getString(PIC_URL)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_view_image, container, false)
    }

    override fun refreshData() {
        // view!! throws if this runs before onCreateView or after the view is destroyed.
        PicassoUtils.getLoader()
            .load(picUrl)
            .error(R.drawable.camera_placeholder)
            .placeholder(resources.getDrawable(R.drawable.camera_placeholder))
            .into(view!!.findViewById<ImageView>(R.id.imageview))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Called here because refreshData needs the inflated view to exist.
        refreshData()
    }

    override fun getTitle(): String {
        return "View Picture"
    }

    override fun onFragmentSetup(savedInstanceState: Bundle?) {

    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param picUrl String of the image url to display.
         * @return A new instance of fragment ViewImageFragment.
         */
        @JvmStatic
        fun newInstance(picUrl: String) =
            ViewImageFragment().apply {
                // Passing the URL in arguments lets it survive when the system recreates the
                // fragment.
                arguments = Bundle().apply {
                    putString(PIC_URL, picUrl)
                }
            }
    }
}
