/*
 * Shows a scrolling page of call statistics for a chosen date range, where each section can be
 * expanded. A tab or option choice goes through setReportType, which turns the range into day
 * offsets from today, stores the choice in Prefs and calls refresh. refresh starts eight report
 * requests with those offsets and adds each to compositeDisposable, so a later choice can cancel
 * them. Each section header shows a spinner until its request ends. The placed, answered and
 * missed requests each store a total, and mainGraphCheck draws the top summary once all three are
 * in. Failures show a hatched notice, a graph error state or one shared error dialog.
 */
package com.nornevel.apps.analytics;

import android.animation.ArgbEvaluator;
import android.animation.LayoutTransition;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.google.android.material.tabs.TabLayout;
import com.nornevel.R;
import com.nornevel.apps.analytics.view.CallDurationGraph;
import com.nornevel.apps.analytics.view.CallVolumeGraph;
import com.nornevel.apps.analytics.view.CircleGraph;
import com.nornevel.apps.analytics.view.ReportsBarGraph;
import com.nornevel.common.UiUtilities;
import com.nornevel.common.view.BottomOptionsDialog;
import com.nornevel.common.view.TextView;
import com.nornevel.main.WeaveFragment;
import com.nornevel.prefs.CredentialPrefs;
import com.nornevel.prefs.Prefs;
import com.nornevel.utils.FormatUtils;
import com.nornevel.utils.TimeUtils;
import com.nornevel.utils.Typefaces;
import com.nornevel.utils.restful.WeaveService;
import com.nornevel.utils.restful.item.CallReport;
import com.nornevel.utils.restful.item.ReportService;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.Days;
import org.joda.time.LocalDate;

/**
 * WeaveFragment supplies compositeDisposable and the setup and animation hooks overridden below.
 */
public class CallReportsFragment extends WeaveFragment {

    /**
     * The view binder assigns these fields. Each header ViewGroup is followed in root by the
     * section it opens, and expand and showSpinner both depend on that order.
     */
    LinearLayout root;
    ScrollView scrollView;

    CircleGraph totalCallsGraph;
    CircleGraph placedPercentGraph;
    CircleGraph answeredPercentGraph;
    CircleGraph missedPercentGraph;

    LinearLayout llPlacedCalls;
    LinearLayout llAnsweredCalls;
    LinearLayout llTracking;
    TextView tvRange;
    CallVolumeGraph callVolumeGraph;
    CallDurationGraph callDurationGraph;
    CircleGraph callRingGraph;
    LinearLayout llRingsLegend;
    CircleGraph graphMissedBreakdown;
    TextView tvMissedOpenCount;
    TextView tvMissedClosedCount;
    CircleGraph graphSourceBreakdown;
    TextView tvSourceKnownCount;
    TextView tvSourceUnknownCount;
    View mainProgressBar;
    /**
     * Each of these headers holds a spinner as its second-to-last child and an arrow as its last;
     * showSpinner, hideSpinner and expand reach them by that position.
     */
    ViewGroup btnPlacedCalls;
    ViewGroup btnAnsweredCalls;
    ViewGroup btnMissedCalls;
    ViewGroup btnTracking;
    ViewGroup btnVolume;
    ViewGroup btnSource;
    ViewGroup btnRings;
    ViewGroup btnDuration;
    TextView personOfRecord;
    TabLayout tabs;

    LayoutInflater inflater;
    /**
     * Resolved once in onFragmentSetup and reused for the bar gradients and the ring colors.
     */
    int blue, green, pink;

    /**
     * null means the matching request has not finished for the current range. Both success and
     * error set a number, and the summary waits until all three are set.
     */
    private Integer totalPlaced = null;
    private Integer totalAnswered = null;
    private Integer totalMissed = null;

    /**
     * Day offsets from today sent with every request: start is inclusive and end exclusive, so 0
     * and 1 cover today only. setReportType sets them before each refresh.
     */
    private int startInterval = -1;
    private int endInterval = 1;

    private AlertDialog errorDialog;

    /**
     * Tabs at positions below this map straight to REPORT_TYPE_TODAY, WEEK and MONTH. The More tab
     * sits at this position, and its option indexes are shifted by it.
     */
    private static final int TYPE_THRESHOLD = 3;
    /**
     * Holds the tab that was selected before currentIndex; cancelling a More option returns to it.
     */
    private int lastIndx;
    private int currentIndex;
    /**
     * Set while a saved page is being restored, so selecting the "More" tab does not open its
     * options.
     */
    private boolean skipMoreOptions;

    /**
     * root and tabs are used right after setContentView, so the views must already be bound at
     * that point.
     */
    @Override
    protected void onFragmentSetup(Bundle savedInstanceState) {

        setContentView(R.layout.fragment_call_reports);

        inflater = LayoutInflater.from(getActivity());
        blue = getWeaveActivity().getResources().getColor(R.color.weaveBlue);
        green = getWeaveActivity().getResources().getColor(R.color.weaveGreen);
        pink = getWeaveActivity().getResources().getColor(R.color.weavePink);

        // Zero start delays make a section appear and the views below it move at once. The
        // duration also sets how long expand waits before scrolling.
        LayoutTransition transition = new LayoutTransition();
        transition.setStartDelay(LayoutTransition.APPEARING, 0);
        transition.setStartDelay(LayoutTransition.CHANGE_DISAPPEARING, 0);
        transition.setDuration(TRANSITION_DURATION);
        root.setLayoutTransition(transition);

        setTabs();
    }

    /**
     * Tab order must stay Today, Week, Month, More: the first three positions double as report
     * types, and the last is recognised by its position.
     */
    private void setTabs() {

        tabs.addTab(tabs.newTab().setText("Today"));

        tabs.addTab(tabs.newTab().setText("Week"));

        tabs.addTab(tabs.newTab().setText("Month"));

        tabs.addTab(tabs.newTab().setText("More"));

        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(final TabLayout.Tab tab) {

                // For Today, Week and Month the tab position is itself the report type. Pending
                // requests are cancelled before new ones start.
                if (tab.getPosition() < TYPE_THRESHOLD) {
                    compositeDisposable.clear();
                    refresh();

                    Prefs.setLastReportPage(tab.getPosition());
                    setReportType(tab.getPosition());
                }
                else if (!skipMoreOptions) {
                    new BottomOptionsDialog(getActivity(), "More", new String[] {"Yesterday", "Last Week", "Last Month", "Custom"}, new BottomOptionsDialog.OptionSelectedListener() {
                        @Override
                        public void onOptionSelected(int indx) {
                            // -1 is the cancel result. Reselecting lastIndx moves the tab strip
                            // back to where the user was before More.
                            if (indx == -1) {
                                tabs.getTabAt(lastIndx).select();
                            }
                            else {
                                // Shifts the option index into the report types: Yesterday 0
                                // becomes 3, Last Week 1 becomes 4, Last Month 2 becomes 5, and
                                // Custom 3 becomes 6.
                                indx += TYPE_THRESHOLD;

                                // If custom selected - have a dialog open for selection
                                if (indx == REPORT_TYPE_CUSTOM_RANGE) {
                                    new DateRangeDialog(getActivity(), Prefs.getCustomReportStartDate(), Prefs.getCustomReportEndDate(), new DateRangeDialog.DateRangeDialogListener() {
                                        @Override
                                        public void onRangeSet(LocalDate start, LocalDate end) {
                                            // The dates are saved first because setReportType
                                            // reads the custom range back from Prefs.
                                            Prefs.setCustomReportStartDate(start);
                                            Prefs.setCustomReportEndDate(end);
                                            setReportType(REPORT_TYPE_CUSTOM_RANGE);
                                        }

                                        @Override
                                        public void onCancel() {
                                            tabs.getTabAt(lastIndx).select();
                                        }
                                    });
                                }
                                else {
                                    setReportType(indx);
                                }
                            }
                        }
                    }).setNotifyOnCancel().show();
                }

                // This shift runs before any dialog callback fires. Those callbacks therefore see
                // lastIndx as the tab that was selected before More.
                lastIndx = currentIndex;
                currentIndex = tab.getPosition();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Tapping "More" again reopens its options. The previous tab is kept for cancel.
                if (tab.getPosition() >= TYPE_THRESHOLD) {
                    // onTabSelected would set lastIndx to currentIndex, which already points at
                    // More here. The earlier value is saved and put back so cancel still returns
                    // to the right tab.
                    int previous = lastIndx;
                    onTabSelected(tab);
                    lastIndx = previous;
                }
            }
        });

        tabs.getTabAt(0).select();
    }

    @Override
    public void onAnimationFinished() {
        super.onAnimationFinished();

        // The saved value is a report type from 0 to 6. Types above 2 live under More, so that tab
        // is shown instead. Example: a saved 5 selects tab 3 while the flag blocks the dialog,
        // then setReportType(5) loads last month. The flag is cleared right after select() because
        // the listener runs during that call.
        int page = Prefs.getLastReportPage();
        skipMoreOptions = true;
        tabs.getTabAt(page <= 2 ? page : TYPE_THRESHOLD).select();
        skipMoreOptions = false;
        setReportType(page);
    }

    /**
     * Values 0 to 2 equal tab positions, and 3 to 6 equal a More option index plus TYPE_THRESHOLD.
     * Prefs stores this value as the last report page.
     */
    public static final int REPORT_TYPE_TODAY = 0;
    public static final int REPORT_TYPE_WEEK = 1;
    public static final int REPORT_TYPE_MONTH = 2;
    public static final int REPORT_TYPE_YESTERDAY = 3;
    public static final int REPORT_TYPE_LAST_WEEK = 4;
    public static final int REPORT_TYPE_LAST_MONTH = 5;
    public static final int REPORT_TYPE_CUSTOM_RANGE = 6;
    /**
     * A type that matches no case is still saved and refreshed, but keeps the previous offsets and
     * label.
     */
    private void setReportType(int type) {
        LocalDate today = new LocalDate();
        Prefs.setLastReportPage(type);
        SimpleDateFormat format = new SimpleDateFormat("M/dd/yyyy");
        switch (type) {

            case REPORT_TYPE_TODAY:
            {
                // Offsets [0, 1) cover today only.
                startInterval = 0;
                endInterval = 1;

                tvRange.setText(format.format(today.toDate()));
                break;
            }
            case REPORT_TYPE_YESTERDAY:
            {
                // Offsets [-1, 0) cover yesterday only.
                startInterval = -1;
                endInterval = 0;

                tvRange.setText("Yesterday");
                break;
            }
            case REPORT_TYPE_WEEK:
            {
                LocalDate startOfWeek = TimeUtils.getStartOfCurrentWeek();
                tvRange.setText(format.format(startOfWeek.toDate()) + " - " + format.format(startOfWeek.plusDays(6).toDate()));

                // The week start is today or earlier, so this offset is zero or negative. If the
                // week began two days ago the range is [-2, 1), three days up to today. The label
                // spans seven days, but data stops at today.
                startInterval = Days.daysBetween(today, startOfWeek).getDays();
                endInterval = 1;
                break;
            }
            case REPORT_TYPE_LAST_WEEK:
            {
                LocalDate startOfLastWeek = TimeUtils.getStartOfCurrentWeek().minusWeeks(1);

                // Seven days ending where this week starts: if this week began two days ago, last
                // week is [-9, -2).
                startInterval = Days.daysBetween(today, startOfLastWeek).getDays();
                endInterval = startInterval + 7;
                tvRange.setText("Last Week");
                break;
            }
            case REPORT_TYPE_MONTH:
            {
                LocalDate startOfMonth = new LocalDate().withDayOfMonth(1);
                tvRange.setText(format.format(startOfMonth.toDate()) + " - " + format.format(new LocalDate().dayOfMonth().withMaximumValue().toDate()));

                // On the 15th this gives [-14, 1), the month so far.
                startInterval = Days.daysBetween(today, startOfMonth).getDays();
                endInterval = 1;
                break;
            }
            case REPORT_TYPE_LAST_MONTH:
            {
                LocalDate startOfLastMonth = new LocalDate().withDayOfMonth(1).minusMonths(1);
                LocalDate startOfMonth = new LocalDate().withDayOfMonth(1);

                // The first of this month is the exclusive end. On March 15, with a 28-day
                // February, start is -42 and end is -14, covering all of February.
                startInterval = Days.daysBetween(today, startOfLastMonth).getDays();
                endInterval = Days.daysBetween(today, startOfMonth).getDays();
                tvRange.setText("Last Month");
                break;
            }
            case REPORT_TYPE_CUSTOM_RANGE:
            {
                LocalDate start = Prefs.getCustomReportStartDate();
                LocalDate end = Prefs.getCustomReportEndDate();

                // Both ends are offsets from today and may be negative or positive. For example,
                // Jan 1 to Jan 3 viewed on Jan 10 gives [-9, -6).
                startInterval = Days.daysBetween(today, start).getDays();
                endInterval = Days.daysBetween(today, end).getDays() + 1; //including the end date in the result
                tvRange.setText("Custom: " + FormatUtils.friendlyFormatDateLong(start) + " to " + FormatUtils.friendlyFormatDateLong(end));
                break;
            }
        }

        // Cancels requests for the old range so their late results cannot overwrite the new one.
        compositeDisposable.clear();
        refresh();
    }

    private static final long TRANSITION_DURATION = 200;
    /**
     * v is the tapped header, and the view right after it in root is its section, toggled between
     * GONE and VISIBLE. The header's last child, its arrow, turns 180 degrees while the section is
     * open.
     */
    public void expand(View v) {
        final int idx = root.indexOfChild(v) + 1;
        View show = root.getChildAt(idx);
        boolean expand = show.getVisibility() == View.GONE;
        show.setVisibility(expand ? View.VISIBLE : View.GONE);
        ViewGroup child = (ViewGroup) v;
        child.getChildAt(child.getChildCount() - 1).setRotation(expand ? 180 : 0);


        // Waits out the layout transition so positions are final before deciding whether to
        // scroll.
        if (expand) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The fragment may have been removed during the delay; nothing is touched in
                    // that case.
                    if (!isAdded()) {
                        return;
                    }

                    View view = root.getChildAt(idx);
                    int visibleBottomCoord = scrollView.getScrollY() + scrollView.getHeight();
                    // Scrolls only when the opened section ends below the visible area.
                    if (view.getBottom() > visibleBottomCoord) {

                        // If header plus section are taller than the viewport, the header is
                        // brought to the top. Otherwise the pair is centred: header top 1000,
                        // section bottom 1400 and viewport 800 give a scroll to 1200 - 400 = 800.
                        if (view.getBottom() - v.getTop() > scrollView.getHeight()) {
                            scrollView.smoothScrollTo(0, v.getTop());
                        }
                        else {
                            scrollView.smoothScrollTo(0, (v.getTop() + view.getBottom()) / 2 - scrollView.getHeight() / 2);
                        }
                    }
                }
            }, TRANSITION_DURATION);
        }
    }

    /**
     * Inflates one labelled bar row without attaching it, fills it in, then adds it. The bar
     * receives its value, the max it is measured against, and its two end colors.
     */
    private void addBarGraphItem(ViewGroup container, String label, int value, int max, int startColor, int endColor) {
        View item = inflater.inflate(R.layout.item_bar_graph, container, false);

        ((TextView) item.findViewById(R.id.tvLabel)).setText(label);

        ReportsBarGraph graph = (ReportsBarGraph) item.findViewById(R.id.barGraph);
        graph.setValue(value);
        graph.setMaxValue(max);
        graph.setStartColor(startColor);
        graph.setEndColor(endColor);

        container.addView(item);
    }

    /**
     * Adds a 64 dp row whose centred gray text sits over diagonal hatching in the same gray.
     */
    private void addErrorItem(ViewGroup container, String message) {
        TextView tv = new TextView(getActivity()) {
            @Override
            protected void onDraw(Canvas canvas) {

                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(getResources().getColor(R.color.weaveGray400));
                paint.setStrokeWidth(1);
                int interval = (int) UiUtilities.convertDpToPixel(10);
                Path path = new Path();
                // Each stroke runs from (i, height) up to (i + height, 0), a 45-degree line, with
                // strokes 10 dp apart. Starting i at interval - height makes the first strokes
                // begin left of the view, so the lower-left corner is hatched too.
                for (int i = interval - getHeight(); i < getWidth(); i += interval) {
                    path.moveTo(i, getHeight());
                    path.lineTo(i + getHeight(), 0);
                }
                canvas.drawPath(path, paint);
                // Drawn after the hatching so the message lies on top of it.
                super.onDraw(canvas);
            }
        };
        tv.setTextColor(getResources().getColor(R.color.weaveGray400));
        tv.setGravity(Gravity.CENTER);
        tv.setText(message);
        container.addView(tv, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) UiUtilities.convertDpToPixel(64)));
    }

    /**
     * Nothing to do for this page; loads come from setReportType and the tab listener.
     */
    @Override
    public void refreshData() {}

    /**
     * The clicked icon's id picks the title and text. An id not listed would show only the OK
     * button.
     */
    public void onInfoClicked(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        switch (view.getId()) {
            case R.id.ivInfoPlaced:
            {
                builder.setTitle("Total Placed Calls");
                builder.setMessage("The total number of calls made by each office extension.");
                break;
            }
            case R.id.ivInfoAnswered:
            {
                builder.setTitle("Total Answered Calls");
                builder.setMessage("The total number of calls answered by each office extension.");
                break;
            }
            case R.id.ivInfoMissed:
            {
                builder.setTitle("Total Missed Calls");
                builder.setMessage("The number of calls that went unanswered (or answered by voicemail) and whether or not the calls were during standard office hours (9am-5pm).");
                break;
            }
            case R.id.ivInfoTracking:
            {
                builder.setTitle("Call Tracking");
                builder.setMessage("The total number of incoming calls received and which office number was dialed.");
                break;
            }
            case R.id.ivInfoVolume:
            {
                builder.setTitle("Call Volume");
                builder.setMessage("The time and quantity of inbound calls made to an office.");
                break;
            }
            case R.id.ivInfoSource:
            {
                builder.setTitle("Call Source");
                // The wording follows the office type from CredentialPrefs, using its plural title
                // in lower case.
                builder.setMessage("The number of inbound calls grouped by " + CredentialPrefs.getOfficeTypeEnum().getPluralTitle().toLowerCase() + " and non-" + CredentialPrefs.getOfficeTypeEnum().getPluralTitle().toLowerCase() + ".");
                break;
            }
            case R.id.ivInfoDuration:
            {
                builder.setTitle("Duration:");
                builder.setMessage("The quantity and duration (rounded down to the nearest minute) of all inbound and outbound calls.");
                break;
            }
            case R.id.ivInfoRings:
            {
                builder.setTitle("Rings");
                builder.setMessage("The number of times the phone rang for each inbound call that was answered. Calls are grouped into buckets ranging from 1 to 5 rings. Any call 5 rings or greater are combined in the 5+ group. This report does not include any missed calls or calls answered by an IVR.");
                break;
            }
        }
        builder.setPositiveButton("OK", null);
        // show() returns the dialog, which is then made dismissable by tapping outside it.
        builder.show().setCanceledOnTouchOutside(true);
    }

    /**
     * Acts only once the placed, answered and missed callbacks have all set their totals for this
     * range. Each of them calls this, and the last to arrive does the drawing. Percentages use
     * integer division, so totals of 1, 1 and 1 give 33 each, summing to 99. A zero total takes
     * its own branch to avoid dividing by zero.
     */
    private void mainGraphCheck() {
        if (totalPlaced != null && totalAnswered != null && totalMissed != null) {
            int total = totalPlaced + totalAnswered + totalMissed;

            if (total == 0) {
                placedPercentGraph.setPercent(0);
                answeredPercentGraph.setPercent(0);
                missedPercentGraph.setPercent(0);
            }
            else {
                placedPercentGraph.setPercent(totalPlaced * 100 / total);
                answeredPercentGraph.setPercent(totalAnswered * 100 / total);
                missedPercentGraph.setPercent(totalMissed * 100 / total);
            }

            List<CircleGraph.GraphValue> values = new ArrayList<CircleGraph.GraphValue>();
            values.add(new CircleGraph.GraphValue(getResources().getColor(R.color.weaveGreen), totalPlaced));
            values.add(new CircleGraph.GraphValue(getResources().getColor(R.color.weaveBlue), totalAnswered));
            values.add(new CircleGraph.GraphValue(getResources().getColor(R.color.weavePink), totalMissed));
            totalCallsGraph.setValues(values);
            totalCallsGraph.setMainText(new DecimalFormat("###,###,###").format(total));

            // This is the only place that hides the main progress bar shown by refresh.
            mainProgressBar.setVisibility(View.GONE);
        }
    }

    private ReportService getService() {
        return WeaveService.createRxService(ReportService.class);
    }

    /**
     * Reads the current startInterval and endInterval, so setReportType must set them first.
     * Totals go back to null so mainGraphCheck waits for the new results instead of mixing in the
     * old range.
     */
    private void refresh() {
        mainProgressBar.setVisibility(View.VISIBLE);
        totalPlaced = null;
        totalAnswered = null;
        totalMissed = null;

        // Every section collapses and shows its spinner until its own request ends.
        showSpinner(btnPlacedCalls);
        showSpinner(btnAnsweredCalls);
        showSpinner(btnMissedCalls);
        showSpinner(btnTracking);
        showSpinner(btnVolume);
        showSpinner(btnSource);
        showSpinner(btnRings);
        showSpinner(btnDuration);

        getPlacedCallReport();
        getAnsweredCallReport();
        getMissedCallReport();
        getTrackingReport();
        getVolumeReport();
        getSourceReport();
        getRings();
        getDuration();
    }

    private void getDuration() {
        // doAfterTerminate restores the header after either success or failure; a request
        // cancelled through compositeDisposable ends without reaching it.
        Disposable disposable = getService().getDuration(startInterval, endInterval)
                .doAfterTerminate(() -> hideSpinner(btnDuration))
                .subscribe(new Consumer<List<CallReport>>() {
            @Override
            public void accept(List<CallReport> callDurations) throws Exception {
                callDurationGraph.setData(callDurations);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                callDurationGraph.setError();
            }
        });

        // Kept in compositeDisposable so the next range change can cancel it.
        compositeDisposable.add(disposable);
    }

    private void getRings() {
        // The legend is emptied before the request, so a failure leaves it blank.
        llRingsLegend.removeAllViews();
        Disposable disposable = getService().getRings(startInterval, endInterval)
                .doAfterTerminate(() -> hideSpinner(btnRings))
                .subscribe(new Consumer<List<CallReport>>() {
                    @Override
                    public void accept(List<CallReport> callRings) throws Exception {
                        ArgbEvaluator evaluator = new ArgbEvaluator();
                        List<CircleGraph.GraphValue> values = new ArrayList<>();
                        // Five buckets in a fixed color ramp: green, a mix 60% of the way to blue,
                        // blue, halfway from blue to pink, then pink.
                        for (int i = 0; i < 5; i++) {
                            int color = 0;
                            switch (i) {
                                case 0: {
                                    color = green;
                                    break;
                                }
                                case 1: {
                                    color = (int) evaluator.evaluate(.6f, green, blue);
                                    break;
                                }
                                case 2: {
                                    color = blue;
                                    break;
                                }
                                case 3: {
                                    color = (int) evaluator.evaluate(.5f, blue, pink);
                                    break;
                                }
                                case 4: {
                                    color = pink;
                                    break;
                                }
                            }
                            values.add(new CircleGraph.GraphValue(color, 0));
                        }

                        int total = 0;
                        for (CallReport call : callRings) {
                            // Divides ring_duration by 5, clamps the result to 1 through 5, and
                            // writes that bucket back into the report. So 3 gives 1, 12 gives 2,
                            // and 40 gives 5. The bucket minus one indexes values.
                            call.ring_duration = Math.max(1, Math.min(call.ring_duration / 5, 5));
                            values.get(call.ring_duration - 1).value += call.count;
                            total += call.count;
                        }

                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        for (int i = 0; i < values.size(); i++) {
                            // Legend rows are numbered 1 to 5, in the same order as the graph
                            // values.
                            llRingsLegend.addView(getRingLegend(i + 1, values.get(i)), params);
                        }

                        callRingGraph.setValues(values);
                        callRingGraph.setMainText(new DecimalFormat("###,###,###").format(total));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Clears the ring graph and reports the failure through the shared error
                        // dialog.
                        callRingGraph.setValues(null);
                        showError("Failed to pull rings");
                    }
                });

        compositeDisposable.add(disposable);
    }

    private void getSourceReport() {

        Disposable disposable = getService().getSource(startInterval, endInterval)
                .doAfterTerminate(() -> hideSpinner(btnSource))
                .subscribe(new Consumer<List<CallReport>>() {
                    @Override
                    public void accept(List<CallReport> report) throws Exception {
                        List<CircleGraph.GraphValue> colors = new ArrayList<>();
                        int known = 0, unknown = 0;
                        // Calls flagged patient_of_record count as known and are drawn blue; all
                        // others count as unknown and are drawn pink.
                        for (CallReport call : report) {
                            if (call.patient_of_record) known += call.count;
                            else unknown += call.count;
                        }

                        colors.add(new CircleGraph.GraphValue(getResources().getColor(R.color.weaveBlue), known));
                        colors.add(new CircleGraph.GraphValue(getResources().getColor(R.color.weavePink), unknown));

                        graphSourceBreakdown.setValues(colors);
                        graphSourceBreakdown.setMainText(new DecimalFormat("###,###,###").format(known + unknown));

                        tvSourceKnownCount.setText("" + known);
                        tvSourceUnknownCount.setText("" + unknown);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // An empty value list and N/A mark the failure on the graph itself.
                        graphSourceBreakdown.setValues(new ArrayList<CircleGraph.GraphValue>());
                        graphSourceBreakdown.setMainText("N/A");
                        showError("Failed to pull sources");
                    }
                });

        compositeDisposable.add(disposable);
    }

    private void getVolumeReport() {

        Disposable disposable = getService().getVolume(startInterval, endInterval)
                .doAfterTerminate(() -> hideSpinner(btnVolume))
                .subscribe(new Consumer<List<CallReport>>() {
                    @Override
                    public void accept(List<CallReport> callVolumeViews) throws Exception {
                        // The list goes straight to the graph, and the failure path uses the
                        // graph's own error state.
                        callVolumeGraph.setData(callVolumeViews);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callVolumeGraph.setError();
                    }
                });

        compositeDisposable.add(disposable);
    }

    private void getTrackingReport() {
        // Rows are cleared up front so a new range never stacks onto old bars.
        llTracking.removeAllViews();
        Disposable disposable = getService().getTracking(startInterval, endInterval)
                .doAfterTerminate(() -> hideSpinner(btnTracking))
                .subscribe(new Consumer<List<CallReport>>() {
                    @Override
                    public void accept(List<CallReport> trackedCalls) {
                        if (trackedCalls.isEmpty()) {
                            addErrorItem(llTracking, "No Calls Tracked");
                        } else {
                            // Busiest number first, so rows run from most to fewest calls.
                            Collections.sort(trackedCalls, new Comparator<CallReport>() {
                                @Override
                                public int compare(CallReport lhs, CallReport rhs) {
                                    return rhs.count - lhs.count;
                                }
                            });

                            // Every bar is measured against the highest count: counts 8, 4 and 2
                            // give bars of 8, 4 and 2 out of 8.
                            int max = 0;
                            for (CallReport call : trackedCalls) {
                                if (call.count > max) {
                                    max = call.count;
                                }
                            }

                            for (CallReport call : trackedCalls) {
                                addBarGraphItem(llTracking, FormatUtils.formatPhoneNumber(call.destination), call.count, max, green, blue);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        addErrorItem(llTracking, "Failed to retrieve Call Tracking details");
                    }
                });

        compositeDisposable.add(disposable);
    }

    private void getMissedCallReport() {

        Disposable disposable = getService().getMissed(startInterval, endInterval)
                .doAfterTerminate(() -> hideSpinner(btnMissedCalls))
                .subscribe(new Consumer<List<CallReport>>() {
                    @Override
                    public void accept(List<CallReport> report) throws Exception {
                        List<CircleGraph.GraphValue> colors = new ArrayList<>();
                        int open = 0, closed = 0;
                        // indexOfAny returns the earliest position of any listed text, so only a
                        // match at position 0 counts as open. "10 AM" is open, and "5 PM" gives -1
                        // and is closed. "11 PM" matches "1 PM" only at position 1, so it is
                        // closed. A null hour also gives -1.
                        for (CallReport call : report) {
                            // Hours starting with one of these fall within standard office hours (9am-5pm)
                            if (StringUtils.indexOfAny(call.hour, "9 AM", "10 AM", "11 AM", "12 PM", "1 PM", "2 PM", "3 PM", "4 PM") == 0) {
                                open += call.count;
                            }
                            else {
                                closed += call.count;
                            }
                        }

                        // Stored before mainGraphCheck so this result takes part in the summary.
                        totalMissed = open + closed;
                        mainGraphCheck();

                        colors.add(new CircleGraph.GraphValue(getResources().getColor(R.color.weaveGreen), open));
                        colors.add(new CircleGraph.GraphValue(getResources().getColor(R.color.weavePink), closed));

                        graphMissedBreakdown.setValues(colors);
                        graphMissedBreakdown.setMainText(new DecimalFormat("###,###,###").format(totalMissed));

                        tvMissedOpenCount.setText("" + open);
                        tvMissedClosedCount.setText("" + closed);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // 0 rather than null lets the summary still complete when this request
                        // fails.
                        totalMissed = 0;
                        graphMissedBreakdown.setValues(new ArrayList<CircleGraph.GraphValue>());
                        graphMissedBreakdown.setMainText("N/A");
                        showError("Failed to pull missed calls");
                        mainGraphCheck();
                    }
                });

        compositeDisposable.add(disposable);
    }

    private void getAnsweredCallReport() {
        llAnsweredCalls.removeAllViews();
        Disposable disposable = getService().getAnswered(startInterval, endInterval)
                .doAfterTerminate(() -> hideSpinner(btnAnsweredCalls))
                .subscribe(new Consumer<List<CallReport>>() {
                    @Override
                    public void accept(List<CallReport> callAnampower) {
                        // Only a non-null list updates the rows and totalAnswered. An empty list
                        // still sets the total to 0.
                        if (callAnampower != null) {
                            int totalCalls = 0;
                            if (callAnampower.isEmpty()) {
                                addErrorItem(llAnsweredCalls, "No Answered Calls");
                            } else {
                                // Sorted from most to fewest calls, then the total and the max are
                                // gathered in one pass.
                                Collections.sort(callAnampower, new Comparator<CallReport>() {
                                    @Override
                                    public int compare(CallReport lhs, CallReport rhs) {
                                        return rhs.count - lhs.count;
                                    }
                                });
                                int max = 0;
                                for (CallReport call : callAnampower) {
                                    totalCalls += call.count;
                                    if (call.count > max) {
                                        max = call.count;
                                    }

                                }

                                for (CallReport call : callAnampower) {
                                    // Each label comes from the report's extension name; bars
                                    // shade from pink to blue.
                                    addBarGraphItem(llAnsweredCalls, call.getExtensionName(), call.count, max, pink, blue);
                                }
                            }

                            totalAnswered = totalCalls;
                            mainGraphCheck();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        totalAnswered = 0;
                        addErrorItem(llAnsweredCalls, "There was a problem retrieving Answered Calls");
                        mainGraphCheck();
                    }
                });

        compositeDisposable.add(disposable);
    }

    private void getPlacedCallReport() {
        llPlacedCalls.removeAllViews();
        Disposable disposable = getService().getPlaced(startInterval, endInterval)
                .doAfterTerminate(() -> hideSpinner(btnPlacedCalls))
                .subscribe(new Consumer<List<CallReport>>() {
                    @Override
                    public void accept(List<CallReport> callAnampower) throws Exception {
                        // Only a non-null list updates the rows and totalPlaced. An empty list
                        // adds the "No Placed Calls" notice and sets the total to 0.
                        if (callAnampower != null) {

                            int totalCalls = 0;
                            if (callAnampower.isEmpty()) {
                                addErrorItem(llPlacedCalls, "No Placed Calls");
                            } else {
                                Collections.sort(callAnampower, new Comparator<CallReport>() {
                                    @Override
                                    public int compare(CallReport lhs, CallReport rhs) {
                                        return rhs.count - lhs.count;
                                    }
                                });
                                int max = 0;
                                for (CallReport call : callAnampower) {
                                    if (call.count > max) {
                                        max = call.count;
                                    }
                                    totalCalls += call.count;
                                }

                                for (CallReport call : callAnampower) {

                                    addBarGraphItem(llPlacedCalls, call.getExtensionName(), call.count, max, blue, green);
                                }
                            }

                            totalPlaced = totalCalls;
                            mainGraphCheck();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // 0 rather than null lets the summary still complete when this request
                        // fails.
                        totalPlaced = 0;
                        addErrorItem(llPlacedCalls, "There was a problem retrieving Placed Calls");
                        mainGraphCheck();
                    }
                });

        compositeDisposable.add(disposable);
    }

    /**
     * Builds one legend row: a 32 dp square in the bucket color showing its count, then a label
     * such as "1 Ring", "3 Rings" or "5+ Rings".
     */
    private View getRingLegend(int rings, CircleGraph.GraphValue ring) {
        LinearLayout ll = new LinearLayout(getActivity());
        ll.setGravity(Gravity.CENTER_VERTICAL);
        ll.setPadding(0, (int) UiUtilities.convertDpToPixel(4), 0, (int) UiUtilities.convertDpToPixel(4));

        TextView tv = new TextView(getActivity());
        tv.setBackgroundColor(ring.color);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(Color.WHITE);
        tv.setTypeface(Typefaces.get(Typefaces.ProximaNova.semibold));
        tv.setText(String.valueOf(ring.value));
        ll.addView(tv, (int) UiUtilities.convertDpToPixel(32), (int) UiUtilities.convertDpToPixel(32));

        tv = new TextView(getActivity());
        tv.setPadding((int) UiUtilities.convertDpToPixel(8), 0, 0, 0);
        tv.setTypeface(Typefaces.get(Typefaces.ProximaNova.semibold));
        String text = rings + (rings == 1 ? " Ring" : (rings >= 5 ? "+ Rings" : " Rings"));
        tv.setText(text);
        ll.addView(tv);
        return ll;
    }

    /**
     * Resets and hides the arrow, shows the spinner, collapses the section after the header, and
     * disables clicks, so expand cannot run while data load.
     */
    private void showSpinner(ViewGroup parent) {
        parent.getChildAt(parent.getChildCount() - 1).setRotation(0);
        parent.getChildAt(parent.getChildCount() - 1).setVisibility(View.GONE);
        parent.getChildAt(parent.getChildCount() - 2).setVisibility(View.VISIBLE);
        root.getChildAt(root.indexOfChild(parent) + 1).setVisibility(View.GONE);
        parent.setClickable(false);
    }

    /**
     * Brings the arrow back, already at rotation 0, and re-enables the header; the section stays
     * collapsed until tapped.
     */
    private void hideSpinner(ViewGroup parent) {
        parent.getChildAt(parent.getChildCount() - 1).setVisibility(View.VISIBLE);
        parent.getChildAt(parent.getChildCount() - 2).setVisibility(View.GONE);
        parent.setClickable(true);
    }

    /**
     * Skipped once the fragment is detached, since results can arrive after that. One dialog is
     * reused: while it is showing, a new message is dropped, so several failures in one refresh
     * show only the first.
     */
    private void showError(String message) {
        if (isAdded()) {
            if (errorDialog == null) {
                errorDialog = new AlertDialog.Builder(getActivity())
                        .setMessage(message)
                        .setPositiveButton("OK", null)
                        .create();
                errorDialog.show();
            } else if (!errorDialog.isShowing()) {
                errorDialog.setMessage(message);
                // The positive button is set again together with the new message before each
                // reshow.
                errorDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", (DialogInterface.OnClickListener) null);
                errorDialog.show();
            }
        }
    }

    @Override
    public String getTitle() {
        return "Call Reports";
    }
}
