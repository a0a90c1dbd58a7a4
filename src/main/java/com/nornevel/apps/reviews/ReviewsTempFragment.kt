/*
 * Shows a paged list of reviews under two tabs, online and private, below a header of review
 * totals. Tab changes, the sort buttons and the rating spinner each swap in a fresh reviews list
 * and call loadReviews. loadReviews requests 20 records at an offset equal to the number already
 * held and appends them. Scrolling near the end asks for the next page only while the progress bar
 * is hidden, so that bar is the single in-flight marker. setupInitViews fills the header and
 * starts the first load; refreshData repeats it, or hands over to ReviewsFragment when
 * reviewsIntegrated is on.
 */
package com.nornevel.apps.reviews

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Toast

import com.google.android.material.tabs.TabLayout
import com.nornevel.R
import com.nornevel.Weave
import com.nornevel.apps.App
import com.nornevel.apps.analytics.recall.ReviewDialog
import com.nornevel.apps.reviews.api.ReviewsService
import com.nornevel.apps.reviews.models.ReviewRecord
import com.nornevel.common.GlobalHeaderIndicator
import com.nornevel.common.adapter.InfiniteScrollListener
import com.nornevel.main.WeaveFragment
import com.nornevel.prefs.CredentialPrefs
import com.nornevel.utils.restful.WeaveService

import java.util.ArrayList

import kotlinx.android.synthetic.main.fragment_reviews.*

class ReviewsTempFragment : WeaveFragment(), ReviewsListAdapter.ReviewSelectionListener, GlobalHeaderIndicator {
    // Backing list for the current tab and filters. Each reset replaces it with a new instance
    // instead of clearing it, so a page still loading for the old instance can be recognised and
    // dropped.
    var reviews: MutableList<ReviewRecord> = ArrayList()
    // Sort key sent only with online-review requests; tvNewest restores this value and tvOldest
    // switches to the key without the leading minus.
    var orderByFilter = "-date_published"
    private var reviewsDisplayed: MutableList<out ReviewRecord> = ArrayList()
    private lateinit var reviewsListAdapter: ReviewsListTempAdapter
    // Rating bounds for online-review requests, set by the spinner; 0 to 5 is the unfiltered
    // range.
    var fromRating = 0f
    var toRating = 5f
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_reviews, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter must exist before listeners, tabs and the initial load run, since each of
        // them hands records to it.
        reviewsListAdapter = ReviewsListTempAdapter(context)
        // Anchors any vertical scaling of the header at its top edge.
        reviewsHeaderLayout.pivotY = 0f
        lvReviews.adapter = reviewsListAdapter
        weaveActivity.setGlobalHeaderOn()

        setListeners()
        setupTabView()

        setupInitViews()
    }

    private fun setupTabView() {
        // TabLayout selects the first tab added before the listener below is attached, so no load
        // starts here; the first page comes from setupInitViews calling selectTab.
        listFilterTabs.addTab(listFilterTabs.newTab().setText("Online"))
        listFilterTabs.addTab(listFilterTabs.newTab().setText("Private"))
        listFilterTabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                selectTab(tab.position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}

        })
    }

    // Position 0 is Online and 1 is Private, in the order the tabs were added. Swapping in a new
    // list empties the view at once and orphans any page still loading for the other tab.
    private fun selectTab(position: Int) {
        reviews = ArrayList()
        reviewsListAdapter.setReviewRecords(reviews, this@ReviewsTempFragment)
        // The rating header only applies to online reviews
        if (position == 1) {
            reviewsHeaderLayout.visibility = View.GONE
        } else {
            reviewsHeaderLayout.visibility = View.VISIBLE
        }
        loadReviews()
    }

    private fun loadReviews() {
        // The progress bar doubles as the in-flight flag. onLoadMore loads only while it is GONE,
        // and doAfterTerminate hides it after both success and error, unless the list was reset meanwhile.
        listProgressBar.visibility = View.VISIBLE
        // the page joins the list it was asked for: a reset while it loads leaves it out
        val page = reviews

        // Private reviews are paged by count and offset only; sort key and rating bounds go only
        // to the online request. With 40 records held, the next call asks for 20 starting at 40.
        if (listFilterTabs.selectedTabPosition == 1) {
            val disposable = WeaveService.createRxService(ReviewsService::class.java)
                    .getPrivateReviews(20, reviews.size)
                    .doAfterTerminate { if (page === reviews) listProgressBar.visibility = View.GONE }
                    .subscribe({
                        // If a reset replaced reviews meanwhile, these records land in the
                        // orphaned list and never reach the adapter, and the empty notice is
                        // judged on the current list.
                        page.addAll(it)
                        reviewsListAdapter.setReviewRecords(this@ReviewsTempFragment.reviews, this@ReviewsTempFragment)
                        tvNoRecords.visibility = if (reviews.size == 0) View.VISIBLE else View.GONE
                    }, {
                        // Nothing is appended on error, so the next scroll-triggered load retries
                        // the same offset.
                        Toast.makeText(this@ReviewsTempFragment.context, "Unable to retrieve reviews list", Toast.LENGTH_SHORT).show()
                    })
            compositeDisposable.add(disposable)
        } else {
            val disposable = WeaveService.createRxService(ReviewsService::class.java)
                    .getReviews(20, reviews.size, orderByFilter, fromRating, toRating)
                    .doAfterTerminate { if (page === reviews) listProgressBar.visibility = View.GONE }
                    .subscribe({
                        page.addAll(it)
                        reviewsListAdapter.setReviewRecords(this@ReviewsTempFragment.reviews, this@ReviewsTempFragment)
                        tvNoRecords.visibility = if (reviews.size == 0) View.VISIBLE else View.GONE
                    }, {
                        Toast.makeText(this@ReviewsTempFragment.context, "Unable to retrieve reviews list", Toast.LENGTH_SHORT).show()
                    })
            compositeDisposable.add(disposable)
        }

    }

    private fun setListeners() {
        // The chosen sort option is drawn gray and the other blue; these starting colours match
        // the default key, the one tvNewest selects.
        tvNewest.setTextColor(resources.getColor(R.color.weaveGray600))
        tvOldest.setTextColor(resources.getColor(R.color.weaveBlue))
        tvNewest.setOnClickListener {
            orderByFilter = "-date_published"
            tvNewest.setTextColor(resources.getColor(R.color.weaveGray600))
            tvOldest.setTextColor(resources.getColor(R.color.weaveBlue))
            // Every sort change discards loaded pages and reloads from offset 0.
            resetRvData()
        }
        tvOldest.setOnClickListener {
            orderByFilter = "date_published"
            tvNewest.setTextColor(resources.getColor(R.color.weaveBlue))
            tvOldest.setTextColor(resources.getColor(R.color.weaveGray600))
            resetRvData()
        }

        new_reviews_invite.setOnClickListener {
            Weave.trackAnalytic("review invite")
            weaveActivity.addFragment(ReviewInviteFragment())
        }

        // Spinner entries map to rating ranges: all, high (4-5), low (0-2)
        default_spinner.onItemSelectedListener = object :AdapterView.OnItemSelectedListener{
            // Positions other than 0 to 2 change nothing and start no reload.
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                when(position){
                    0 -> {
                        fromRating = 0f
                        toRating = 5f
                        resetRvData()
                    }
                    1 -> {
                        fromRating = 4f
                        toRating = 5f
                        resetRvData()
                    }
                    2 -> {
                        fromRating = 0f
                        toRating = 2f
                        resetRvData()
                    }
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

        }

        lvReviews.setOnScrollListener(object: InfiniteScrollListener() {
            // The paging offset comes from reviews.size, not from the count passed in here.
            override fun onLoadMore(totalItemsCount: Int) {
                // Skip while a page is already loading
                if (listProgressBar.visibility == View.GONE) {
                    loadReviews()
                }
            }
        })
    }

    // Same reset as selectTab, but the header's visibility stays as it is.
    private fun resetRvData(){
        reviews = ArrayList()
        reviewsListAdapter.setReviewRecords(reviews, this@ReviewsTempFragment)
        loadReviews()
    }

    override fun onResume() {
        super.onResume()
        weaveActivity.showActionbar()
    }

    override fun getTitle(): String {
        return "Reviews"
    }

    override fun updateNavigationState() {
        weaveActivity.setTitle(title, weaveActivity.resources.getColor(R.color.weaveGray600))
        weaveActivity.setMenuColor(weaveActivity.resources.getColor(R.color.weaveGray200))
        weaveActivity.setHomeButtonColor(weaveActivity.resources.getColor(R.color.weaveBlue))
    }

    override fun onFragmentSetup(savedInstanceState: Bundle) {

    }

    // Called by the list adapter, which was given this fragment as its selection listener.
    override fun reviewSelected(reviewRecord: ReviewRecord) {
        ReviewDialog(weaveActivity, reviewRecord).show()
    }

    override fun getAppFeature(): App {
        return App.reviews
    }

    // With reviewsIntegrated off, this screen stays and reloads its totals and the current tab
    // from offset 0; otherwise ReviewsFragment replaces it.
    override fun refreshData() {
        if(!CredentialPrefs.featureFlags.reviewsIntegrated){
            setupInitViews()
        }else{
            weaveActivity.switchFragment(ReviewsFragment())
            weaveActivity.enableHomeButton()
        }
    }

    // Relabels the header, then starts two total requests and the list load side by side; a
    // failing request shows a toast but does not stop the others.
    private fun setupInitViews(){
        total_reviews_star.visibility = View.GONE
        google_img.visibility = View.GONE
        facebook_img.visibility = View.GONE
        total_tv.text = "Overall"
        reviews_tv.text = "Ratings"
        middle_down_tv.text = "Reviews"
        middle_up_tv.text = "Total"
        right_down_tv.text = "This Week"
        right_up_tv.text = "Reviews"
        val disposable = WeaveService.createRxService(ReviewsService::class.java).getReviewsOldTotal()
            .subscribe({ reviewsTotal ->
                val ratings = Math.round(reviewsTotal.starAverage*10f)/10f
                // Average rounded to one decimal: 4.26 becomes round(42.6) = 43, then 4.3.
                total_reviews_tv.text = ratings.toString()
                google_reviews_tv.text = reviewsTotal.total.toString()
            },{

                Toast.makeText(context, "Unable to retrieve reviews data", Toast.LENGTH_SHORT).show()

            })
        compositeDisposable.add(disposable)
        val disposable2 = WeaveService.createRxService(ReviewsService::class.java).getReviewsTotalForTimePeriod(7, 0)
            .subscribe({ reviewsTotal ->
                facebook_reviews_tv.text = reviewsTotal.total.toString()
            },{
                Toast.makeText(context, "Unable to retrieve reviews data", Toast.LENGTH_SHORT).show()

            })
        compositeDisposable.add(disposable2)

        // Resets and reloads the list for whichever tab is selected, so every refresh starts again
        // from offset 0.
        selectTab(listFilterTabs.selectedTabPosition)
    }

    override fun shouldHideHeader(): Boolean {
        return false
    }

}
