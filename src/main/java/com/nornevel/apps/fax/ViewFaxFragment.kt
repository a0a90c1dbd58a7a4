/*
 * Shows the pages of a fax as a scrolling list of bitmaps. newInstance stores the list on the
 * fragment, and onViewCreated hands it to ViewFaxRecyclerAdapter together with a
 * LinearLayoutManager. refreshData and onFragmentSetup do nothing, so the pages shown are the ones
 * given at creation.
 */
package com.nornevel.apps.fax

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.nornevel.R
import com.nornevel.apps.fax.adapter.ViewFaxRecyclerAdapter
import com.nornevel.main.WeaveFragment
import kotlin.jvm.JvmStatic

class ViewFaxFragment : WeaveFragment() {

    companion object {
        @JvmStatic
        fun newInstance(bitmapList : List<Bitmap>): ViewFaxFragment {
            val viewFaxFragment = ViewFaxFragment()
            // bitmapList is lateinit. onViewCreated throws if the fragment was built without this
            // assignment.
            viewFaxFragment.bitmapList = bitmapList
            return viewFaxFragment
        }
    }

    private lateinit var bitmapList : List<Bitmap>

    override fun getTitle(): String {
        return "View Fax"
    }

    override fun refreshData() {
    }

    override fun onFragmentSetup(savedInstanceState: Bundle?) {

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_view_fax,container,false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // LinearLayoutManager defaults to vertical orientation, which stacks the pages one below
        // another.
        view.findViewById<RecyclerView>(R.id.rv_pdf).layoutManager = LinearLayoutManager(activity)
        view.findViewById<RecyclerView>(R.id.rv_pdf).adapter = ViewFaxRecyclerAdapter(bitmapList)
    }
}
