/*
 * Shows the details of one call log entry looked up by UUID. newInstance stores the UUID in the
 * arguments; onFragmentSetup sets the layout and calls refreshData, which shows the progress bar,
 * requests the log through CallLogService and passes a successful result to update. update picks
 * the header and subtitle from the call's direction and whether it was missed, and hands the log
 * to the playback view. The view fields are cleared by ButterKnife.reset in onDestroyView.
 */
package com.nornevel.common.pages;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.nornevel.R;
import com.nornevel.Weave;
import com.nornevel.apps.person.pages.PersonProfileFragment;
import com.nornevel.apps.phone.adapters.items.CallDetailsItem;
import com.nornevel.apps.phone.api.CallLogService;
import com.nornevel.common.AnalyticEventsCallHistory;
import com.nornevel.common.data.CallLog;
import com.nornevel.common.view.TextView;
import com.nornevel.main.WeaveActivity;
import com.nornevel.main.WeaveFragment;
import com.nornevel.utils.NameHelper;
import com.nornevel.utils.restful.APIResponse;
import com.nornevel.utils.restful.WeaveService;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.reactivestreams.Publisher;

public class CallDetailsFragment extends WeaveFragment {

    /**
     * Argument key under which newInstance stores the call log UUID that refreshData reads.
     */
    private static final String KEY_UUID = "UUID";

    /**
     * Bound by CallDetailsFragment$$ViewInjector and set to null again after onDestroyView.
     */
    TextView tvName;
    ImageView ivProfileImage;
    TextView tvNumber;
    TextView tvCallDirection;
    TextView tvCallDetails;
    ProgressBar pbProgress;
    LinearLayout content;
    CallDetailsItem playbackContainer;

    public static CallDetailsFragment newInstance(String uuid) {
        Bundle args = new Bundle();
        args.putString(KEY_UUID, uuid);
        CallDetailsFragment fragment = new CallDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onFragmentSetup(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_common_calldetail);
        refreshData();
    }

    @Override
    public void refreshData() {
        Bundle args = getArguments();
        // Without arguments or a UUID, only a warning is logged and the views stay as they are.
        if (args == null || !args.containsKey(KEY_UUID)) {
            Log.w("CallDetailsFragment", "No valid UUID provided");
            return;
        }

        final String uuid = args.getString(KEY_UUID);
        // The progress bar stays visible and the content hidden until the request ends.
        pbProgress.setVisibility(View.VISIBLE);
        content.setVisibility(View.GONE);

        // doAfterTerminate hides the progress bar after either success or error.
        final Disposable disposable = WeaveService.createRxService(CallLogService.class).get(uuid)
            .flatMap(new Function<APIResponse<CallLog>, Publisher<CallLog>>() {
                @Override
                public Publisher<CallLog> apply(APIResponse<CallLog> response) {
                    // A null response or null data becomes an error, so the error consumer handles
                    // it like a failed request.
                    return (response == null || response.data == null) ? Flowable.<CallLog>error(new Throwable()) : Flowable.just(response.data);
                }
            })
            .doAfterTerminate(() -> pbProgress.setVisibility(View.GONE))
            .subscribe(
                new Consumer<CallLog>() {
                    @Override
                    public void accept(CallLog log) {
                        content.setVisibility(View.VISIBLE);
                        update(log);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        // The content is shown even on error, with only the values the layout
                        // already had.
                        content.setVisibility(View.VISIBLE);
                        Log.w("CallDetailsFragment", "Unable to find call log with UUID " + uuid);
                    }
                }
            );
        compositeDisposable.add(disposable);
    }

    private void update(CallLog log) {
        // The number and the profile-image click are set only when the log has a person; otherwise
        // the number is hidden and the image gets no listener.
        tvName.setText(log.getDisplayName());
        if (log.hasPerson()) {
            tvNumber.setText(log.getDisplayNumber());
            ivProfileImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Records the profile-button analytic event and pushes the person's profile
                    // onto the hosting WeaveActivity.
                    if (log != null) {
                        Weave.trackAnalytic(AnalyticEventsCallHistory.ProfileButton.getEvent());
                        ((WeaveActivity) getContext()).addFragment(PersonProfileFragment.newInstance(log.person));
                    }
                }
            });
        } else {
            tvNumber.setVisibility(View.GONE);
        }

        // Direction is matched by exact string; a value other than "outbound" or "inbound" leaves
        // the direction and details text unset.
        if (log.direction.equals("outbound")) {
            tvCallDirection.setText("OUTGOING CALL");
            String placedBy = "Placed by Unknown";

            // Prefers the user's display name, then callerName, and otherwise keeps "Placed by
            // Unknown".
            if (log.hasUser()) {
                placedBy = "Placed by " + NameHelper.getDisplayName(log.user.firstName, log.user.lastName);
            } else if (log.callerName != null) {
                placedBy = "Placed by " + log.callerName;
            }

            // Joda copies the quoted "%s on" through unchanged, and String.format then fills %s,
            // giving text like "Placed by Ann Lee on <month> <day>, <year> at <h:mm> <AM/PM>".
            String callSubtitle = new DateTime(log.endAt).toString(DateTimeFormat.forPattern("'%s on' MMMM d, YYYY 'at' h:mm aa"));
            tvCallDetails.setText(String.format(Locale.getDefault(), callSubtitle, placedBy));
        } else if (log.direction.equals("inbound")) {
            // Missed calls get a red header and a second line naming the user, or "Unknown" when
            // there is no user.
            if (log.isMissed()) {
                tvCallDirection.setText("MISSED CALL");
                tvCallDirection.setTextColor(getResources().getColor(R.color.weaveRed));
                String callSubtitle = new DateTime(log.endAt).toString(DateTimeFormat.forPattern("'Call missed on' MMMM d, YYYY 'at' h:mm aa."));
                tvCallDetails.setText(callSubtitle);
                tvCallDetails.append(String.format(Locale.getDefault(), "\nWe'll blame this one on %s.", log.user != null ? NameHelper.getDisplayName(log.user.firstName, log.user.lastName) : "Unknown"));
            } else {
                tvCallDirection.setText("INCOMING CALL");
                // Uses the same technique: a %s kept inside the quoted Joda literal is filled with
                // the answering user's name, or "Unknown" when there is no user.
                String callSubtitle = new DateTime(log.endAt).toString(DateTimeFormat.forPattern("'Answered by %s on' MMMM d, YYYY 'at' h:mm aa"));
                tvCallDetails.setText(String.format(Locale.getDefault(), callSubtitle, log.user != null ? NameHelper.getDisplayName(log.user.firstName, log.user.lastName) : "Unknown"));
            }
        }

        // The playback view receives the log whatever the direction.
        playbackContainer.setCallLog(log);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void updateNavigationState() {
        super.updateNavigationState();

        Log.i("DEBUG", "CallDetailsFragment updateNavigationState");
        // Shows "Call Details" as the activity title and enables the back button.
        getWeaveActivity().setTitle(getTitle());
        getWeaveActivity().enableBackbutton();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields once the view is gone.
        ButterKnife.reset(this);
    }

    @Override
    public String getTitle() {
        return "Call Details";
    }
}
