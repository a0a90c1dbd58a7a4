/*
 * Shows the Lists screen as a RecyclerView of list categories, each with a count loaded from
 * ListService. Once the view exists, the adapter is attached and refreshData starts three
 * independent count requests. Each result is written into the adapter under its ListsEnum key. All
 * subscriptions go into compositeDisposable. Tapping an entry opens its fragment through
 * weaveActivity; quick fill fragments also store the value that addFragment returns in the
 * QuickFillDataHolder singleton.
 */
package com.nornevel.apps.lists.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.nornevel.R
import com.nornevel.apps.App
import com.nornevel.apps.lists.ListService
import com.nornevel.apps.lists.ListsEnum
import com.nornevel.apps.lists.adapter.ListsRecyclerAdapter
import com.nornevel.apps.lists.quickfill.QuickFillDataHolder
import com.nornevel.apps.lists.quickfill.QuickfillListFragment
import com.nornevel.common.GlobalHeaderIndicator
import com.nornevel.main.WeaveFragment
import com.nornevel.utils.restful.WeaveService

import io.reactivex.functions.Consumer

class ListsFragment : WeaveFragment(), GlobalHeaderIndicator {

    // Opens the selected list; quick fill lists remember the transaction id of their fragment
    private val adapter = ListsRecyclerAdapter { fragment -> weaveActivity.addFragment(fragment).also {
        if (fragment is QuickfillListFragment) {
            // it is the value addFragment returned, and it is saved only when the opened fragment
            // is a QuickfillListFragment.
            QuickFillDataHolder.getInstance().transactionId = it
        }
    } }
    private val listService: ListService = WeaveService.createRxService(ListService::class.java)

    override fun updateNavigationState() {
        super.updateNavigationState()
        // Turns the global header on and applies the "Lists" title each time the navigation state
        // is updated.
        weaveActivity.setGlobalHeaderOn()
        weaveActivity.title = this.title
    }

    override fun onResume() {
        super.onResume()
        weaveActivity.showActionbar()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_lists, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter and layout manager must both be attached before refreshData runs, so that
        // the count updates land on a list that is already bound.
        requireView().findViewById<RecyclerView>(R.id.lists_rv).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.lists_rv).layoutManager = LinearLayoutManager(context)
        // Counts are requested again each time the view is recreated, not just once per fragment
        // instance.
        refreshData()
    }

    override fun getAppFeature() = App.lists

    override fun shouldHideHeader() = false

    override fun refreshData() {
        // The three requests run independently, so their counts can arrive in any order.
        getBirthdays()
        getCollections()
        getOverdue()
    }

    override fun onFragmentSetup(savedInstanceState: Bundle?) {

    }

    private fun getBirthdays() {
        // The arguments are fixed values, and only active records are filtered in; a failure is
        // ignored and the birthday count keeps whatever value the adapter had.
        compositeDisposable.add(listService.getBirthdayCount("1","0","status~active").subscribe(Consumer{
            adapter.updateCount(ListsEnum.BIRTHDAY, it.data.count.toDouble())
        }, Consumer {

        }))
    }

    private fun getOverdue() {
        compositeDisposable.add(listService.getOverdueCount(null,null).subscribe(Consumer {
            adapter.updateCount(ListsEnum.OVERDUE, it.data.count.toDouble())
        }, Consumer {
            // On failure the overdue count is set to -1 instead of being left unchanged.
            adapter.updateCount(ListsEnum.OVERDUE, -1.toDouble())
        }))
    }

    private fun getCollections() {
        // Only the aging_0to30 bucket is requested, and its data.total is passed straight to the
        // adapter with no conversion; errors are ignored.
        compositeDisposable.add(listService.getCollectionCount("aging_0to30").subscribe(Consumer{
            adapter.updateCount(ListsEnum.COLLECTION, it.data.total)
        }, Consumer {

        }))
    }

    override fun getTitle() = "Lists"
}
