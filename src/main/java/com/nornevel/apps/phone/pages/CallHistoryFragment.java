/*
 * Shows the user's call history in a list with All and Missed tabs, fetching 50 logs per request
 * and loading the next page when the list is scrolled to its bottom. The tab handler, the scroll
 * listener and the result callback share several pieces of state: the paging cursor
 * lastItemStartTime, the noMoreToLoad flag, the accumulated callLogs list and the visibility of
 * pbLoading. Switching tabs resets all of them and cancels any pending request before the first
 * page is fetched. Bus events for a finished call or a new missed call schedule a reload of the
 * current tab after 500 ms.
 */
package com.nornevel.apps.phone.pages;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.nornevel.R;
import com.nornevel.Weave;
import com.nornevel.apps.phone.adapters.CallLogAdapter;
import com.nornevel.apps.phone.api.CallLogService;
import com.nornevel.common.AnalyticEventsCallHistory;
import com.nornevel.common.data.CallLog;
import com.nornevel.common.pages.SubFragmentBase;
import com.nornevel.eventbus.BusProvider;
import com.nornevel.eventbus.events.CallDisconnectEvent;
import com.nornevel.eventbus.events.NewMissedCallEvent;
import com.nornevel.sip.main.CallManager;
import com.nornevel.utils.restful.WeaveService;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class CallHistoryFragment extends SubFragmentBase {

    private RecyclerView listView;
    private CallLogAdapter callLogAdapter = new CallLogAdapter();
    private ArrayList<CallLog> callLogs = new ArrayList<>();
    private View pbLoading;
    /**
     * Set once a page comes back empty, which stops the scroll listener from requesting more until
     * a tab change resets it.
     */
    private boolean noMoreToLoad = false;
    private boolean isMissedOnly = false;

    private final String ALL = "All";
    private final String MISSED = "Missed";
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Paging cursor sent as the end query parameter; null requests the newest page.
     */
    private String lastItemStartTime;
    private Handler callHandler = new Handler();
    private Handler missedCallHandler = new Handler();
    private Runnable callRunnable;
    /**
     * Static, so the chosen tab outlives this instance and is selected again when the fragment is
     * rebuilt.
     */
    private static int selectedTab = 0;

    /**
     * The runnable reloads whichever tab was last selected. Both handlers share it, so
     * onDestroyView can remove it from each.
     */
    public CallHistoryFragment() {
        callRunnable = new Runnable() {
            @Override
            public void run() {
                tabSelected(selectedTab);
            }
        };
    }


    /**
     * Reloads only when no call remains, and waits 500 ms before the refresh runs.
     */
    public void onEventMainThread(CallDisconnectEvent event) {
        if (!CallManager.hasCalls())
            callHandler.postDelayed(callRunnable, 500);
    }

    public void onEvent(NewMissedCallEvent event) {
        // While the fragment is resumed, it sets isCanceled on the event. It schedules the refresh
        // in either case.
        if (isResumed())
            event.isCanceled = true;
        missedCallHandler.postDelayed(callRunnable, 500);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_phone_call_history, container, false);
        listView = root.findViewById(R.id.lv_call_history);
        pbLoading = root.findViewById(R.id.pbLoading);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        listView.setLayoutManager(linearLayoutManager);

        listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Direction 1 means downward, so this branch runs when the list can scroll no
                // further down.
                if (!recyclerView.canScrollVertically(1)) {
                    // A visible spinner means a request is still running. Together with
                    // noMoreToLoad, this keeps to one page request at a time and stops once the
                    // history is exhausted.
                    if (pbLoading.getVisibility() == View.GONE && !noMoreToLoad) {
                        compositeDisposable.clear();
                        if (isMissedOnly)
                            loadMissedCallLogs();
                        else
                            loadCallLogs();
                    }

                }
            }
        });
        // Registered here and unregistered in onDestroyView.
        BusProvider.getInstance().register(this, 1);

        listView.setAdapter(callLogAdapter);
        callLogs = new ArrayList<>();
        setFilterGroup(root);
        return root;

    }

    @Override
    public void onResume() {
        super.onResume();
        getWeaveActivity().showActionbar();
    }

    private void setFilterGroup(View parent) {
        final TabLayout tabLayout = parent.findViewById(R.id.tl_filters);
        tabLayout.addTab(tabLayout.newTab().setText(ALL));
        tabLayout.addTab(tabLayout.newTab().setText(MISSED));

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tabSelected(tab.getPosition());
                selectedTab = tab.getPosition();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Calling select() on the tab already selected, such as the first tab added, does not call
        // onTabSelected. The explicit call below makes sure the first page is loaded either way.
        tabLayout.getTabAt(selectedTab).select();
        tabSelected(selectedTab);
    }

    private void tabSelected(int index) {
        // Clearing the disposables cancels any request from the previous tab, so its page cannot
        // be appended to the new list. The adapter gets the new empty list right away.
        lastItemStartTime = null;
        noMoreToLoad = false;
        callLogs = new ArrayList<>();
        compositeDisposable.clear();
        callLogAdapter.setCallLogs(callLogs);

        if (index == 0) {
            Weave.trackAnalytic(AnalyticEventsCallHistory.FilterByAll.getEvent());
            isMissedOnly = false;
            loadCallLogs();

        } else {
            Weave.trackAnalytic(AnalyticEventsCallHistory.FilterByMissed.getEvent());
            isMissedOnly = true;
            loadMissedCallLogs();
        }
    }

    private void loadCallLogs() {
        pbLoading.setVisibility(View.VISIBLE);
        // doAfterTerminate hides the spinner after success or error, which lets the scroll
        // listener request the next page.
        Disposable disposable = loadCallLogsSingle()
                .doAfterTerminate(() -> pbLoading.setVisibility(View.GONE))
                .subscribe(this::loadCallLogsOnNext, this::loadCallsError);
        compositeDisposable.add(disposable);
    }

    private void loadMissedCallLogs() {
        pbLoading.setVisibility(View.VISIBLE);
        Disposable disposable = loadMissedCallLogsSingle()
                .doAfterTerminate(() -> pbLoading.setVisibility(View.GONE))
                .subscribe(this::loadCallLogsOnNext, this::loadCallsError);
        compositeDisposable.add(disposable);
    }

    /**
     * Only shows a toast. The cursor and the list stay unchanged, so scrolling to the bottom again
     * requests the same page.
     */
    private void loadCallsError(Throwable e) {
        Toast.makeText(getContext(), "Unable to retrieve call logs", Toast.LENGTH_SHORT).show();
    }

    private Single<List<CallLog>> loadCallLogsSingle() {
        return WeaveService.createRxService(CallLogService.class)
                .get("50", null, null, lastItemStartTime)
                .flatMap(listAPIResponse -> {
                    // A null response becomes an error, which reaches loadCallsError.
                    if (listAPIResponse != null) {
                        return Single.just(listAPIResponse.data);
                    } else {
                        return Single.error(new Throwable());
                    }
                });
    }

    private Single<List<CallLog>> loadMissedCallLogsSingle() {
        return WeaveService.createRxService(CallLogService.class)
                .getMissed("50", null, null, lastItemStartTime)
                .flatMap(listAPIResponse -> {
                    if (listAPIResponse != null) {
                        return Single.just(listAPIResponse.data);
                    } else {
                        return Single.error(new Throwable());
                    }
                });
    }


    private void loadCallLogsOnNext(List<CallLog> callLogs) {
        if (callLogs != null && !callLogs.isEmpty()) {
            // For example, a page of 50 logs sets the cursor to the 50th log's startAt formatted
            // as MM-dd-yyyy HH:mm:ss, and that string is sent as end on the next request.
            CallLog lastLog = callLogs.get(callLogs.size() - 1);
            lastItemStartTime = new DateTime(lastLog.startAt).toString("MM-dd-yyyy HH:mm:ss");
        }
        // The parameter shadows the field, so this.callLogs is the accumulated list. An empty page
        // marks the end of the history, and a null list changes nothing.
        if (callLogs != null) {
            if (callLogs.isEmpty())
                noMoreToLoad = true;
            this.callLogs.addAll(callLogs);
            callLogAdapter.setCallLogs(this.callLogs);
        }

    }

    @Override
    public void updateNavigationState() {
        // Sets gray toolbar colors, which onDestroyView switches back to white and blue.
        getWeaveActivity().setTitle(getString(R.string.recent));
        getWeaveActivity().setTitleColor(getWeaveActivity().getResources().getColor(R.color.weaveGray600));
        getWeaveActivity().setMenuColor(getWeaveActivity().getResources().getColor(R.color.weaveGray200));
        getWeaveActivity().setHomeButtonColor(getWeaveActivity().getResources().getColor(R.color.weaveBlue));
    }

    @Override
    public void onDestroyView() {
        pbLoading = null;
        BusProvider.unRegister(this);
        // Removing the pending runnable from both handlers keeps a delayed refresh from running
        // after the view is gone.
        callHandler.removeCallbacks(callRunnable);
        missedCallHandler.removeCallbacks(callRunnable);
        getWeaveActivity().setTitleColor(getWeaveActivity().getResources().getColor(R.color.white));
        getWeaveActivity().setMenuColor(getWeaveActivity().getResources().getColor(R.color.weaveBlue));
        getWeaveActivity().setHomeButtonColor(getWeaveActivity().getResources().getColor(R.color.white));
        compositeDisposable.clear();
        super.onDestroyView();
    }
}
