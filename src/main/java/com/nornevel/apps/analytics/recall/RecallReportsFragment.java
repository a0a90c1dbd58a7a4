/*
 * Shows a recall report summary for a date range as four ring graphs with percent labels, and lets
 * the user page through ranges and open a filtered list. A tab picks day, week, month or custom,
 * and selectTab turns that choice into startDate and endDate. getReportSummary then cancels
 * pending requests, starts getData and writes the range label. The arrow buttons shift the same
 * range through toggleTimePeriod, and the success consumer in getData fills the graphs from the
 * three counts in the response. Tapping a row or the overall graph opens RecallListFragment with
 * the current range, label and a list filter, so startDate, endDate and currentRangeFilter must be
 * set before any fetch or click.
 */
package com.nornevel.apps.analytics.recall;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.google.android.material.tabs.TabLayout;
import com.nornevel.R;
import com.nornevel.apps.App;
import com.nornevel.apps.analytics.DateRangeDialog;
import com.nornevel.apps.analytics.view.CircleGraph;
import com.nornevel.common.GlobalHeaderIndicator;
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

import org.joda.time.LocalDate;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.temporal.ChronoUnit;

public class RecallReportsFragment extends WeaveFragment implements GlobalHeaderIndicator {
    /**
     * Inclusive range of the current report. It is read when a row is clicked, formatted into the
     * label and sent as start-of-day and end-of-day strings.
     */
    public org.threeten.bp.LocalDate startDate;
    public org.threeten.bp.LocalDate endDate;
    CircleGraph graphPersonsContacted;
    CircleGraph graphNotDelivered;
    CircleGraph graphNoResponse;
    CircleGraph graphAppointmentsScheduled;
    View llNotDelivered;
    View llNoResponse;
    View llAppointmentsScheduled;
    TextView tvNotDeliveredPercent;
    TextView tvNoResponsePercent;
    TextView tvAppointmentsScheduledPercent;
    TextView tvRange;
    TextView tvLeftArrow;
    TextView tvRightArrow;
    View mainProgressBar;
    TabLayout tabs;

    LayoutInflater inflater;

    /**
     * The ordinals must match the order in which the tabs are added, because selectTab maps a tab
     * position straight to RangeFilter.values().
     */
    enum RangeFilter {
        INDEX_DAY,
        INDEX_WEEK,
        INDEX_MONTH,
        INDEX_CUSTOM
    }

    /**
     * The last custom range, kept as Joda dates because that is what DateRangeDialog takes and
     * returns; both start at today, so the first custom dialog opens on a one-day range.
     */
    LocalDate lastCustomStartDate = LocalDate.now();
    LocalDate lastCustomEndDate = LocalDate.now();
    /**
     * Chooses the label format in getReportSummary and the step size in toggleTimePeriod.
     */
    RangeFilter currentRangeFilter = RangeFilter.INDEX_DAY;

    private String currentRequestId;

    @Override
    public App getAppFeature() {
        return App.analytics;
    }

    @Override
    public void refreshData() {
        try {
            selectTab(tabs.getTabAt(tabs.getSelectedTabPosition()));
            graphPersonsContacted.setSubText(CredentialPrefs.getOfficeTypeEnum().getPluralTitle() + "\nContacted");
        } catch (Exception e) {

        }
    }

    @Override
    protected void onFragmentSetup(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_recall_reports);


        // Tabs are added before the listener is attached, so the automatic selection of the first
        // added tab does not trigger a fetch.
        tabs.addTab(tabs.newTab().setText("Day"));
        tabs.addTab(tabs.newTab().setText("Week"));
        tabs.addTab(tabs.newTab().setText("Month"));
        tabs.addTab(tabs.newTab().setText("Custom"));
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                selectTab(tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Tapping Custom again opens its range dialog for another range.
                if (tab.getPosition() == RangeFilter.INDEX_CUSTOM.ordinal()) {
                    selectTab(tab);
                }
            }
        });

        // Selecting Month fires onTabSelected, so the first fetch covers the previous calendar
        // month.
        tabs.getTabAt(RangeFilter.INDEX_MONTH.ordinal()).select();

        // The left arrow passes down=true, moving the range earlier; the right arrow moves it
        // later.
        tvLeftArrow.setOnClickListener(v -> {
            toggleTimePeriod(true);
        });

        tvRightArrow.setOnClickListener(v -> {
            toggleTimePeriod(false);
        });

        // One listener serves every clickable view and tells them apart by identity.
        // graphPersonsContacted matches none of the rows, so it falls through to
        // INDEX_NOT_SCHEDULED, the same filter as llNoResponse.
        View.OnClickListener onClickListener = v -> {
            RecallListFragment.ListFilter listFilter;
            if (v.equals(llNoResponse)) {
                listFilter = RecallListFragment.ListFilter.INDEX_NOT_SCHEDULED;
            } else if (v.equals(llNotDelivered)) {
                listFilter = RecallListFragment.ListFilter.INDEX_NOT_RECEIVED;
            } else if (v.equals(llAppointmentsScheduled)) {
                listFilter = RecallListFragment.ListFilter.INDEX_SCHEDULED;
            } else {
                listFilter = RecallListFragment.ListFilter.INDEX_NOT_SCHEDULED;
            }
            RecallListFragment fragment = new RecallListFragment();
            // The list gets the displayed label text rather than building its own, so it always
            // shows the same wording as this screen.
            fragment.setTimeRangeAndLabelAndSection(startDate, endDate, tvRange.getText().toString(), listFilter);
            addFragment(fragment);
        };


        llNoResponse.setOnClickListener(onClickListener);
        llNotDelivered.setOnClickListener(onClickListener);
        llAppointmentsScheduled.setOnClickListener(onClickListener);
        graphPersonsContacted.setOnClickListener(onClickListener);

        graphPersonsContacted.setSubText(CredentialPrefs.getOfficeTypeEnum().getPluralTitle() + "\nContacted");
    }

    /**
     * Day, Week and Month compute a range from today and fall through to the fetch at the end.
     * Custom only opens the dialog and returns, so its fetch happens in onRangeSet, or not at all
     * if the dialog is cancelled.
     */
    private void selectTab(TabLayout.Tab tab) {
        currentRangeFilter = RangeFilter.values()[tab.getPosition()];
        switch (currentRangeFilter) {
            case INDEX_DAY:
                startDate = org.threeten.bp.LocalDate.now();
                endDate = org.threeten.bp.LocalDate.now();
                break;
            case INDEX_WEEK:
                startDate = DateHelper.getBegginingOfWeek(org.threeten.bp.LocalDate.now());
                endDate = DateHelper.getEndOfWeek(org.threeten.bp.LocalDate.now());
                break;
            case INDEX_MONTH:
                // The range is the whole of the previous month; minusMonths also rolls the year
                // back, so from January it gives the prior December.
                startDate = DateHelper.getBegginingOfMonth(org.threeten.bp.LocalDate.now().minusMonths(1));
                endDate = DateHelper.getEndOfMonth(org.threeten.bp.LocalDate.now().minusMonths(1));
                break;
            case INDEX_CUSTOM:
                new DateRangeDialog(getActivity(), lastCustomStartDate, lastCustomEndDate, new DateRangeDialog.DateRangeDialogListener() {
                    @Override
                    public void onRangeSet(LocalDate startDate, LocalDate endDate) {
                        lastCustomStartDate = startDate;
                        lastCustomEndDate = endDate;
                        // Converts each Joda date to a threeten date through its year, month and
                        // day fields, because the rest of the class works in threeten.
                        RecallReportsFragment.this.startDate = org.threeten.bp.LocalDate.of(startDate.getYear(), startDate.getMonthOfYear(), startDate.getDayOfMonth());
                        RecallReportsFragment.this.endDate = org.threeten.bp.LocalDate.of(endDate.getYear(), endDate.getMonthOfYear(), endDate.getDayOfMonth());
                        currentRangeFilter = RangeFilter.INDEX_CUSTOM;
                        getReportSummary();
                    }

                    @Override
                    public void onCancel() {
                        // Cancelling falls back to the Month tab. Its selection fires
                        // onTabSelected, which fetches last month, so the Custom tab is never left
                        // showing a range that was not chosen.
                        tabs.getTabAt(RangeFilter.INDEX_MONTH.ordinal()).select();
                    }
                });

                // Skips the fetch below until the dialog supplies a range.
                return;
        }
        getReportSummary();
    }

    private void getReportSummary() {
        // Disposes any request still in flight, so an older response cannot arrive after the new
        // one and overwrite the graphs with another range's numbers.
        compositeDisposable.clear();
        getData();
        switch (currentRangeFilter) {
            case INDEX_DAY:
                // The label depends on the range type. Day shows the full date and Month shows
                // only the month and year of startDate, while Week and Custom show both ends in
                // short form.
                tvRange.setText(startDate.format(DateTimeFormatter.ofPattern("MMMM dd, yyyy")));
                break;
            case INDEX_WEEK:
                tvRange.setText(startDate.format(DateTimeFormatter.ofPattern("M/dd/yy")) + " - " + endDate.format(DateTimeFormatter.ofPattern("M/dd/yy")));
                break;
            case INDEX_MONTH:
                tvRange.setText(startDate.format(DateTimeFormatter.ofPattern("MMMM yyyy")));
                break;
            case INDEX_CUSTOM:
                tvRange.setText(startDate.format(DateTimeFormatter.ofPattern("M/dd/yy")) + " - " + endDate.format(DateTimeFormatter.ofPattern("M/dd/yy")));
                break;
        }
    }

    private RecallReportSummary recallReportSummary;

    private void getData() {
        // The dates become start-of-day and end-of-day strings, so a one-day range still spans
        // that whole day.
        String startDateString = DateHelper.begginingOfDayTimeAndFormat(startDate);
        String endDateString = DateHelper.endOfDayTimeAndFormat(endDate);

        mainProgressBar.setVisibility(View.VISIBLE);

        // doAfterTerminate hides the progress bar after success or error. The disposable is added
        // to compositeDisposable, so the next getReportSummary can cancel it.
        Disposable disposable = WeaveService.createRxService(ReportService.class).getRecallReportSummary(startDateString, endDateString).
                doAfterTerminate(() -> mainProgressBar.setVisibility(View.GONE)).
                subscribe(new Consumer<APIResponse<RecallReportSummary>>() {
                              @Override
                              public void accept(APIResponse<RecallReportSummary> response) throws Exception {
                                  recallReportSummary = response.data;
                                  // The overall total is the sum of the three categories, and
                                  // every percentage below is taken against it.
                                  int totalResultCount = recallReportSummary.success + recallReportSummary.attempted + recallReportSummary.failedAttempt;
                                  // A zero total would mean dividing by zero, so every ring is
                                  // reset to 0 and every label to 0% instead.
                                  if (totalResultCount == 0) {
                                      ArrayList<CircleGraph.GraphValue> empty = new ArrayList<>();
                                      graphPersonsContacted.showGap = false;
                                      graphPersonsContacted.setPercent(0);
                                      graphNoResponse.showGap = false;
                                      graphNoResponse.setPercent(0);
                                      graphNotDelivered.showGap = false;
                                      graphNotDelivered.setPercent(0);
                                      graphAppointmentsScheduled.showGap = false;
                                      graphAppointmentsScheduled.setPercent(0);
                                      tvNoResponsePercent.setText("0%");
                                      tvNotDeliveredPercent.setText("0%");
                                      tvAppointmentsScheduledPercent.setText("0%");
                                  } else {
                                      // Each share is rounded on its own, so the three need not
                                      // add up to 100. For example, counts of 1, 1 and 1 give
                                      // 33.33 each and round to 33, 33 and 33, a sum of 99. Counts
                                      // of 3, 1 and 0 give 75, 25 and 0.
                                      int successfulPercent = Math.round((Float.valueOf(recallReportSummary.success * 100) / Float.valueOf(totalResultCount)));
                                      int attemptedPercent = Math.round(Float.valueOf(recallReportSummary.attempted * 100) / Float.valueOf(totalResultCount));
                                      int failedPercent = Math.round(Float.valueOf(recallReportSummary.failedAttempt * 100) / Float.valueOf(totalResultCount));

                                      // attempted maps to No Response, failedAttempt to Not
                                      // Delivered and success to Appointments Scheduled; the rings
                                      // below use the same mapping.
                                      tvNoResponsePercent.setText(attemptedPercent + "%");
                                      tvNotDeliveredPercent.setText(failedPercent + "%");
                                      tvAppointmentsScheduledPercent.setText(successfulPercent + "%");

                                      Log.d("GRAPH", successfulPercent + " - " + Float.valueOf(recallReportSummary.success * 100).floatValue() / Float.valueOf(totalResultCount).floatValue());
                                      Log.d("GRAPH", attemptedPercent + " - " + Float.valueOf(recallReportSummary.attempted * 100).floatValue() / Float.valueOf(totalResultCount).floatValue());
                                      Log.d("GRAPH", failedPercent + " - " + Float.valueOf(recallReportSummary.failedAttempt * 100).floatValue() / Float.valueOf(totalResultCount).floatValue());

                                      ArrayList<CircleGraph.GraphValue> values = new ArrayList<>();
                                      // The overall ring gets three slices in the order green for
                                      // success, yellow for attempted and red for failed.
                                      values.add(new CircleGraph.GraphValue(getContext().getResources().getColor(R.color.weaveGreen), successfulPercent));
                                      values.add(new CircleGraph.GraphValue(getContext().getResources().getColor(R.color.weaveYellow), attemptedPercent));
                                      values.add(new CircleGraph.GraphValue(getContext().getResources().getColor(R.color.weaveRed), failedPercent));
                                      graphPersonsContacted.setValues(values);

                                      graphPersonsContacted.setMainText(String.valueOf(recallReportSummary.success + recallReportSummary.attempted + recallReportSummary.failedAttempt));
                                      // The gap is shown unless one category holds all 100%. With
                                      // 75, 25 and 0 it is still true, even though one slice is
                                      // empty.
                                      if (successfulPercent != 100 && attemptedPercent != 100 && failedPercent != 100) {
                                          graphPersonsContacted.showGap = true;
                                      } else {
                                          graphPersonsContacted.showGap = false;
                                      }

                                      // Each single-category ring is that share against a gray
                                      // remainder of 100 minus it. The gap is hidden at 0 or 100,
                                      // where only one slice is visible.
                                      graphNoResponse.showGap = attemptedPercent != 0 && attemptedPercent != 100;
                                      ArrayList<CircleGraph.GraphValue> valuesNoResponse = new ArrayList<>();
                                      valuesNoResponse.add(new CircleGraph.GraphValue(getContext().getResources().getColor(R.color.weaveYellow), attemptedPercent));
                                      valuesNoResponse.add(new CircleGraph.GraphValue(getContext().getResources().getColor(R.color.weaveGray300), 100 - attemptedPercent));
                                      graphNoResponse.setValues(valuesNoResponse);

                                      graphNotDelivered.showGap = failedPercent != 0 && failedPercent != 100;
                                      ArrayList<CircleGraph.GraphValue> valuesFailed = new ArrayList<>();
                                      valuesFailed.add(new CircleGraph.GraphValue(getContext().getResources().getColor(R.color.weaveRed), failedPercent));
                                      valuesFailed.add(new CircleGraph.GraphValue(getContext().getResources().getColor(R.color.weaveGray300), 100 - failedPercent));
                                      graphNotDelivered.setValues(valuesFailed);

                                      graphAppointmentsScheduled.showGap = successfulPercent != 0 && successfulPercent != 100;
                                      ArrayList<CircleGraph.GraphValue> valuesAppointments = new ArrayList<>();
                                      valuesAppointments.add(new CircleGraph.GraphValue(getContext().getResources().getColor(R.color.weaveGreen), successfulPercent));
                                      valuesAppointments.add(new CircleGraph.GraphValue(getContext().getResources().getColor(R.color.weaveGray300), 100 - successfulPercent));
                                      graphAppointmentsScheduled.setValues(valuesAppointments);

                                  }

                                  // The raw counts are set outside the branch, so they also appear
                                  // when the total is zero.
                                  graphNotDelivered.setMainText(String.valueOf(recallReportSummary.failedAttempt));
                                  graphAppointmentsScheduled.setMainText(String.valueOf(recallReportSummary.success));
                                  graphNoResponse.setMainText(String.valueOf(recallReportSummary.attempted));
                                  graphPersonsContacted.setMainText(String.valueOf(totalResultCount));
                              }
                          }
                        , new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // On failure the graphs keep whatever the last successful response
                                // drew, and only the toast signals the problem.
                                mainProgressBar.setVisibility(View.GONE);
                                Toast.makeText(getContext(), "Unable to retrieve report", Toast.LENGTH_SHORT).show();
                            }
                        });
        compositeDisposable.add(disposable);
    }

    /**
     * down=true moves earlier. Day and Week shift both ends by one unit. Month shifts startDate,
     * which selectTab put on the first of the month, and rebuilds the end of that month. Custom
     * moves by the inclusive length of the range: for a span from the 1st to the 10th,
     * DAYS.between gives 9, plus 1 makes 10, so the next window starts on the 11th.
     */
    private void toggleTimePeriod(boolean down) {
        switch (currentRangeFilter) {
            case INDEX_DAY:
                startDate = down ? startDate.minusDays(1) : startDate.plusDays(1);
                endDate = down ? endDate.minusDays(1) : endDate.plusDays(1);
                break;
            case INDEX_WEEK:
                startDate = down ? startDate.minusWeeks(1) : startDate.plusWeeks(1);
                endDate = down ? endDate.minusWeeks(1) : endDate.plusWeeks(1);
                break;
            case INDEX_MONTH:
                startDate = down ? startDate.minusMonths(1) : startDate.plusMonths(1);
                // month lengths differ, so the end is recomputed from the new start
                endDate = DateHelper.getEndOfMonth(startDate);
                break;
            case INDEX_CUSTOM:
                long dayCount = ChronoUnit.DAYS.between(startDate, endDate) + 1;
                startDate = down ? startDate.minusDays(dayCount) : startDate.plusDays(dayCount);
                endDate = down ? endDate.minusDays(dayCount) : endDate.plusDays(dayCount);
                break;
        }

        // Refetches and relabels for the shifted range, and cancels any request still pending for
        // the old one.
        getReportSummary();
    }

    @Override
    public String getTitle() {
        return "Auto Recall";
    }

    @Override
    public boolean shouldHideHeader() {
        return false;
    }

}
