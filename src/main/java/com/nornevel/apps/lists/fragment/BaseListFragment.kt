/*
 * Provides the base for the tabbed, paged list screens. Subclasses supply the list type, a
 * preference key and tab labels, and they load data through setAdapter, getItems and getData. On
 * view creation it wires the RecyclerView, builds the tabs, reselects the stored tab and fetches
 * templates. Each tab change resets the count header and paging state, then asks the subclass for
 * items. Scrolling to the bottom calls getData for the next page. Subclasses subscribe with
 * getOnNext and getOnError, which append results, stop paging on an empty page, and show no-data
 * or error text.
 */
package com.nornevel.apps.lists.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.tabs.TabLayout
import com.nornevel.R
import com.nornevel.apps.App
import com.nornevel.apps.lists.ListService
import com.nornevel.apps.lists.ListsEnum
import com.nornevel.apps.lists.TemplateResponse
import com.nornevel.apps.lists.adapter.DetailedListsAdapter
import com.nornevel.apps.lists.adapter.DividerItemDecoration
import com.nornevel.apps.lists.adapter.SmartListItemAccessor
import com.nornevel.apps.person.pages.PersonProfileFragment
import com.nornevel.common.GlobalHeaderIndicator
import com.nornevel.common.data.Person
import com.nornevel.common.view.TextView
import com.nornevel.main.WeaveFragment
import com.nornevel.prefs.Prefs
import com.nornevel.utils.restful.APIResponse
import com.nornevel.utils.restful.WeaveService

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import java.text.DecimalFormat

abstract class BaseListFragment : WeaveFragment(), GlobalHeaderIndicator {

    lateinit var service: ListService
    lateinit var listEnum: ListsEnum
    val detailedListsAdapter: DetailedListsAdapter = DetailedListsAdapter()
    private lateinit var layoutManager: LinearLayoutManager
    /**
     * Holds only the templates subscription, which is disposed in onDestroyView.
     */
    private var disposable: Disposable? = null
    var templates: TemplateResponse? = null
    val PAGE_COUNT = 50
    private lateinit var prefString: String
    private lateinit var labels: Array<String>
    /**
     * Set once a page comes back empty, and cleared on every tab change.
     */
    var noMoreToLoad: Boolean = false

    override fun shouldHideHeader(): Boolean {
        return false
    }

    override fun getAppFeature(): App {
        return App.lists
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        service = WeaveService.createRxService(ListService::class.java)
        layoutManager = LinearLayoutManager(activity)
        view.findViewById<RecyclerView>(R.id.smartListView).layoutManager = layoutManager
        view.findViewById<RecyclerView>(R.id.smartListView).addItemDecoration(DividerItemDecoration(activity, null, false, true))
        view.findViewById<RecyclerView>(R.id.smartListView).adapter = detailedListsAdapter
        // These must be filled before setupTabs, because building and selecting tabs reads labels
        // and prefString and starts getItems.
        listEnum = getEnum()
        prefString = getPrefString()
        labels = getLabels()
        setupTabs()
        getTemplates()

        detailedListsAdapter.setPersonImageSelectListener { person: Person ->
            val fragment = PersonProfileFragment.newInstance(person)
            weaveActivity.addFragment(fragment)
        }

        view.findViewById<RecyclerView>(R.id.smartListView).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // A value of false for direction 1 means the list is at its bottom. Loading is
                // skipped while a request's dialog is up or after an empty page.
                if (!recyclerView.canScrollVertically(1)) {
                    if (!isLoadingDialogShowing && !noMoreToLoad)
                        getData()
                }
            }
        })
    }

    abstract fun setAdapter()

    abstract fun getEnum() : ListsEnum

    abstract fun getPrefString() : String

    abstract fun getLabels() : Array<String>

    abstract fun getItems(tabPosition: Int)

    /**
     * With a count of 0 the number stays hidden and the label becomes the no-data text. For
     * COLLECTION the count is shown as money, so 1234567 becomes $1,234,567. The zero check runs
     * last, so it also replaces the COLLECTION label.
     */
    fun setCount(count: Int) {
        view!!.findViewById<TextView>(R.id.tvCount).visibility = if(count > 0) View.VISIBLE else View.GONE
        view!!.findViewById<TextView>(R.id.tvCountLabel).visibility = View.VISIBLE
        view!!.findViewById<TextView>(R.id.tvCount).text = "" + count
        view!!.findViewById<TextView>(R.id.tvCountLabel).text = listEnum.getTitle()
        if (listEnum == ListsEnum.COLLECTION) {
            view!!.findViewById<TextView>(R.id.tvCountLabel).text = "Uncollected Revenue"
            val format = DecimalFormat("###,###,###,###")
            view!!.findViewById<TextView>(R.id.tvCount).text = "$" + format.format(count)
        }
        if (count == 0) {
            view!!.findViewById<TextView>(R.id.tvCountLabel).text = listEnum.getNoData()
        }
    }

    abstract fun getData()

    override fun onFragmentSetup(savedInstanceState: Bundle?) {
    }

    override fun onDestroyView() {
        disposable?.dispose()
        super.onDestroyView()
    }

    // Loads the templates into [templates].
    private fun getTemplates() {
        showLoadingDialog()
        val service = WeaveService.createRxService(ListService::class.java)
        // On error the loading dialog is dismissed both in the error handler and in
        // doAfterTerminate.
        disposable = service.templates
                .doAfterTerminate { dismissLoadingDialog() }
                .subscribe({ response: APIResponse<TemplateResponse>? ->
                    if (response != null) {
                        templates = response.data
                    } else {
                        Toast.makeText(context, "Error in getting templates", Toast.LENGTH_SHORT).show()
                    }
                }, {
                    dismissLoadingDialog()
                    Toast.makeText(context, "Error in getting templates", Toast.LENGTH_SHORT).show()
                })
    }

    private fun setupTabs() {
        // Tabs are added in label order, so a tab's position is the index of its label.
        for (label in labels) {
            view!!.findViewById<TabLayout>(R.id.listFilterTabs)
                    .addTab(view!!.findViewById<TabLayout>(R.id.listFilterTabs).newTab().setText(label))
        }
        view!!.findViewById<TabLayout>(R.id.listFilterTabs).addOnTabSelectedListener(object: TabLayout.OnTabSelectedListener {
            // The first tab added is selected before this listener exists, so restoring position 0
            // arrives as a reselect. Handling reselect like select is what loads that case.
            override fun onTabReselected(tab: TabLayout.Tab) {
                tabSelected(tab.position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                tabSelected(tab.position)
            }

        })
        // If the stored position has no tab, getTabAt gives null and nothing is selected or
        // loaded.
        view!!.findViewById<TabLayout>(R.id.listFilterTabs).getTabAt(Prefs.getListFilter(prefString, 0))?.select()
    }

    override fun refreshData() {
        // Reloads whichever tab is currently selected, as if it had just been chosen.
        tabSelected(view!!.findViewById<TabLayout>(R.id.listFilterTabs).selectedTabPosition)
    }

    private fun tabSelected(position: Int) {
        // Reset the paging flag and header so the new tab starts from an empty state. The position
        // is saved so setupTabs restores it next time.
        noMoreToLoad = false
        view!!.findViewById<LinearLayout>(R.id.llCountContainer).visibility = View.VISIBLE
        view!!.findViewById<TextView>(R.id.tvCount).visibility = View.GONE
        view!!.findViewById<TextView>(R.id.tvCountLabel).text = ""
        view!!.findViewById<TextView>(R.id.tvStatus).text = ""
        Prefs.setListFilter(prefString, position)
        detailedListsAdapter.refresh()
        setAdapter()
        getItems(position)
    }

    /**
     * Null data leaves everything unchanged. Non-empty data is appended. Empty data is appended as
     * nothing and sets noMoreToLoad, which stops further scroll loads.
     */
    open fun <T: SmartListItemAccessor> getOnNext(): Consumer<APIResponse<ArrayList<T>>> {
        return Consumer { response ->
            if (response.data != null) {
                detailedListsAdapter.addItems(response.data!!)
                checkNoData()
            }
            if (response.data != null && response.data!!.isEmpty()) {
                noMoreToLoad = true
            }
        }
    }

    private fun checkNoData() {
        // This acts only when the adapter holds no items at all, so an empty later page after
        // earlier results shows no message.
        if (detailedListsAdapter.itemCount == 0) {
            view!!.findViewById<LinearLayout>(R.id.llCountContainer).visibility = View.GONE
            view!!.findViewById<TextView>(R.id.tvStatus).text = listEnum.getNoData()
        }
    }

    fun getOnError(): Consumer<Throwable> {
        // noMoreToLoad is left unchanged, so scrolling to the bottom again will call getData once
        // more.
        return Consumer {
            view!!.findViewById<LinearLayout>(R.id.llCountContainer).visibility = View.GONE
            view!!.findViewById<TextView>(R.id.tvStatus).text = "Error loading " + listEnum.getTitle()
        }
    }

}
