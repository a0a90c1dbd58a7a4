/*
 * Shows a paged fax history with Received and Sent tabs, and lets the user view, delete or forward
 * each fax. callFaxList asks for pages of 50, using the size of faxList as the offset and
 * direction as the filter, and appends each page to faxList. A tab switch, refresh, unhide or
 * delete first empties faxList, so the next fetch starts again at offset 0. Viewing saves the
 * downloaded body as a temporary PDF, renders every page to a bitmap, deletes the file and opens a
 * viewer. While the loading dialog is showing, scrolling to the bottom does not start another page
 * load.
 */
package com.nornevel.apps.fax

import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.tabs.TabLayout
import com.nornevel.R
import com.nornevel.apps.App
import com.nornevel.apps.fax.adapter.FaxRecyclerAdapter
import com.nornevel.apps.fax.api.FaxService
import com.nornevel.common.GlobalHeaderIndicator
import com.nornevel.common.dialog.LoadingDialog
import com.nornevel.common.dialog.OkAlertDialog
import com.nornevel.common.view.TextView
import com.nornevel.main.NotificationManager
import com.nornevel.main.WeaveFragment
import com.nornevel.utils.writeResponseBodyToDisk
import com.nornevel.utils.restful.WeaveService

import java.io.File
import java.io.IOException
import java.util.concurrent.Callable

import okhttp3.ResponseBody

class FaxHomeFragment : WeaveFragment(), GlobalHeaderIndicator {

    private var loadingDialog: LoadingDialog? = null
    private lateinit var adapter: FaxRecyclerAdapter
    /**
     * Set true when the server returns an empty page. Reset whenever callFaxList starts with an
     * empty list. While true, scrolling to the bottom fetches nothing.
     */
    private var noMoreToLoad = false
    /**
     * Holds every page loaded so far. Its size is the offset sent to the server.
     */
    internal var faxList: MutableList<FaxHomeItem> = mutableListOf()
    /**
     * Either "receive" or "sent". It is sent as the filter, and adapter.updateData gets true only
     * for "receive".
     */
    private var direction = "receive"
    /**
     * The Boolean this returns comes from compositeDisposable.add, not from the delete. The
     * outcome of the delete only arrives later, in the subscribe callbacks.
     */
    internal val deleteItem: (String) -> Boolean = { id: String ->

        showLoadingDialog()
        val disposable = WeaveService.createRxService(FaxService::class.java)
            .deleteFax(id)
            .doAfterTerminate {
                dismissLoadingDialog()
            }
            .subscribe(
                {
                    OkAlertDialog(
                        "Fax Deleted",
                        "Your fax was successfully deleted!",
                        Callable {
                            // The list is emptied before reloading, so the fetch starts at offset
                            // 0 and the deleted fax is gone from the rows.
                            faxList = mutableListOf()
                            callFaxList()
                        },
                        requireContext()
                    ).show()
                },
                {
                    Toast.makeText(
                        context,
                        "Could not delete fax",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            )
        compositeDisposable.add(disposable)
    }

    override fun updateNavigationState() {
        super.updateNavigationState()
        weaveActivity.setGlobalHeaderOn()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_fax_home, container, false)
    }

    override fun onAnimationFinished() {
        super.onAnimationFinished()
        NotificationManager.getInstance()?.cancelFax()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Resetting here gives a new view the Received tab at offset 0, which matches tab 0 being
        // selected in setTabs.
        faxList = mutableListOf()
        direction = "receive"
        setTabs()
        setListeners()
        // This must run before callFaxList, because its callbacks use the lateinit adapter.
        setupRecyclerView()
        callFaxList()
    }

    override fun onResume() {
        super.onResume()
        weaveActivity.showActionbar()
    }

    override fun refreshData() {
        faxList = mutableListOf()
        callFaxList()
    }

    private fun setTabs() {
        requireView().findViewById<TabLayout>(R.id.listFilterTabs).addTab(
            requireView().findViewById<TabLayout>(R.id.listFilterTabs).newTab().setText("Received")
        )
        requireView().findViewById<TabLayout>(R.id.listFilterTabs).addTab(
            requireView().findViewById<TabLayout>(R.id.listFilterTabs).newTab().setText("Sent")
        )
        // Tab 0 is selected before the listener is attached, so this does not start a second fetch
        // next to the one in onViewCreated.
        requireView().findViewById<TabLayout>(R.id.listFilterTabs).getTabAt(0)?.select()
        requireView().findViewById<TabLayout>(R.id.listFilterTabs).addOnTabSelectedListener(object: TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {}

            override fun onTabUnselected(tab: TabLayout.Tab?) {}

            override fun onTabSelected(tab: TabLayout.Tab) {
                // Position 0 is Received, and any other position is treated as "sent".
                direction = if(tab.position == 0) "receive" else "sent"
                faxList = mutableListOf()
                callFaxList()
            }

        })
    }

    override fun getTitle(): String {
        return "Fax"
    }

    private fun setupRecyclerView() {

        adapter = FaxRecyclerAdapter(object : FaxRecyclerAdapter.FaxRecyclerCallback {
            override fun viewItem(faxId: String) {
                showLoadingDialog()
                val disposable = WeaveService.createRxService(FaxService::class.java)
                    .viewFax(faxId)
                    .doAfterTerminate {
                        dismissLoadingDialog()
                    }
                    .subscribe(
                        {
                            val bitmaps = writeBodyToDisk(it)
                            // An empty list means the download, the write or the render failed, so
                            // only a toast is shown.
                            if (bitmaps.isNotEmpty()) weaveActivity.addFragment(
                                ViewFaxFragment.newInstance(bitmaps)
                            )
                            else Toast.makeText(
                                context,
                                "Could not view Fax",
                                Toast.LENGTH_SHORT
                            ).show()
                        },
                        {
                            Toast.makeText(
                                context,
                                "Could not view Fax",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    )
                compositeDisposable.add(disposable)
            }

            override fun deleteItem(faxId: String) {
                deleteItem.invoke(faxId)
            }

            override fun forwardItem(mediaId: String) {
                weaveActivity.addFragment(ForwardFaxFragment.newInstance(mediaId))
            }
        })
        requireView().findViewById<RecyclerView>(R.id.rv_fax_history).layoutManager =
            LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.rv_fax_history).adapter = adapter
    }

    /**
     * Saves the body as WEAVE_FILE_NAME, renders it with getBitmaps, then deletes the file that
     * writeResponseBodyToDisk returned. Any IOException, or any render exception, gives an empty
     * list instead.
     */
    internal fun writeBodyToDisk(body: ResponseBody): MutableList<Bitmap> {

        var bitmap = mutableListOf<Bitmap>()
        try {

            val futureStudioIconFile = writeResponseBodyToDisk(body, WEAVE_FILE_NAME, context)

            try {
                bitmap = getBitmaps()
            } catch (e: Exception) {
                // an unreadable PDF leaves the list empty
            }

            // The file is deleted even when rendering failed. This step is skipped only when the
            // write itself throws an IOException.
            futureStudioIconFile?.delete()

        } catch (e: IOException) {
        }

        return bitmap
    }

    @Throws(IOException::class)
    private fun getBitmaps(): MutableList<Bitmap> {

        // Reads the file by the same name from the app's external files directory.
        val file = File(
            context?.getExternalFilesDir(null).toString() + File.separator + WEAVE_FILE_NAME
        )

        val fileDescriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
        // If the constructor fails, the renderer never took the descriptor, so it is closed here
        // before the exception is thrown again.
        val pdfRenderer = try {
            PdfRenderer(fileDescriptor)
        } catch (e: Exception) {
            fileDescriptor.close()
            throw e
        }

        val bitmaps = mutableListOf<Bitmap>()
        try {
            // PdfRenderer allows only one open page at a time, so each page is closed before the
            // next one is opened.
            for (pageIndex in 0 until pdfRenderer.pageCount) {
                val page = pdfRenderer.openPage(pageIndex)
                try {
                    // The bitmap matches the page's size in points. For example, a 612 by 792 page
                    // at 4 bytes per pixel uses 1,938,816 bytes, and every page is kept in memory.
                    val bitmap = Bitmap.createBitmap(
                        page.width,
                        page.height,
                        Bitmap.Config.ARGB_8888
                    )
                    /**pdfRenderer renders the page to the given bitmap
                     *  Here we pass null for rect (which indicate whole page is to be rendered)
                     *  and RENDER_MODE_FOR_DISPLAY as the render mode as we are displaying it
                     * */
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                    bitmaps.add(bitmap)
                } finally {
                    page.close()
                }
            }
        } finally {
            // Closing the renderer also closes the file descriptor it was given.
            pdfRenderer.close()
        }

        return bitmaps
    }

    internal fun callFaxList() {
        showLoadingDialog()
        // An empty list means a fresh load, so paging is allowed again.
        if (faxList.isEmpty()) noMoreToLoad = false
        // The page size is "50" and the offset is the current list size. After two full pages the
        // offset is "100".
        val disposable = WeaveService.createRxService(FaxService::class.java)
            .get("50", faxList.size.toString(), direction)
            .doAfterTerminate {
                dismissLoadingDialog()
            }
            .subscribe(
                {
                    // Results that arrive while the fragment is not resumed are dropped.
                    // doAfterTerminate still dismisses the dialog.
                    if (!this.isResumed) return@subscribe

                    // Only an empty page marks the end. A page with fewer than 50 items does not,
                    // so the next scroll to the bottom fetches once more, gets an empty page and
                    // then sets the flag.
                    if(it.data != null && it.data.isEmpty()) {
                        noMoreToLoad = true
                    }

                    faxList.addAll(it.data)

                    // The adapter is given this same list instance, which is appended to on every
                    // page.
                    adapter.updateData(direction == "receive", faxList)
                },
                {
                    Toast.makeText(
                        context,
                        "Unable to retrieve fax history",
                        Toast.LENGTH_SHORT
                    ).show()
                    // On failure the rows are only redrawn when the list is empty. This clears
                    // stale rows after a reset and keeps rows already loaded.
                    if (faxList.isEmpty()) adapter.updateData(direction == "receive", faxList)
                }
            )
        compositeDisposable.add(disposable)
    }

    override fun getAppFeature(): App {
        return App.fax
    }

    override fun onFragmentSetup(savedInstanceState: Bundle?) {
    }


    override fun shouldHideHeader(): Boolean {
        return false
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // The view check skips a reload when the fragment is shown again without a view. Otherwise
        // the list reloads from offset 0.
        if(!hidden && this.view != null) {
            faxList = mutableListOf()
            weaveActivity.setTitle("Fax")
            callFaxList()
        }
    }

    private fun setListeners() {
        requireView().findViewById<TextView>(R.id.btn_new_fax).setOnClickListener {
            weaveActivity.addFragment(AddNewFaxFragment())
        }
        requireView().findViewById<RecyclerView>(R.id.rv_fax_history).addOnScrollListener(object: RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // canScrollVertically(1) is false at the bottom of the list. The dialog check
                // stops duplicate requests while one is still pending.
                if (!recyclerView.canScrollVertically(1) && !isLoadingDialogShowing() && !noMoreToLoad) {
                    callFaxList()
                }
            }
        })
    }

    companion object {

        /**
         * writeBodyToDisk and getBitmaps must both use this one fixed name to meet at the same
         * file.
         */
        private const val WEAVE_FILE_NAME = "weave_temp_file.pdf"
    }

}
