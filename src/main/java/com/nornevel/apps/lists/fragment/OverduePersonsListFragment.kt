/*
 * Shows overdue persons in four tabs by age range and opens a person's profile when one is tapped.
 * getItems maps the tab index to a pair of day bounds and stores them in fields. It then loads a
 * page of rows through getData and asks for the matching total with getOverdueCount. Both requests
 * read the same stored bounds.
 */
package com.nornevel.apps.lists.fragment

import com.nornevel.apps.lists.ListsEnum
import com.nornevel.apps.lists.adapter.SmartListItemView
import com.nornevel.apps.person.pages.PersonProfileFragment
import com.nornevel.common.data.Person

import io.reactivex.functions.Consumer

class OverduePersonsListFragment : BaseListFragment() {

    /**
     * Tab indices 0 to 3 follow the order of getLabels.
     */
    var FILTER_6_MONTH = 0
        private set
    private var daysBack: String? = null
    private var endDay: String? = null

    val FILTER_12_MONTH = 1
    val FILTER_18_MONTH = 2
    val FILTER_18_MONTH_PLUS = 3

    override fun setAdapter() {
        detailedListsAdapter.setPersonSelectListener(object :
            SmartListItemView.OnPersonSelectListener {
            override fun onPersonSelected(person: Person) {
                val fragment = PersonProfileFragment.newInstance(person)

                // The profile is opened only if newInstance returns a fragment.
                fragment?.let {
                    addFragment(it)
                }
            }
        })
    }

    override fun getItems(tabPosition: Int) {
        if (tabPosition == FILTER_6_MONTH) {
            // 6 months
            endDay = "0"
            // endDay is the near bound and daysBack the far one. For example, tab 1 asks for items
            // between 182 and 365 days.
            daysBack = "182"
        } else if (tabPosition == FILTER_12_MONTH) {
            // 12 months
            endDay = "182"
            daysBack = "365"
        } else if (tabPosition == FILTER_18_MONTH) {
            // 18 months
            endDay = "365"
            daysBack = "547"
        } else if (tabPosition == FILTER_18_MONTH_PLUS) {
            // 18+ months
            endDay = "547"
            // A null daysBack leaves the far end open, so the 18+ tab covers everything past 547
            // days.
            daysBack = null
        } else {
            // Default to 18+ months
            endDay = "547"
            daysBack = null
        }

        // getData clears compositeDisposable, so it must run before the count request is added, or
        // that request would be disposed.
        getData()

        compositeDisposable.add(
            service.getOverdueCount(
                daysBack,
                endDay
            ).subscribe(Consumer
            { apiResponse ->
                setCount(apiResponse.data.count)
            })
            { throwable: Throwable? -> }
        )
    }

    override fun getData() {
        showLoadingDialog()
        // Disposes any request still pending, including an earlier tab's count, before the new
        // page request starts.
        compositeDisposable.clear()
        compositeDisposable.add(
            service.getOverdues(
                daysBack, endDay, PAGE_COUNT.toString(), detailedListsAdapter.itemCount.toString(), null, "status~active"
            )
                .doAfterTerminate {
                    // Runs on success and on error alike, so the loading dialog always closes.
                    dismissLoadingDialog()
                }.subscribe(
                    getOnNext(),
                    getOnError()
                )
        )
    }

    override fun getEnum() = ListsEnum.OVERDUE

    override fun getLabels() = arrayOf("0-6 Mo", "6-12 Mo", "12-18 Mo", "18+ Mo")

    override fun getTitle(): String = ListsEnum.OVERDUE.title

    override fun getPrefString(): String {
        return "list_overdue_filter"
    }
}
