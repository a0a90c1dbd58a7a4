package com.nornevel.apps.phone.adapters.items;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.nornevel.R;
import com.nornevel.common.adapter.item.HistoryItem;
import com.nornevel.common.data.Voicemail;
import com.nornevel.common.view.TextView;
import com.nornevel.utils.ExtentionsKt;
import com.nornevel.utils.FormatUtils;
import com.nornevel.utils.NameHelper;
import com.nornevel.utils.restful.ImageUtils;

import org.joda.time.DateTime;

/**
 * One voicemail row in the call history list. The action panel (voicemailMenuItem) is shown or
 * hidden through setExpansionState.
 */
public class VoicemailItem extends FrameLayout {

    TextView tvName;
    TextView tvNumber;
    TextView tvDate;
    TextView tvTime;
    TextView tvDuration;
    ImageView ivProfile;
    View unread;
    VoicemailMenuItem voicemailMenuItem;
    public ViewGroup rlItemLayout;

    Voicemail voicemail;
    VoicemailItemObserver observer;

    public VoicemailItem(Context context) {
        super(context);
        init();
    }

    public VoicemailItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        removeAllViews();
        inflate(getContext(), R.layout.voicemail_item, this);
        // Before the view is attached, getRootView() returns this view, so the injector finds the
        // fields in the layout that was just inflated. Every bound view is required, so a layout
        // missing one throws here.
        ButterKnife.inject(this, getRootView());
    }

    public void setObserver(VoicemailItemObserver observer) {
        this.observer = observer;
    }

    /**
     * Rows can be rebound to another voicemail, so every branch below sets both visibility and
     * content.
     */
    public void setVoicemail(final Voicemail voicemail) {
        this.voicemail = voicemail;

        if (voicemail.person != null) {
            ImageUtils.loadPersonRounded(voicemail.person.personID, ivProfile);

            tvName.setText(NameHelper.getDisplayName(voicemail.person.firstName, voicemail.person.lastName));
            tvNumber.setText(FormatUtils.formatPhoneNumber(voicemail.callerNumber));
            tvNumber.setVisibility(View.VISIBLE);
        } else {
            tvName.setText(FormatUtils.formatPhoneNumber(voicemail.callerNumber));
            tvNumber.setVisibility(View.GONE);

            ivProfile.setImageResource(R.drawable.ic_contact_default);
        }

        // Date
        DateTime createdAt = new DateTime(voicemail.createdAt);
        // Both checks are strict. A message stamped exactly at midnight today shows "Yesterday",
        // and one from two days ago shows the date without zero padding, such as 3/7/2021.
        if (createdAt.isAfter(new DateTime().withTimeAtStartOfDay())) {
            tvDate.setText("Today");
        } else if (createdAt.isAfter(new DateTime().withTimeAtStartOfDay().minusDays(1))) {
            tvDate.setText("Yesterday");
        } else {
            tvDate.setText(createdAt.toString("M/d/yyyy"));
        }
        tvTime.setText(createdAt.toString("h:mm aa"));

        // Show the unread flag
        if (!voicemail.markedRead) {
            unread.setVisibility(View.VISIBLE);
        } else {
            unread.setVisibility(View.INVISIBLE);
        }

        // The delete and play callbacks are passed on each bind and replace those from the
        // previous voicemail.
        voicemailMenuItem.setVoicemail(voicemail, deleteListener, playListener);

        // tvDuration lives inside the menu layout and is not injected, so it is looked up again on
        // each bind.
        tvDuration = (TextView) voicemailMenuItem.findViewById(R.id.tvDuration);
    }

    /**
     * The background goes on the root view. Only EXPANDED animates, over 500 ms; the other states
     * hide the panel at once.
     */
    public void setExpansionState(HistoryItem.ExpansionState expansionState) {
        switch (expansionState) {
            case EXPANDED:
                getRootView().setBackgroundColor(getContext().getResources().getColor(R.color.white));
                ExtentionsKt.expandView(voicemailMenuItem, 500L);
                break;
            case COLLAPSED:
                getRootView().setBackgroundColor(getContext().getResources().getColor(R.color.white));
                voicemailMenuItem.setVisibility(View.GONE);
                break;
            case SHADOWED:
                getRootView().setBackgroundColor(getContext().getResources().getColor(R.color.weaveGray300));
                voicemailMenuItem.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * The delete is forwarded only when an observer is set. Without one, the row stays on screen
     * after the server delete succeeds.
     */
    private VoicemailMenuItem.OnDeleteListener deleteListener = new VoicemailMenuItem.OnDeleteListener() {
        @Override
        public void onDelete(Voicemail voicemail) {
            if (observer != null) {
                observer.onDelete(VoicemailItem.this, voicemail);
            }
        }
    };

    /**
     * The menu item calls this only after the server accepts the mark-as-read request, so the
     * unread dot stays if that request fails.
     */
    private VoicemailMenuItem.OnPlayListener playListener = new VoicemailMenuItem.OnPlayListener() {
        @Override
        public void onPlay() {
            unread.setVisibility(View.INVISIBLE);
        }
    };

    public interface VoicemailItemObserver {
        void onDelete(VoicemailItem voicemailItem, Voicemail voicemail);
    }
}
