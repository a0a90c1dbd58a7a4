/*
 * A call-log detail row that inflates its layout, tints its call, message and profile buttons, and
 * on setCallLog shows a recording player and wires the buttons for one log entry. init runs once
 * from either constructor, while setCallLog can run again for another log, so each of its branches
 * sets or clears every button listener it handles instead of relying on earlier state. With a
 * linked person the buttons open a phone picker, a message conversation or the profile. Without
 * one, message and profile are dimmed and inert, and call offers a single dial option for the
 * log's reply number.
 */
package com.nornevel.apps.phone.adapters.items;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.nornevel.R;
import com.nornevel.Weave;
import com.nornevel.apps.messages.MessagesConversationFragment;
import com.nornevel.apps.person.pages.PersonProfileFragment;
import com.nornevel.apps.phone.api.CallLogService;
import com.nornevel.common.AnalyticEventsCallHistory;
import com.nornevel.common.data.CallLog;
import com.nornevel.common.data.CustomFeatureKeys;
import com.nornevel.common.data.Person;
import com.nornevel.common.view.AudioBar;
import com.nornevel.common.view.BottomOptionsDialog;
import com.nornevel.common.view.PhoneSelectDialog;
import com.nornevel.main.SipHelper;
import com.nornevel.main.WeaveActivity;
import com.nornevel.prefs.CredentialPrefs;
import com.nornevel.utils.FormatUtils;

public class CallDetailsItem extends FrameLayout {

	/**
	 * Compared against the log's status; a missed call never shows the audio bar, even when it has
	 * a recording.
	 */
	public static final String MISSED = "missed";

	/**
	 * Alpha for buttons whose action is unavailable, so they stay visible but dimmed.
	 */
	private static final float MISSING_ALPHA = .25f;

	private AudioBar audioBar;
	ImageView btnCall;
	ImageView btnMessage;
	ImageView btnProfile;

	public CallDetailsItem(Context context, AttributeSet attributeSet){
		super(context, attributeSet);
		init(context);
	}
	public CallDetailsItem(Context context){
		super(context);
		init(context);
	}

	/**
	 * The layout is inflated into this frame, so the child lookups below search this view.
	 */
	private void init(Context context){
		inflate(context, R.layout.call_log_details_item, this);
		audioBar = (AudioBar)findViewById(R.id.audioBar);
		btnCall = (ImageView)findViewById(R.id.btnCall);
		btnMessage = (ImageView)findViewById(R.id.btnMessage);
		btnProfile = (ImageView)findViewById(R.id.btnProfile);

		// MULTIPLY tints the icon pixels with the theme blue and keeps their transparency.
		int blue = getContext().getResources().getColor(R.color.weaveBlue);
		btnCall.setColorFilter(blue, PorterDuff.Mode.MULTIPLY);
		btnMessage.setColorFilter(blue, PorterDuff.Mode.MULTIPLY);
		btnProfile.setColorFilter(blue, PorterDuff.Mode.MULTIPLY);

		// The feature-key lookups are skipped in the layout editor preview. A promoted feature
		// leaves the call button visible but grey and disabled, a hidden one removes it, and
		// otherwise it keeps its default state.
		if (!isInEditMode()){
			if (CustomFeatureKeys.isFeaturePromoted(CustomFeatureKeys.CLICK_TO_CALL)) {
				btnCall.setBackgroundResource(R.drawable.circle_grey);
				btnCall.setEnabled(false);
			} else if (CustomFeatureKeys.isFeatureHidden(CustomFeatureKeys.CLICK_TO_CALL))
				btnCall.setVisibility(View.GONE);
		}
	}

	public void setCallLog(final CallLog callLog) {
		// The player shows only when all three checks pass: a recording exists, the call was not
		// missed, and the ACL check with 401 succeeds; otherwise it is hidden.
		if(callLog.hasRercording() && !callLog.status.equals(MISSED) && CredentialPrefs.hasAclPermission(401, null)) {
			audioBar.setVisibility(View.VISIBLE);
			// The player id is the recording filename with ".mp3" removed, so "abc.mp3" becomes
			// "abc"; replace drops every occurrence, not just a trailing one.
			audioBar.setUUID(callLog.callRecording.recordingFilename.replace(".mp3", ""), CallLogService.class);
			audioBar.setSpeakerphoneListener(new AudioBar.SpeakerphoneListener() {
				@Override
				public void onChange(boolean inSpeakerMode){} // do nothing

			});
			audioBar.setMarkAsReadListener(new AudioBar.MarkAsReadListener() {
				@Override
				public void onPlay() {
					Weave.trackAnalytic(AnalyticEventsCallHistory.PlayCallRecording.getEvent());
				}
			});
			// Integer division by 1000 drops the remainder, so a duration of 65432 gives 65.
			audioBar.setDefaultDuration(callLog.duration / 1000);
		}else{
			audioBar.setVisibility(View.GONE);
		}

		if(callLog.hasPerson()){
			final Person person = callLog.person;

			btnCall.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view){
					Weave.trackAnalytic(AnalyticEventsCallHistory.CallButton.getEvent());
					new PhoneSelectDialog(getContext(), person).forceShow();
				}
			});

			// Messaging needs a mobile number, so without one the button is dimmed and its
			// listener cleared.
			if(person.hasMobileNumber()){
				btnMessage.setAlpha(1f);
				btnMessage.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view){
						// The cast requires this view to live in a WeaveActivity, or the tap
						// throws ClassCastException.
						Weave.trackAnalytic(AnalyticEventsCallHistory.MessageButton.getEvent());
						((WeaveActivity) getContext()).addFragment(MessagesConversationFragment.withPerson(person));
					}
				});
			}else{
				btnMessage.setAlpha(MISSING_ALPHA);
				// Clearing the listener stops a reused row from keeping the previous person's
				// message action.
				btnMessage.setOnClickListener(null);
			}

			btnProfile.setAlpha(1f);
			btnProfile.setOnClickListener(new android.view.View.OnClickListener() {
				@Override
				public void onClick(View view){
					Weave.trackAnalytic(AnalyticEventsCallHistory.ProfileButton.getEvent());
					((WeaveActivity) getContext()).addFragment(
							PersonProfileFragment.newInstance(person));
				}
			});
		}else{
			btnProfile.setAlpha(MISSING_ALPHA);
			btnMessage.setAlpha(MISSING_ALPHA);

			btnProfile.setOnClickListener(null);
			btnMessage.setOnClickListener(null);

			// With no person, call offers a bottom dialog holding one formatted reply number.
			btnCall.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view){
					Weave.trackAnalytic(AnalyticEventsCallHistory.CallButton.getEvent());

					new BottomOptionsDialog(getContext(), "Dial Number", new String[]{FormatUtils.formatPhoneNumber(callLog.getReplyNumber())}, new BottomOptionsDialog.OptionSelectedListener() {
						@Override
						public void onOptionSelected(int num) {
							// The selected index is ignored since there is only one option; the
							// raw reply number is dialled and any failure is shown as a long
							// toast.
							SipHelper.getInstance().makeCall(callLog.getReplyNumber(), new SipHelper.SipCallRequestListener() {
								@Override
								public void onFailed(String error) {
									Toast.makeText(getContext(), error, Toast.LENGTH_LONG).show();
								}
							});
						}
					}).show();
				}
			});
		}
	}
}
