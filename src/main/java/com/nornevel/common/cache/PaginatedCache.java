package com.nornevel.common.cache;

import com.nornevel.utils.restful.WeaveService;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Data source which automates paged loading of data from a REST API; once the last page has arrived no further loads are made.
 *
 * Subclass for easy use, call {@link #requestLoad(OnLoadListener)} when more data is needed (like onScrollUp in recycler adapter) and override {@link #onLoadRequested(Object, String, String)}
 *
 * Use {@link #fillCache(List)} for manual refreshes, fully refreshing list as opposed to appending
 */

public abstract class PaginatedCache<ItemType, ServiceType> {

    /**
     * Live list handed out by getCache(); every loaded page is appended here, and its size is the
     * offset of the next request.
     */
    private List<ItemType> cache = new ArrayList<>();
    private int pageSize = 50;

    private boolean loadingComplete = false;
    private Disposable disposable;

    private ServiceType service;
    private Class serviceClass;

    /**
     * getDummyData() is called from this constructor, before any subclass constructor body runs,
     * so an override cannot rely on subclass fields.
     */
    public PaginatedCache(Class s) {
        serviceClass = s;
        refreshService();

        List<ItemType> dummy = getDummyData();
        // Non-null dummy data marks loading complete, so requestLoad() never calls
        // onLoadRequested().
        if (dummy != null) {
            loadingComplete = true;
            cache = dummy;
        }
    }

    private void refreshService() {
        service = (ServiceType) WeaveService.createRxService(serviceClass);
    }

    public PaginatedCache(Class s, int pageSize) {
        this(s);
        setPageSize(pageSize);
    }

    /**
     * offset is the count of items already cached and limit is the page size, both as decimal
     * strings. For example, after two pages of 50 the next call gets "100" and "50".
     */
    public abstract Single<List<ItemType>> onLoadRequested(ServiceType service, String offset, String limit);

    /**
     * Replaces the contents and marks loading complete, so later requestLoad() calls only report
     * completion.
     */
    public void fillCache(List<ItemType> items) {
        cache.clear();
        cache.addAll(items);
        loadingComplete = true;
    }

    public List<ItemType> getCache() {
        return cache;
    }

    public void setPageSize(int p) {
        pageSize = p;
    }

    public boolean isComplete() {
        return loadingComplete;
    }

    /**
     * Returns false and calls onLoad(true) at once when complete. Otherwise it returns true and
     * the listener fires when the request finishes.
     */
    public boolean requestLoad(final OnLoadListener onLoadListener) {

        if (loadingComplete) {
            onLoadListener.onLoad(true);
            return false;
        }

        if (disposable != null) disposable.dispose();
        disposable = onLoadRequested(service, String.valueOf(cache.size()), String.valueOf(pageSize))
                .subscribe(list -> {
                    // a short or missing page means there is nothing more to load
                    if (list == null || list.size() < pageSize) {
                        // A full last page still needs one more request. For example, with 100
                        // items and a page size of 50, the third request returns 0 items and ends
                        // paging.
                        loadingComplete = true;
                    }

                    if (list != null) cache.addAll(list);
                    // Called with false even when this page ended paging; only the next
                    // requestLoad() reports true.
                    onLoadListener.onLoad(false);
                }, throwable -> {
                            // An error leaves loadingComplete unchanged, so a retry asks for the
                            // same offset.
                            onLoadListener.onError();
                        }
                );

        return true;
    }

    public interface OnLoadListener {
        void onLoad(boolean isComplete);

        void onError();
    }

    /**
     * Keeps requesting 1000-item pages until complete. For example, 2500 items take three loads,
     * then a fourth call that answers onLoad(true) without loading.
     */
    public void populateAll(final OnLoadListener listener) {
        final int old = pageSize;
        pageSize = 1000;

        requestLoad(new OnLoadListener() {
            @Override
            public void onLoad(boolean isComplete) {
                if (!isComplete) {
                    requestLoad(this);
                } else {
                    listener.onLoad(true);
                    // Restored only after the listener runs, so the listener still sees a page
                    // size of 1000.
                    pageSize = old;
                }
            }

            @Override
            public void onError() {
                pageSize = old;
                listener.onError();
            }
        });
    }

    /**
     * Fully clears cache and refetches ALL data from API
     */
    public void refreshAll() {
        // Both listeners are empty, so a failed reload is ignored.
        cache.clear();
        loadingComplete = false;
        populateAll(new OnLoadListener() {
            @Override
            public void onLoad(boolean isComplete) {

            }

            @Override
            public void onError() {

            }
        });
    }

    public interface OnRefreshListener {
        void onFinish();
    }

    /**
     * The default never calls onFinish(); subclasses override it to refresh.
     */
    public void onRequestRefresh(ServiceType service, final OnRefreshListener listener) {

    }

    /**
     * Hands the refresh request to {@link #onRequestRefresh(Object, OnRefreshListener)} with the current service
     */
    public void requestRefresh(final OnRefreshListener onRefreshListener) {
        onRequestRefresh(service, onRefreshListener);
    }

    public void clear() {
        cache.clear();
        // Unlike refreshAll(), this also creates a new service instance.
        refreshService();
        loadingComplete = false;
    }

    public void dispose() {
        // Each new load cancels the previous one, so only the most recent subscription is held.
        if (disposable != null) disposable.dispose();
        disposable = null;
    }

    public ItemType findById(String id) {
        return null;
    }

    /**
     * Any non-null return ends paging at construction.
     */
    public List<ItemType> getDummyData() {
        return null;
    }
}
