package com.nornevel.common.adapter;

import android.widget.AbsListView;

/**
 * Asks for the next page once a list is scrolled to within VISIBLE_THRESHOLD rows of its end. After
 * asking it waits for the list to grow before asking again, so a page that brings nothing ends the
 * paging; a list that shrank (was reset) starts over.
 */
public abstract class InfiniteScrollListener implements AbsListView.OnScrollListener {

    private static final int VISIBLE_THRESHOLD = 5;

    private int previousTotalItemCount = 0;
    // True until the first page has arrived; the owner loads that page itself.
    private boolean loading = true;

    public abstract void onLoadMore(int totalItemsCount);

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (totalItemCount < previousTotalItemCount) {
            previousTotalItemCount = totalItemCount;
            loading = totalItemCount == 0;
        }

        if (loading && totalItemCount > previousTotalItemCount) {
            loading = false;
            previousTotalItemCount = totalItemCount;
        }

        if (!loading && firstVisibleItem + visibleItemCount + VISIBLE_THRESHOLD >= totalItemCount) {
            loading = true;
            onLoadMore(totalItemCount);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }
}
