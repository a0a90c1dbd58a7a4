/*
 * Action panel for one voicemail row, with audio playback, call back, message, open profile and
 * delete. init inflates the layout once, adds press-scaling feedback and applies the click-to-call
 * feature state. setVoicemail then binds the audio bar and every button listener to a given
 * Voicemail, so the buttons do nothing until it is called. Mark-as-read and delete requests are
 * held in a shared CompositeDisposable, which onDetachedFromWindow clears along with the delete
 * spinner state. Outcomes reach the owner through OnDeleteListener and OnPlayListener.
 */
package com.nornevel.apps.phone.adapters.items;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.nornevel.R;
import com.nornevel.Weave;
import com.nornevel.apps.messages.MessagesConversationFragment;
import com.nornevel.apps.person.pages.PersonProfileFragment;
import com.nornevel.apps.phone.api.VoicemailService;
import com.nornevel.common.AnalyticEventsVoicemailSection;
import com.nornevel.common.data.CustomFeatureKeys;
import com.nornevel.common.data.Voicemail;
import com.nornevel.common.view.AudioBar;
import com.nornevel.common.view.BottomOptionsDialog;
import com.nornevel.main.SipHelper;
import com.nornevel.main.WeaveActivity;
import com.nornevel.utils.BadgeCountHelper;
import com.nornevel.utils.FormatUtils;
import com.nornevel.utils.restful.WeaveService;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class VoicemailMenuItem extends RelativeLayout {

    public final static String TAG = "VoicemailMenuItem";
    /**
     * Opacity applied to the message and profile buttons when the voicemail has no usable person,
     * so they show at 25% and have no click listener.
     */
    private final static float MISSING_ALPHA = 0.25f;

    ImageView ivDelete;
    ImageView ivCall;
    ImageView ivMessage;
    ImageView ivProfile;
    ImageView ivSpeaker;
    private AudioBar audioBar;
    FrameLayout deleteSpinner;
    /**
     * Holds the subscriptions of in-flight network requests. clear() disposes them but keeps the
     * container usable, so a reused panel can keep adding requests after a detach.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Replaced on every setVoicemail call and may be null. setDeleted checks for null before
     * calling it.
     */
    private OnDeleteListener deleteListener;

    public VoicemailMenuItem(Context context) {
        super(context);
        init();
    }

    public VoicemailMenuItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VoicemailMenuItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Called from all three constructors. inflate attaches the layout to this view, which is why
     * the findViewById calls below find its children.
     */
    private void init() {
        inflate(getContext(), R.layout.voicemail_item_menu, this);
        audioBar = (AudioBar) findViewById(R.id.audioBar);
        ivDelete = (ImageView) findViewById(R.id.ivDelete);
        ivCall = (ImageView) findViewById(R.id.ivCall);
        ivMessage = (ImageView) findViewById(R.id.ivMessage);
        ivProfile = (ImageView) findViewById(R.id.ivProfile);
        deleteSpinner = (FrameLayout) findViewById(R.id.deleteSpinner);

        // Enlarges a button to 1.2x while pressed and restores it on up or cancel. Returning false
        // leaves the event unconsumed, so the button's click listener still fires.
        View.OnTouchListener callListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        v.setScaleX(1.2f);
                        v.setScaleY(1.2f);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        v.setScaleX(1f);
                        v.setScaleY(1f);
                        break;
                }
                return false;
            }
        };

        ivCall.setOnTouchListener(callListener);

        // Skipped in the layout editor preview. A promoted click-to-call greys out and disables
        // the call button, a hidden one removes it, and otherwise the button is left as inflated.
        if (!isInEditMode()) {
            if (CustomFeatureKeys.isFeaturePromoted(CustomFeatureKeys.CLICK_TO_CALL)) {
                ivCall.setBackgroundResource(R.drawable.circle_grey);
                ivCall.setEnabled(false);
            } else if (CustomFeatureKeys.isFeatureHidden(CustomFeatureKeys.CLICK_TO_CALL)) {
                ivCall.setVisibility(View.GONE);
            }
        }

        ivMessage.setOnTouchListener(callListener);
        ivProfile.setOnTouchListener(callListener);
    }

    /**
     * Panels can be rebound to different voicemails, so each button's listener and alpha is set or
     * cleared explicitly in both branches below. This keeps state from a previous voicemail from
     * carrying over.
     */
    public void setVoicemail(final Voicemail voicemail, OnDeleteListener deleteListener, final OnPlayListener playListener) {
        this.deleteListener = deleteListener;

        audioBar.setUUID(voicemail.messageID, VoicemailService.class);
        audioBar.setSpeakerphoneListener(new AudioBar.SpeakerphoneListener() {
            @Override
            public void onChange(boolean speakerPhone) {

            }
        });

        // Only an unread voicemail gets a mark-as-read request. A read one just records the play
        // analytic.
        if (!voicemail.markedRead) {
            audioBar.setMarkAsReadListener(new AudioBar.MarkAsReadListener() {
                @Override
                public void onPlay() {
                    Weave.trackAnalytic(AnalyticEventsVoicemailSection.VoicemailPlayed.getEvent());
                    // The flag is set locally before the request is sent, so later plays through
                    // this same listener skip the request. It stays true even if the request
                    // fails, because errors are ignored.
                    if (voicemail.markedRead) {
                        return;
                    }

                    voicemail.markedRead = true;

                    HashMap eventData = new HashMap<>();
                    eventData.put("markedRead", voicemail.markedRead);

                    // The request body is {"markedRead": true}. Only on success is playListener
                    // notified and the voicemail badge decremented once.
                    Disposable disposable = WeaveService.createRxService(VoicemailService.class)
                            .markAsRead(voicemail.messageID, eventData)
                            .subscribe(() -> {
                                playListener.onPlay();
                                BadgeCountHelper.decrement(BadgeCountHelper.BadgeCount.Voicemail);
                            }, e -> {
                                // Do nothing if we can't update the data.
                            });

                    compositeDisposable.add(disposable);
                }
            });
        } else {
            audioBar.setMarkAsReadListener(new AudioBar.MarkAsReadListener() {
                @Override
                public void onPlay() {
                    Weave.trackAnalytic(AnalyticEventsVoicemailSection.VoicemailPlayed.getEvent());
                }
            });
        }

        // Populate the default duration
        audioBar.setDefaultDuration(voicemail.playLength);

        // Playback is stopped first. The dialog offers a single option, the formatted caller
        // number. Choosing it, whatever its position, dials the raw callerNumber through
        // SipHelper, and a failure is shown as a long toast.
        ivCall.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                audioBar.stop(false);

                new BottomOptionsDialog(getContext(), "Dial Number",
                        new String[]{ FormatUtils.formatPhoneNumber(voicemail.callerNumber) },
                        new BottomOptionsDialog.OptionSelectedListener() {
                            @Override
                            public void onOptionSelected(int pos) {

                                SipHelper.getInstance().makeCall(voicemail.callerNumber, new SipHelper.SipCallRequestListener() {
                                    @Override
                                    public void onFailed(String errorMessage) {
                                        Toast.makeText(getContext(), errorMessage, Toast.LENGTH_LONG).show();
                                    }
                                });
                            }
                        }).show();
            }
        });

        // Messaging needs a person with a mobile number. The click handler casts the context to
        // WeaveActivity to push the conversation screen.
        if (voicemail.person != null && voicemail.person.hasMobileNumber()) {
            ivMessage.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    audioBar.stop(false);

                    ((WeaveActivity)getContext()).addFragment(MessagesConversationFragment.withPerson(voicemail.person));
                }
            });
            ivMessage.setAlpha(1f);
        } else {
            ivMessage.setOnClickListener(null);
            ivMessage.setAlpha(MISSING_ALPHA);
        }

        // Opening the profile only needs a person, so this button can be active while messaging is
        // dimmed.
        if (voicemail.person != null) {
            ivProfile.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((WeaveActivity)getContext()).addFragment(PersonProfileFragment.newInstance(voicemail.person));
                }
            });
            ivProfile.setAlpha(1f);
        } else {
            ivProfile.setOnClickListener(null);
            ivProfile.setAlpha(MISSING_ALPHA);
        }

        OnTouchListener audioListener = new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Do nothing.
                return false;
            }
        };

        // Deleting asks for confirmation first. On "Yes", the delete icon is swapped for a spinner
        // until the request completes.
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setMessage("This will permanently delete this voicemail. Are you sure you want to continue?")
                        .setNegativeButton("Cancel", null)
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ivDelete.setVisibility(View.GONE);
                                deleteSpinner.setVisibility(View.VISIBLE);

                                Disposable disposable = WeaveService.createRxService(VoicemailService.class)
                                        .delete(voicemail.messageID)
                                        .subscribe(() -> {
                                            // The badge is decremented only for a still-unread
                                            // voicemail, because playing an unread one already
                                            // decremented it through the mark-as-read success
                                            // path.
                                            setDeleted(true, voicemail);
                                            if (!voicemail.markedRead) {
                                                BadgeCountHelper.decrement(BadgeCountHelper.BadgeCount.Voicemail);
                                            }
                                        }, e -> setDeleted(false, voicemail));

                                compositeDisposable.add(disposable);
                            }
                        })
                        .show()
                        .setCanceledOnTouchOutside(true);
            }
        });
    }

    /**
     * Restores the delete icon and hides the spinner whatever the outcome. The listener is told
     * only of a successful delete, so a failure simply re-enables the button.
     */
    private void setDeleted(boolean success, Voicemail voicemail) {
        ivDelete.setVisibility(View.VISIBLE);
        deleteSpinner.setVisibility(View.GONE);

        if (success && deleteListener != null) {
            deleteListener.onDelete(voicemail);
        }
    }

    /**
     * Clearing disposes pending requests, so their callbacks, including setDeleted and any badge
     * decrement, never run. That is why the spinner state is reset here directly.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        compositeDisposable.clear();
        ivDelete.setVisibility(View.VISIBLE);
        deleteSpinner.setVisibility(View.GONE);
    }

    /**
     * Lets the owner stop this panel's audio from outside, using the same stop(false) call the
     * buttons use.
     */
    public void stopPlayback() {
        audioBar.stop(false);
    }

    /**
     * Called once per successful server delete, with the voicemail that was removed.
     */
    public interface OnDeleteListener {
        void onDelete(Voicemail voicemail);
    }

    /**
     * Called only after a mark-as-read request for an unread voicemail succeeds, not on every
     * play.
     */
    public interface OnPlayListener {
        void onPlay();
    }
}
