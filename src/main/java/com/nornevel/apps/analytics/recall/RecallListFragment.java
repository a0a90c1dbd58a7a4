/*
 * Shows the auto-recall report as a tabbed list of people, one tab per recall status, for a date
 * range set by the caller. setTimeRangeAndLabelAndSection should run before setup, since setup and
 * refreshData read the stored label and tab index and getPersonList reads the dates; otherwise the
 * first tab, a null label and null dates are used. Selecting or reselecting a tab sets
 * currentListFilter and calls getPersonList, which maps the filter to a status string, fetches the
 * records and hands them to the RecallListAdapter. The response also sets the count and switches
 * between the list and the empty message.
 */
package com.nornevel.apps.analytics.recall;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.google.android.material.tabs.TabLayout;
import com.nornevel.R;
import com.nornevel.common.view.TextView;
import com.nornevel.main.WeaveFragment;
import com.nornevel.prefs.CredentialPrefs;
import com.nornevel.utils.DateHelper;
import com.nornevel.utils.restful.APIResponse;
import com.nornevel.utils.restful.WeaveService;
import com.nornevel.utils.restful.item.ReportService;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;

import org.threeten.bp.LocalDate;

public class RecallListFragment extends WeaveFragment {

    /**
     * Status strings sent to the report service, with getPersonList picking one per filter.
     */
    final String STATUS_ATTEMPTED = "Attempted";
    final String STAUTS_FAILED = "FailedAttempt";
    final String STATUS_SUCCESS = "Success";


    /**
     * These view fields are assigned by RecallListFragment$$ViewInjector and nulled by its reset.
     */
    ListView lvPersons;
    TextView tvRange;
    TextView tvPersonCount;
    /**
     * Tab position selected on setup and refresh, taken from a ListFilter ordinal and 0 by
     * default.
     */
    private int tabSelectedIndex;
    private String timeLable;
    TextView tvNoRecords;
    View mainProgressBar;

    RecallListAdapter recallListAdapter;
    TabLayout tabs;


    /**
     * getPersonList passes both dates through DateHelper's beginning-of-day and end-of-day
     * formatters before sending them.
     */
    public LocalDate startDate;
    public LocalDate endDate;
    private String currentRequestId;
    /**
     * Handle of the request in flight, disposed when a newer one starts.
     */
    private Disposable personListDisposable;

    /**
     * Order matters here, because each constant's ordinal equals the position of its tab in
     * onFragmentSetup.
     */
    enum ListFilter {
        INDEX_NOT_SCHEDULED,
        INDEX_NOT_RECEIVED,
        INDEX_SCHEDULED
    }

    /**
     * Changed only by the tab listener, not by setTimeRangeAndLabelAndSection.
     */
    ListFilter currentListFilter = ListFilter.INDEX_NOT_SCHEDULED;
    LayoutInflater inflater;

    @Override
    protected void onFragmentSetup(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_recall_list);
        TextView title = (TextView) findViewById(R.id.patients_title);
        title.setText(CredentialPrefs.getOfficeTypeEnum().getPluralTitle());

        recallListAdapter = new RecallListAdapter(getContext());
        // Relies on lvPersons and tabs already being bound when this runs.
        lvPersons.setAdapter(recallListAdapter);

        // TabLayout selects the first tab added at once, before the listener exists, so no fetch
        // happens while the tabs are added.
        tabs.addTab(tabs.newTab().setText("Not Scheduled"));
        tabs.addTab(tabs.newTab().setText("Not Received"));
        tabs.addTab(tabs.newTab().setText("Scheduled"));

        // tab positions follow the ListFilter order
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                currentListFilter = RecallListFragment.ListFilter.values()[tab.getPosition()];
                getPersonList();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselection also fetches, which matters at setup: selecting tab 0 while it is
                // already selected fires only onTabReselected.
                currentListFilter = RecallListFragment.ListFilter.values()[tab.getPosition()];
                getPersonList();

            }
        });

        tvRange.setText(timeLable);
        // Triggers the first fetch through the listener, via onTabSelected for index 1 or 2 and
        // onTabReselected for 0.
        tabs.getTabAt(this.tabSelectedIndex).select();
    }

    @Override
    public void refreshData() {
        tvRange.setText(timeLable);
        // Selecting the stored tab again refetches the list, so a refresh reloads data for the
        // current range.
        tabs.getTabAt(this.tabSelectedIndex).select();

        TextView title = (TextView) findViewById(R.id.patients_title);
        title.setText(CredentialPrefs.getOfficeTypeEnum().getPluralTitle());
    }

    /**
     * Each call starts a new request and cancels the previous one, so only the latest response
     * updates the adapter.
     */
    public void getPersonList() {
        String startDate = DateHelper.begginingOfDayTimeAndFormat(this.startDate);
        String endDate = DateHelper.endOfDayTimeAndFormat(this.endDate);
        // Not Received sends FailedAttempt, Not Scheduled sends Attempted, and Scheduled sends
        // Success.
        String status = currentListFilter == ListFilter.INDEX_NOT_RECEIVED ? STAUTS_FAILED : (currentListFilter == ListFilter.INDEX_NOT_SCHEDULED ? STATUS_ATTEMPTED : STATUS_SUCCESS);

        mainProgressBar.setVisibility(View.VISIBLE);
        if (personListDisposable != null) {
            personListDisposable.dispose();
        }
        // doAfterTerminate hides the bar once the stream ends with data or an error; a request
        // disposed early skips that hook, but the newer request has already shown the bar.
        final Disposable disposable =
                WeaveService.createRxService(ReportService.class)
                        .getRecallReportList(startDate, endDate, status)
                        .doAfterTerminate(() -> mainProgressBar.setVisibility(View.GONE))
                        .subscribe(new Consumer<APIResponse<ArrayList<RecallListRecord>>>() {
                            @Override
                            public void accept(APIResponse<ArrayList<RecallListRecord>> response) throws Exception {
                                // A null response leaves the screen unchanged, but data is read
                                // without a null check, so a non-null response must carry a list.
                                if (response != null) {
                                    recallListAdapter.setRecallRecordList(response.data);
                                    tvPersonCount.setText(String.valueOf(response.data.size()));
                                    // An empty list hides the ListView and shows the no-records
                                    // text, while the count reads 0.
                                    if (response.data.size() == 0) {
                                        lvPersons.setVisibility(View.GONE);
                                        tvNoRecords.setVisibility(View.VISIBLE);
                                    } else {
                                        lvPersons.setVisibility(View.VISIBLE);
                                        tvNoRecords.setVisibility(View.GONE);
                                    }
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable e) throws Exception {
                                // On failure the previous list, count and visibility stay as they
                                // were.
                                Toast.makeText(getContext(), "Unable to retrieve report", Toast.LENGTH_SHORT).show();
                            }
                        });
        // Kept in compositeDisposable as well as in personListDisposable, which the next call
        // disposes.
        compositeDisposable.add(disposable);
        personListDisposable = disposable;
    }


    private void toggleTimePeriod(boolean enable) {
        switch (this.currentListFilter) {
            case INDEX_NOT_SCHEDULED:
                break;
            case INDEX_NOT_RECEIVED:
                break;
            case INDEX_SCHEDULED:
                break;

        }
    }

    @Override
    public String getTitle() {
        return "Auto Recall";
    }

    /**
     * Stores the range and label but keeps the filter only as a tab index: INDEX_SCHEDULED has
     * ordinal 2, so the third tab, Scheduled, is selected on setup or refresh, which then sets
     * currentListFilter.
     */
    public void setTimeRangeAndLabelAndSection(LocalDate startDate, LocalDate endDate, String timeLable, ListFilter currentListFilter){
        this.startDate = startDate;
        this.endDate = endDate;
        this.timeLable = timeLable;
        this.tabSelectedIndex = currentListFilter.ordinal();
    }
}
