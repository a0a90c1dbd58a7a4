/*
 * Sets up the list adapter and the header labels once, then loads the data. Each load starts two
 * separate requests: one fills the overall star average, and the other fills the Google and
 * Facebook scores and the review list. Both subscriptions go into compositeDisposable, which the
 * base fragment provides. refreshData runs the same load again, and tapping a review opens a
 * ReviewDialog for it.
 */
package com.nornevel.apps.reviews;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.nornevel.Weave;
import com.nornevel.apps.App;
import com.nornevel.apps.analytics.recall.ReviewDialog;
import com.nornevel.apps.reviews.api.ReviewsService;
import com.nornevel.apps.reviews.models.RateAggregateResponse;
import com.nornevel.apps.reviews.models.ReviewRecord;
import com.nornevel.common.GlobalHeaderIndicator;
import com.nornevel.databinding.FragmentReviewsBinding;
import com.nornevel.main.WeaveViewBindingFragment;
import com.nornevel.utils.restful.WeaveService;

import java.util.ArrayList;
import java.util.List;

/**
 * The integrated reviews screen, used when featureFlags.reviewsIntegrated is on. The header shows
 * the overall star average and the Google and Facebook ratings; the list shows the reviews of the
 * aggregated call, or the empty state when there are none.
 */
public class ReviewsFragment extends WeaveViewBindingFragment implements ReviewsListAdapter.ReviewSelectionListener, GlobalHeaderIndicator {

    private ReviewsListAdapter reviewsListAdapter;

    @Override
    protected void onFragmentSetup(Bundle savedInstanceState) {
        FragmentReviewsBinding binding = getViewBinding();
        // The adapter has to exist before loadReviews, because showReviews passes the result to
        // it.
        reviewsListAdapter = new ReviewsListAdapter(getContext());
        binding.lvReviews.setAdapter(reviewsListAdapter);
        getWeaveActivity().setGlobalHeaderOn();

        binding.totalTv.setText("Overall");
        binding.reviewsTv.setText("Rating");
        binding.middleUpTv.setText("Google");
        binding.middleDownTv.setText("Rating");
        binding.rightUpTv.setText("Facebook");
        binding.rightDownTv.setText("Rating");

        binding.newReviewsInvite.setOnClickListener(v -> {
            Weave.trackAnalytic("review invite");
            getWeaveActivity().addFragment(new ReviewInviteFragment());
        });

        loadReviews();
    }

    private void loadReviews() {
        // Only the list request hides this progress bar, so the average may still be arriving
        // after the bar has gone.
        getViewBinding().mainProgressBar.setVisibility(View.VISIBLE);
        // Both requests use this one service. The average is rounded by scaling: 4.267 becomes
        // round(42.67) = 43, and 43 / 10f gives 4.3.
        ReviewsService reviewsService = WeaveService.createRxService(ReviewsService.class);

        // The star average is shown to one decimal, as on the other reviews screen.
        compositeDisposable.add(reviewsService.getReviewsOldTotal()
                .subscribe(reviewsTotal -> getViewBinding().totalReviewsTv.setText(
                        String.valueOf(Math.round(reviewsTotal.starAverage * 10f) / 10f)),
                        throwable -> Toast.makeText(getContext(), "Unable to retrieve reviews data", Toast.LENGTH_SHORT).show()));

        // doAfterTerminate runs after either success or error, so the progress bar is hidden in
        // both cases.
        compositeDisposable.add(reviewsService.getReviewsTotal()
                .doAfterTerminate(() -> getViewBinding().mainProgressBar.setVisibility(View.GONE))
                .subscribe(response -> showReviews(response.data),
                        throwable -> Toast.makeText(getContext(), "Unable to retrieve reviews list", Toast.LENGTH_SHORT).show()));
    }

    private void showReviews(RateAggregateResponse aggregate) {
        FragmentReviewsBinding binding = getViewBinding();
        // If there are no scores, the Google and Facebook texts keep whatever they showed before.
        if (aggregate.ratingScores != null) {
            binding.googleReviewsTv.setText(String.valueOf(aggregate.ratingScores.googleRating));
            binding.facebookReviewsTv.setText(String.valueOf(aggregate.ratingScores.facebookRating));
        }

        // A null list counts as empty, so the empty state shows.
        List<ReviewRecord> reviews = aggregate.reviews != null ? aggregate.reviews : new ArrayList<>();
        // The fragment passes itself, so a tap on a row reaches reviewSelected.
        reviewsListAdapter.setReviewRecords(reviews, this);
        binding.emptyState.setVisibility(reviews.isEmpty() ? View.VISIBLE : View.GONE);
        // The empty state and the main container are shown one at a time, never both.
        binding.mainContainerLayout.setVisibility(reviews.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs each time the fragment comes back, so the action bar is shown again.
        getWeaveActivity().showActionbar();
    }

    @Override
    public void refreshData() {
        loadReviews();
    }

    @Override
    public String getTitle() {
        return "Reviews";
    }

    @Override
    public void reviewSelected(ReviewRecord review) {
        new ReviewDialog(getWeaveActivity(), review).show();
    }

    @Override
    public App getAppFeature() {
        return App.reviews;
    }

    @Override
    public boolean shouldHideHeader() {
        // Keeps the global header visible on this screen.
        return false;
    }

    /**
     * Returns the stored binding once the base class holds one. Before that, each call inflates a
     * new binding.
     */
    @Override
    public FragmentReviewsBinding getViewBinding() {
        if (viewBinding == null) {
            return FragmentReviewsBinding.inflate(inflater, container, false);
        } else {
            return (FragmentReviewsBinding) viewBinding;
        }
    }
}
