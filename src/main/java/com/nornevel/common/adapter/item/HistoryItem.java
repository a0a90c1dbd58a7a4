/*
 * Shows one call log entry as a list row, with a call-direction icon, profile image, name, status
 * message, time and an expandable details panel. setCallLog fills every view. It first calls
 * getStatusDisplayText, which picks the status text and text colour and keeps them in the message
 * and color fields. setCallLog then applies them to the time, date and message views. contains
 * lets a list filter rows by their shown text, and setExpansionState switches the row between
 * expanded, collapsed and shadowed looks.
 */
package com.nornevel.common.adapter.item;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.nornevel.R;
import com.nornevel.apps.phone.adapters.items.CallDetailsItem;
import com.nornevel.common.data.CallLog;
import com.nornevel.common.view.TextView;
import com.nornevel.utils.ExtentionsKt;
import com.nornevel.utils.FormatUtils;
import com.nornevel.utils.NameHelper;
import com.nornevel.utils.restful.ImageUtils;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.DateTime;

public class HistoryItem extends FrameLayout {
    /**
     * Direction values compared against CallLog.direction.
     */
    public static final String INBOUND = "inbound";
    public static final String OUTBOUND = "outbound";
    public static final String MISSED = "missed";

    /**
     * Status values compared against CallLog.getStatus(); MISSED also serves as a status case
     * there.
     */
    public static final String ANSWERED = "answered";
    public static final String ABANDONED = "abandoned";

    @InjectView(R.id.tvName) TextView tvName;
    @InjectView(R.id.tvMessage) TextView tvMessage;
    @InjectView(R.id.tvWhen) TextView tvWhen;

    @InjectView(R.id.ivCallType) TextView ivCallType;
    @InjectView(R.id.callDetailsItem) CallDetailsItem callDetailsItem;
    @InjectView(R.id.ivProfileImage) ImageView ivProfileImage;
    @InjectView(R.id.tvTime) TextView tvTime;

    /**
     * Text colour chosen by getStatusDisplayText and applied by setCallLog to the time, date and
     * message views.
     */
    private int color;
    /**
     * Status text written by getStatusDisplayText; every branch there assigns it, so a reused row
     * never keeps an earlier message.
     */
    private String message = "";

    public HistoryItem(Context context) {
        super(context);
        // The layout is inflated into this view before injection. At construction the view has no
        // parent, so getRootView() is this item and the fields bind to its children.
        inflate(getContext(), R.layout.item_list_history, this);
        ButterKnife.inject(getRootView(), this);
    }

    public void setCallLog(CallLog callLog){
        callDetailsItem.setCallLog(callLog);
        // This local colour shadows the color field and is used only for the call-type icon.
        int color = getContext().getResources().getColor(R.color.weaveGray600);

        String callTypeString = "";

        // callLog.direction must not be null, since equals is called on it. An inbound call picks
        // the missed or incoming icon. Any direction other than inbound or outbound leaves the
        // icon text empty.
        if (callLog.direction.equals(INBOUND) && callLog.isMissed()){
            callTypeString = getContext().getResources().getString(R.string.weave_icon_phone_missed);
        } else if(callLog.direction.equals(INBOUND) && !callLog.isMissed()){
                callTypeString = getContext().getResources().getString(R.string.weave_icon_phone_incoming);
        } else if(callLog.direction.equals(OUTBOUND)){
            callTypeString = getContext().getResources().getString(R.string.weave_icon_phone_outgoing);
        }

        ivCallType.setText(callTypeString);
        ivCallType.setTextColor(color);

        // The profile image gets a click listener only when the log has a person. Otherwise the
        // listener is cleared, so a recycled row does not keep an old one, and a rounded default
        // image is loaded.
        if (callLog.hasPerson()) {
            ivProfileImage.setOnClickListener(new OnClickListener(){

                // Clicking the profile image does nothing yet.
                @Override
                public void onClick(View view) {

                }
            });
            ImageUtils.loadPersonRounded(callLog.person.personID, ivProfileImage);
        } else {
            ivProfileImage.setOnClickListener(null);
            ImageUtils.loadRounded(ivProfileImage);
        }

        // Must run before the colours below are applied, since it sets the color and message
        // fields they read.
        getStatusDisplayText(callLog);

        DateTime dateTime = new DateTime(callLog.startAt);

        // Calls that started after today's midnight hide the time view. Older calls show it; for
        // example, a call yesterday at 15:05 shows "3:05 PM".
        if (dateTime.isAfter(new DateTime().withTimeAtStartOfDay())) {
            tvTime.setVisibility(View.GONE);
        } else {
            tvTime.setVisibility(View.VISIBLE);
            tvTime.setText(dateTime.toString("h:mm aa"));
            tvTime.setTextColor(this.color);
        }

        tvName.setText(callLog.getDisplayName());
        tvWhen.setText(FormatUtils.friendlyFormatDateTimeShort(dateTime));
        tvWhen.setTextColor(this.color);

        tvMessage.setText(message);
        tvMessage.setTextColor(this.color);
    }

    /**
     * Returns nothing; it sets message, color and tvName's text colour from the call's direction
     * and status. Outbound calls credit the placing user, then callerName, then an unknown user.
     * Inbound calls switch on getStatus(). Answered calls prefer a forwarding number over the
     * answering user. Abandoned and missed calls colour the name yellow and red. Any other status
     * reads "Unknown".
     */
    private void getStatusDisplayText(CallLog callLog){
        color = getContext().getResources().getColor(R.color.weaveGray600);
        //Outbound calls.
        if(callLog.direction.equals("outbound")){
            tvName.setTextColor(color);
            // A known user wins over callerName; a null or empty callerName falls through to the
            // unknown-user text.
            if(callLog.hasUser()){
                message = "Placed by " + NameHelper.getDisplayName(callLog.user.firstName, callLog.user.lastName);
            } else {
                if(callLog.callerName != null && !callLog.callerName.isEmpty()) {
                    message = "Placed by " + callLog.callerName;
                } else {
                    message = "Placed by unknown user";
                }
            }
            return;
        }

        //Inbound calls
        switch(callLog.getStatus()){
            case HistoryItem.ANSWERED:
                //Call was answered successfully, this can include forwards.
                if(callLog.forwardedTo != null && !callLog.forwardedTo.isEmpty()){
                    message = "Forwarded to: " + FormatUtils.formatPhoneNumber(callLog.forwardedTo);
                } else if (callLog.hasUser()){
                    message = "Answered by: " + NameHelper.getDisplayName(callLog.user.firstName, callLog.user.lastName);
                } else {
                    message = "Answered by unknown user";
                }
                tvName.setTextColor(color);
                break;
            case HistoryItem.ABANDONED:
                message = "Caller Abandoned";
                tvName.setTextColor(getContext().getResources().getColor(R.color.weaveYellow));
                break;
            case HistoryItem.MISSED:
                //call was missed by the recipient.
                message = "Missed";
                tvName.setTextColor(getContext().getResources().getColor(R.color.weaveRed));
                break;
            default:
                message = "Unknown";
                tvName.setTextColor(color);
                break;
        }
    }

    public boolean contains(final CharSequence charSequence) {
        // Joins the name, message and date text without separators and searches it
        // case-insensitively, so a match can span fields. For example, name "Ann" and message
        // "Missed" give "AnnMissed", which contains "nmis".
        return StringUtils.containsIgnoreCase(tvName.getText().toString() + tvMessage.getText().toString() + tvWhen.getText().toString(), charSequence);
    }

    public enum ExpansionState{ COLLAPSED, EXPANDED, SHADOWED}
    /**
     * EXPANDED sets a white background and expands the details panel, passing 500L as the duration
     * argument. COLLAPSED keeps white and hides the panel. SHADOWED sets a gray background and
     * hides the panel. In every case the background is set on getRootView().
     */
    public void setExpansionState(final ExpansionState expansionState){

        switch(expansionState){
            case EXPANDED:
                getRootView().setBackgroundColor(getContext().getResources().getColor(R.color.white));
                ExtentionsKt.expandView(callDetailsItem, 500L);
                break;
            case COLLAPSED:
                getRootView().setBackgroundColor(getContext().getResources().getColor(R.color.white));
                callDetailsItem.setVisibility( View.GONE );
                break;
            case SHADOWED:
                getRootView().setBackgroundColor(getContext().getResources().getColor(R.color.weaveGray300));
                callDetailsItem.setVisibility( View.GONE );
                break;
        }

    }

}
