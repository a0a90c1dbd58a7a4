/*
 * Shows an in-call panel that clips its drawing to clipRect, whose bottom edge is the visible
 * drawer height, moved either by dragging a strip of minDrawerHeight pixels above that edge or by
 * animateExpand/animateCollapse. Animation is frame-driven: animateDrawer sets a per-frame step,
 * dispatchDraw adds it to the edge through updateDrawerHeight, and that method's clamps end the
 * animation, fire the expand/collapse listeners and take or drop the proximity wake lock. The call
 * buttons act on the call picked by currentCallIndex from CallManager's call list. updateCall
 * re-reads that call and refreshes the hold, mute and speaker icons and the shown number, and
 * setNumber looks the number up through PersonService.
 */
package com.nornevel.common.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.media.AudioManager;
import android.os.PowerManager;
import android.telephony.TelephonyManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nornevel.R;
import com.nornevel.api.PersonService;
import com.nornevel.apps.phone.views.DialPad;
import com.nornevel.common.data.Person;
import com.nornevel.common.dialog.TransferDialog;
import com.nornevel.prefs.Prefs;
import com.nornevel.sip.main.CallManager;
import com.nornevel.sip.main.MyCall;
import com.nornevel.sip.service.SipService;
import com.nornevel.sip.tools.FormatSipName;
import com.nornevel.utils.FormatUtils;
import com.nornevel.utils.restful.APIResponse;
import com.nornevel.utils.restful.WeaveService;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.lang.reflect.Method;
import java.util.ArrayList;

import org.pjsip.pjsua2.CallOpParam;
import org.pjsip.pjsua2.pjsip_status_code;

public class CallDrawer extends RelativeLayout {
    public interface OnExpandListener {
        void onExpand();
    }

    public interface OnCollapseListener {
        void onCollapse();
    }

    public interface CallDrawerListener {
        void onHangUp();
    }

    /**
     * Notified only after currentCall.hangup returns without throwing.
     */
    private CallDrawerListener mListener = null;


    /**
     * Each animation covers its distance in about this many frames: 600 px left to travel gives a
     * step of 50 px per frame.
     */
    private static final float DEFAULT_ANIM_FRAME_COUNT = 12;
    private Bitmap mHandleBitmap;
    /**
     * Half the system touch slop; it is both the movement needed to start a drag and the tolerance
     * for flipping the handle arrow in dispatchDraw.
     */
    private int mTrackSlop;

    /**
     * Y of the ACTION_DOWN in the handle strip, compared with later moves to decide when a drag
     * starts.
     */
    private float mLastTouchY;

    /**
     * True from the first move past mTrackSlop until ACTION_UP; while set, every touch goes to
     * trackHandle.
     */
    private boolean isTrackingHandle;
    /**
     * Set by animateCollapse(listener): the lower bound drops from minDrawerHeight to 0, and on
     * reaching 0 the view goes GONE and the flag clears.
     */
    private boolean hideOnCollapse;
    private boolean isAnimating;
    /**
     * Set by animateExpand(listener) so the lower clamp is skipped while growing from 0; cleared
     * when the full height is reached.
     */
    private boolean expandFromHidden;

    /**
     * Pixels added to clipRect.bottom per drawn frame; positive expands, negative collapses.
     */
    private float animationVelocity;
    /**
     * left and top stay 0, right is set to the width once in onSizeChanged, and bottom is the
     * current drawer edge.
     */
    private Rect clipRect = new Rect();

    private OnExpandListener onExpandListener;
    private OnCollapseListener onCollapseListener;

    /**
     * Gap between the finger and the drawer edge when the drag starts, kept so the edge does not
     * jump under the finger.
     */
    private int trackOffset;


    /**
     * Collapsed height, and also the height of the touch strip above the edge; changed through
     * setMinimumHeight.
     */
    private int minDrawerHeight = 100;

    PowerManager.WakeLock mProximityWakeLock;


    private Matrix mHandleMatrix = new Matrix();

    private VelocityTracker mVelocityTracker;

    private TextView tvName, tvNumber, tvNumberType;
    private View leftButton, rightButton, llNativeCallMessaging;
    private View transferLayout, muteLayout, holdLayout, speakerLayout;
    private ImageView ivHoldCall;
    private DialPad dialPad;
    private TextView tvCallTime;

    private Disposable disposable;

    /**
     * Passed to newWakeLock and tested against the bitmask from getSupportedWakeLockFlags in
     * initProximity.
     */
    private final static int PROXIMITY_WAKELOCK_LEVEL = 0x00000020;
    private static final int WAIT_FOR_PROXIMITY_NEGATIVE = 1;

    /**
     * When true onTouchEvent returns false at once, so taps and drags on the strip do nothing.
     */
    private boolean disableCollapseControls = false;

    public CallDrawer(Context context) {
        super(context);
        init(context);
    }

    public CallDrawer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // Inflation must come first so the findViewById calls below find the children.
        inflate(context, R.layout.drawer_call, this);
        // Calls updateCall first so the hang-up targets the call currently shown, and declines it
        // with a DECLINE status.
        oclEndCall = new OnClickListener() {
            @Override public void onClick(View v) {
                updateCall();
                if (currentCall != null && !currentCall.isDeleted()) {
                    final CallOpParam prm = new CallOpParam();
                    prm.setStatusCode(pjsip_status_code.PJSIP_SC_DECLINE);
                    try {
                        currentCall.hangup(prm);
                        if (mListener != null) {
                            mListener.onHangUp();
                        }
                        // Removes itself after a hang-up so repeated taps do nothing;
                        // animateExpand attaches it again.
                        v.setOnClickListener(null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        mHandleBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_call_drawer_arrow_expand);
        mTrackSlop = ViewConfiguration.get(context).getScaledTouchSlop() / 2;
        // Obtained once and fed every event that reaches onTouchEvent, so trackHandle can read the
        // release speed.
        mVelocityTracker = VelocityTracker.obtain();

        tvName = (TextView) findViewById(R.id.tv_call_name);
        tvNumber = (TextView) findViewById(R.id.tv_call_number);
        tvNumberType = (TextView) findViewById(R.id.tv_call_type);
        tvCallTime = (TextView) findViewById(R.id.tvCallTime);

        leftButton = findViewById(R.id.ivLeftButton);
        rightButton = findViewById(R.id.ivRightButton);
        llNativeCallMessaging = findViewById(R.id.llNativeCallMessaging);
        ivHoldCall = (ImageView) findViewById(R.id.ivHoldCall);
        dialPad = (DialPad) findViewById(R.id.dialPad);

        leftButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                selectPrevCall();
            }
        });

        rightButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                selectNextCall();
            }
        });

        findViewById(R.id.llEndCall).setOnClickListener(oclEndCall);
        transferLayout = findViewById(R.id.llTransferButton);
        transferLayout.setOnClickListener(new OnClickListener() {
                                                 @Override
                                                 public void onClick(View v) {
                                                     if (currentCall != null) {
                                                         TransferDialog td = new TransferDialog(getContext(), currentCall);
                                                         td.show();
                                                     }

                                                 }
                                             }

        );

        muteLayout = findViewById(R.id.llMuteButton);
        muteLayout.setOnClickListener(new OnClickListener() {
                                              @Override
                                              public void onClick(View v) {
                                                  if (CallManager.getInstance().isMute()) {
                                                      CallManager.getInstance().setMute(false);
                                                  } else {
                                                      CallManager.getInstance().setMute(true);
                                                  }
                                                  updateCall();
                                              }
                                          }

        );

        holdLayout = findViewById(R.id.llHoldButton);
        holdLayout.setOnClickListener(new OnClickListener() {
                                              @Override
                                              public void onClick(View v) {
                                                  try {
                                                      // Holding uses setHold; releasing sends a re-INVITE
                                                      // with the option flag set on the call settings.
                                                      CallOpParam param = new CallOpParam(true);
                                                      if (!currentCall.isOnHold()) {
                                                          currentCall.setHold(param);
                                                      } else {
                                                          //unhold
                                                          param.getOpt().setFlag(1);
                                                          currentCall.reinvite(param);
                                                      }
                                                  } catch (Exception e) {
                                                      e.printStackTrace();
                                                  }

                                              }
                                          }

        );

        findViewById(R.id.llKeypadButton).setOnClickListener(new OnClickListener() {
                                              @Override
                                              public void onClick(View v) {
                                                  // Tone mode only for a call that exists and is not
                                                  // on hold; otherwise the pad opens in CALL mode,
                                                  // also when currentCall is null.
                                                  if(currentCall != null && !currentCall.isOnHold()) {
                                                      dialPad.showKeypad(DialPad.DialPadMode.TONE, currentCall);
                                                  }else{
                                                      dialPad.showKeypad(DialPad.DialPadMode.CALL, currentCall);
                                                  }
                                              }
                                          }

        );

        speakerLayout = findViewById(R.id.llSpeakerButton);
        speakerLayout.setOnClickListener(new OnClickListener() {
                                              @Override
                                              public void onClick(View v) {
                                                  // The icon tint is set here directly, and
                                                  // updateSpeaker sets it the same way when the view
                                                  // refreshes.
                                                  if (!getAudioManager().isSpeakerphoneOn()) {
                                                      SipService.toggleSpeakerPhone(getContext(), true);
                                                      ((ImageView) findViewById(R.id.ivSpeaker)).setColorFilter(getResources().getColor(R.color.weaveBlue), PorterDuff.Mode.MULTIPLY);
                                                  } else {
                                                      SipService.toggleSpeakerPhone(getContext(), false);
                                                      ((ImageView) findViewById(R.id.ivSpeaker)).setColorFilter(Color.WHITE);
                                                  }
                                              }
                                          }

        );

        initProximity(context);
    }

    public void setDisableCollapseControls(boolean disableCollapseControls) {
        this.disableCollapseControls = disableCollapseControls;
    }

    /**
     * Clamps a requested edge position, and the clamps are where animations stop. Below the lower
     * bound (0 when hiding, else minDrawerHeight, skipped while expandFromHidden) the edge is
     * pinned and the wake lock released; above getHeight() it is pinned and the lock taken.
     * Example with minDrawerHeight 100 and not hiding: a request of -20 becomes 100 and
     * isAnimating turns false.
     */
    private void updateDrawerHeight(int bottom) {

        if (!expandFromHidden && bottom < (hideOnCollapse ? 0 : minDrawerHeight)) {
            bottom = hideOnCollapse ? 0 : minDrawerHeight;
            isAnimating = false;
            releaseProximity();
            // Only a hiding collapse makes the view GONE and fires onCollapse; a plain collapse
            // just stops at minDrawerHeight.
            if (hideOnCollapse) {
                this.setVisibility(View.GONE);
                this.hideOnCollapse = false;
                if (onCollapseListener != null) {
                    onCollapseListener.onCollapse();

                }
            }
        } else if (bottom > getHeight()) {
            bottom = getHeight();
            acquireProximity(); //turn off screen
            isAnimating = false;
            // onExpand fires once, only for an expand that began from the hidden state.
            if (expandFromHidden) {
                expandFromHidden = false;
                if (onExpandListener != null) {
                    onExpandListener.onExpand();
                }
            }
        }

        clipRect.bottom = bottom;
        // The redraw runs dispatchDraw, which applies the next animation step while isAnimating is
        // true.
        invalidate();
    }


    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        // Re-reads speaker and call state each time the window gains focus, so the icons match the
        // state at that moment.
        if (hasWindowFocus) {
            updateSpeaker();
            updateCall();
        }
        super.onWindowFocusChanged(hasWindowFocus);
    }

    private void updateSpeaker() {
        if (getAudioManager().isSpeakerphoneOn()) {
            ((ImageView) findViewById(R.id.ivSpeaker)).setColorFilter(getResources().getColor(R.color.weaveBlue), PorterDuff.Mode.MULTIPLY);
        } else {
            ((ImageView) findViewById(R.id.ivSpeaker)).setColorFilter(Color.WHITE);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A press below the visible edge returns false, so the clipped-out children never get the
        // gesture and it goes to whatever is underneath.
        if (ev.getY() > clipRect.bottom && ev.getAction() == MotionEvent.ACTION_DOWN) {
            return false;
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getY() > clipRect.bottom) {
            return false;
        } else if (ev.getY() > clipRect.bottom - minDrawerHeight && ev.getAction() == MotionEvent.ACTION_DOWN) {
            isAnimating = false;
            return true;
        } else {
            return super.onInterceptTouchEvent(ev);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {


        if (disableCollapseControls) return false;

        mVelocityTracker.addMovement(e);

        if (isTrackingHandle) {
            trackHandle(e);
        } else {

            if (e.getY() > clipRect.bottom) {
                return false;
            } else if (e.getY() > clipRect.bottom - minDrawerHeight) {
                switch (e.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mLastTouchY = e.getY();

                        break;
                    case MotionEvent.ACTION_MOVE:
                        // A drag starts only after moving more than mTrackSlop; trackOffset keeps
                        // the finger's distance from the edge.
                        if (Math.abs(e.getY() - mLastTouchY) > mTrackSlop) {
                            isTrackingHandle = true;
                            trackOffset = (int) (clipRect.bottom - e.getY());
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        // A release without a drag counts as a tap: it toggles around the
                        // midpoint. With height 1100 and minimum 100 the threshold is 600; an edge
                        // at 100 expands at (1100-100)/12 ≈ 83 px per frame, and an edge at 1100
                        // collapses at about -83.
                        int threshold = minDrawerHeight + (getHeight() - minDrawerHeight) / 2;

                        if (clipRect.bottom < threshold) {
                            animateDrawer((getHeight() - clipRect.bottom) / DEFAULT_ANIM_FRAME_COUNT);
                        } else {
                            animateDrawer((minDrawerHeight - clipRect.bottom) / DEFAULT_ANIM_FRAME_COUNT);
                        }
                        invalidate();
                        break;
                }

                return true;

            } else {
                return super.onTouchEvent(e);
            }

        }

        // After trackHandle the event still goes to the superclass.
        return super.onTouchEvent(e);

    }

    /**
     * Moves the edge to the finger plus trackOffset while dragging; on release it picks the speed
     * of the closing animation.
     */
    private void trackHandle(MotionEvent e) {
        int bottom = (int) (e.getY() + trackOffset);

        switch (e.getAction()) {
            case MotionEvent.ACTION_MOVE:
                updateDrawerHeight(bottom);
                break;
            case MotionEvent.ACTION_UP:
                isTrackingHandle = false;
                // Units of 1 ms, so yVel is in pixels per millisecond.
                mVelocityTracker.computeCurrentVelocity(1);

                float yVel = mVelocityTracker.getYVelocity();

                float velocity;
                // Under 2 px/ms the drawer snaps to the nearer end in 12 frames; a faster release
                // becomes a fling whose px/ms speed is turned into px per frame at 60 frames a
                // second, so 3 px/ms gives 50 px per frame.
                if (Math.abs(yVel) < 2) {
                    int threshold = minDrawerHeight + (getHeight() - minDrawerHeight) / 2;
                    int remainingHeight = (clipRect.bottom > threshold) ? getHeight() - clipRect.bottom : minDrawerHeight - clipRect.bottom;
                    velocity = remainingHeight / DEFAULT_ANIM_FRAME_COUNT;

                } else {
                    velocity = yVel * 1000 / 60;
                }

                updateDrawerHeight(bottom);
                animateDrawer(velocity);
                break;

        }
    }

    /**
     * Shows the formatted number, then looks up the owner only for numbers of 7 or more
     * characters. With no match, the name and type views keep what they showed before, and lookup
     * errors are ignored.
     */
    public void setNumber(String number) {

        tvNumber.setText(FormatUtils.formatPhoneNumber(number));
        if (number.length() < 7) return;
        // Each call replaces disposable, so onDetachedFromWindow disposes only the latest lookup.
        disposable = WeaveService.createRxService(PersonService.class).getPersonList("2", "0", Prefs.personSortLastName() ? "last_name" : "first_name", "", number).subscribe(new Consumer<APIResponse<ArrayList<Person>>>() {
            @Override
            public void accept(APIResponse<ArrayList<Person>> data) throws Exception {

                if (data != null && data.data != null && !data.data.isEmpty()) {

                    Person p = data.data.get(0);
                    tvNumber.setVisibility(VISIBLE);
                    tvNumberType.setVisibility(VISIBLE);
                    // If there are multiple results, assume that this is a single household and show "Person X Household"
                    tvName.setText((data.data.size() == 1) ? p.getDisplayName() : p.lastName + " Household");
                    tvNumberType.setText(p.getNumberType(number).name());
                }


            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        });


    }


    /**
     * Back-dated by the call's connect duration so the timer shows time already elapsed.
     */
    private long callStartTime;

    /**
     * Shows minutes and seconds without wrapping into hours (125 s gives 2:05, 3700 s gives 61:40)
     * and posts itself again every second until stopTimer runs.
     */
    private Runnable timeUpdater = new Runnable() {
        @Override
        public void run() {
            long duration = (System.currentTimeMillis() - callStartTime) / 1000;
            tvCallTime.setText(String.format("%d:%02d", duration / 60, (duration % 60)));
            tvCallTime.postDelayed(this, 1000);
        }
    };

    /**
     * Starts from CallManager.getLastCall, not currentCall; if any step throws, the trace is
     * printed and the timer does not start.
     */
    public void startTimer() {
        try {
            callStartTime = System.currentTimeMillis() - CallManager.getLastCall().getInfo().getConnectDuration().getMsec();
            timeUpdater.run();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void stopTimer() {
        // Removes every pending post of timeUpdater, which ends the once-a-second loop.
        tvCallTime.removeCallbacks(timeUpdater);
    }


    public void setListener(CallDrawerListener listener) {
        mListener = listener;
    }

    private AudioManager getAudioManager() {
        return (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
    }


    /**
     * Clears the three button backgrounds and drops the proximity wake lock.
     */
    public void close() {
        holdLayout.setBackgroundResource(R.color.transparent);
        muteLayout.setBackgroundResource(R.color.transparent);
        speakerLayout.setBackgroundResource(R.color.transparent);
        releaseProximity();
    }

    public void animateExpand() {
        // Measures first if layout has not run, so the target height is not 0.
        if (getMeasuredHeight() == 0) measure(0, 0);
        animateDrawer((getMeasuredHeight() - clipRect.bottom) / DEFAULT_ANIM_FRAME_COUNT);
        // Restores the end-call handler that a previous hang-up removed.
        findViewById(R.id.llEndCall).setOnClickListener(oclEndCall);



        acquireProximity();

    }

    /**
     * Starting the edge at 0 with expandFromHidden set makes the drawer grow from nothing;
     * onExpand fires when it reaches full height.
     */
    public void animateExpand(OnExpandListener onExpandListener) {
        this.onExpandListener = onExpandListener;
        expandFromHidden = true;
        clipRect.bottom = 0;
        this.setVisibility(VISIBLE);
        animateExpand();
        acquireProximity();
    }

    /**
     * Near the bottom (edge at most twice the minimum) a fixed step of -minDrawerHeight/12 is
     * used, so a hiding collapse still moves down to 0; otherwise the gap to the minimum is
     * covered in 12 frames, e.g. minimum 100 and edge 1100 gives about -83 px per frame.
     */
    public void animateCollapse() {
        if (clipRect.bottom <= minDrawerHeight * 2) {
            animateDrawer(-minDrawerHeight / DEFAULT_ANIM_FRAME_COUNT);
        } else {
            animateDrawer((minDrawerHeight - clipRect.bottom) / DEFAULT_ANIM_FRAME_COUNT);
        }

        releaseProximity();
    }

    public void animateCollapse(OnCollapseListener onCollapseListener) {
        Log.d("CALL_DRAWER", "animated collapse called");
        this.hideOnCollapse = true;
        this.expandFromHidden = false;
        this.onCollapseListener = onCollapseListener;
        animateCollapse();
    }

    /**
     * Only sets the step and requests a redraw; the movement happens in dispatchDraw.
     */
    private void animateDrawer(float velocity) {
        animationVelocity = velocity;
        isAnimating = true;
        invalidate();
    }

    /**
     * The View minimum height is not passed to super; the value only changes the drawer floor and
     * re-clamps the current edge.
     */
    @Override
    public void setMinimumHeight(int minimumHeight) {
        minDrawerHeight = minimumHeight;
        updateDrawerHeight(clipRect.bottom);
    }

    public boolean isExpanded() {
        return this.getVisibility() == View.VISIBLE && clipRect.bottom >= getHeight();
    }

    /**
     * Position in CallManager's call list of the call the buttons act on.
     */
    int currentCallIndex = 0;

    /**
     * Clamped to the last call; updateCall keeps the index within the call list.
     */
    public void selectNextCall() {

        // With an empty list the index becomes -1 here, and updateCall lifts it back to 0.
        currentCallIndex++;
        if (currentCallIndex >= CallManager.getInstance().getCallList().size()) {
            currentCallIndex = CallManager.getInstance().getCallList().size() - 1;
        }
        updateCall();
    }

    public void selectPrevCall() {
        if (currentCallIndex > 0) {
            currentCallIndex--;
        }
        updateCall();
    }

    /**
     * Set only by updateCall; null when there are no calls.
     */
    MyCall currentCall = null;

    private OnClickListener oclEndCall;

    /**
     * Re-picks the shown call and refreshes every indicator. With a list of size 2 and index 2,
     * the index drops to 1; with an empty list, min gives -1, max gives 0, and currentCall becomes
     * null.
     */
    public void updateCall() {
        ArrayList<MyCall> calls = CallManager.getInstance().getCallList();
        // The arrows choose the call shown. The index is kept within the list, which an ended call
        // shortens; index 0 is CallManager's current call.
        currentCallIndex = Math.max(0, Math.min(currentCallIndex, calls.size() - 1));
        currentCall = calls.isEmpty() ? null : calls.get(currentCallIndex);

        updateSpeaker();
        updateForNativeCall();

        // Alpha only changes the look; the transfer and hold click handlers stay attached.
        if (currentCall == null) {
            transferLayout.setAlpha(.3f); //disable it

            ivHoldCall.setColorFilter(Color.WHITE);
            holdLayout.setAlpha(.3f); //disable it
        } else {
            transferLayout.setAlpha(1f); //enable it
            holdLayout.setAlpha(1f); //enable it

            ivHoldCall.setColorFilter(currentCall.isOnHold() ? getContext().getResources().getColor(R.color.weaveRed) : Color.WHITE);

        }

        if (!CallManager.getInstance().isMute()) {
            ((ImageView) findViewById(R.id.ivMute)).setImageResource(R.drawable.ic_in_call_mute_disabled);
            ((ImageView) findViewById(R.id.ivMute)).setColorFilter(Color.WHITE);
        } else {
            ((ImageView) findViewById(R.id.ivMute)).setImageResource(R.drawable.ic_in_call_mute_enabled);
            ((ImageView) findViewById(R.id.ivMute)).setColorFilter(getResources().getColor(R.color.weaveRed), PorterDuff.Mode.MULTIPLY);
        }


        try {
            if (currentCall != null) {
                // Each refresh (a mute tap, a focus change, an arrow) calls setNumber, which
                // starts a new person lookup for numbers of 7 or more characters.
                setNumber(FormatSipName.getNameFromUri(currentCall.getInfo().getRemoteUri()));
            } else {
                Log.d("Phone", "No calls");
                tvNumber.setText("");
                tvNumberType.setVisibility(GONE);
                tvName.setText("");

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Disposing the lookup stops its callback from reaching the views after detach.
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {

        // Children draw only above the current edge, which is how the drawer appears to slide.
        canvas.clipRect(clipRect);
        super.dispatchDraw(canvas);

        float px = mHandleBitmap.getWidth() / 2;
        float py = mHandleBitmap.getHeight() / 2;

        // The handle arrow is centred horizontally with its bottom on the edge and drawn at half
        // size about its own centre.
        mHandleMatrix.setTranslate(getWidth() / 2 - px, clipRect.bottom - mHandleBitmap.getHeight());
        mHandleMatrix.preScale(0.5f, 0.5f, px, py);
        // Within mTrackSlop of full height the arrow turns 180 degrees to point the other way.
        if (clipRect.bottom >= getHeight() - mTrackSlop) {
            mHandleMatrix.preRotate(180, px, py);
        }

        canvas.drawBitmap(mHandleBitmap, mHandleMatrix, null);

        if (isAnimating) {
            // One animation step per drawn frame; updateDrawerHeight invalidates again, so frames
            // keep coming until a clamp clears isAnimating.
            updateDrawerHeight((int) (clipRect.bottom + animationVelocity));
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // right is set only the first time, so later width changes do not widen the clip. bottom
        // starts at 0, so nothing shows until an expand, a drag or setMinimumHeight moves it.
        if (clipRect.right == 0) {
            clipRect.right = w;
        }

        invalidate();

        super.onSizeChanged(w, h, oldw, oldh);
    }

    public void updateForNativeCall() {
        // if native call is active

        if (CallManager.getInstance().getNativeCallState() == TelephonyManager.CALL_STATE_OFFHOOK) {

            llNativeCallMessaging.setVisibility(View.VISIBLE);
            holdLayout.setEnabled(false);
        } else {
            llNativeCallMessaging.setVisibility(View.GONE);
            holdLayout.setEnabled(true);
        }
    }

    /**
     * Probes two hidden PowerManager methods in turn. If neither can be called, support stays
     * false and mProximityWakeLock stays null, which makes acquireProximity and releaseProximity
     * return early.
     */
    private void initProximity(Context context) {

        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        boolean isWakeLockLevelSupported = false;

        // Checks for wakelock support.
        // These are hidden APIs, so the methods are looked up through
        // reflection; this code works even if a method is absent
        boolean invocationSucess = false;
        try {
            Method isWakeLockLevelSupportedMethod = PowerManager.class.getDeclaredMethod("getSupportedWakeLockFlags");
            int supportedFlags = (Integer) isWakeLockLevelSupportedMethod.invoke(pm);
            isWakeLockLevelSupported = ((supportedFlags & PROXIMITY_WAKELOCK_LEVEL) != 0x0);
            invocationSucess = true;
        } catch (Exception ex) {
        }

        if (!invocationSucess) {
            // Fall back to isWakeLockLevelSupported
            try {
                Method isWakeLockLevelSupportedMethod = PowerManager.class.getDeclaredMethod("isWakeLockLevelSupported", int.class);
                isWakeLockLevelSupported = (boolean) isWakeLockLevelSupportedMethod.invoke(pm, PROXIMITY_WAKELOCK_LEVEL);
            } catch (Exception ex) {
            }
        }

        Log.i("CallDrawer", "Proximity Wake Lock supported: " + isWakeLockLevelSupported);
        if (isWakeLockLevelSupported)
            mProximityWakeLock = pm.newWakeLock(PROXIMITY_WAKELOCK_LEVEL, "proximity_wake_lock");
    }

    public boolean isProximityAcquired() {
        return (mProximityWakeLock != null && mProximityWakeLock.isHeld());
    }

    public void acquireProximity() {
        Log.d("CallDrawer", "updateProximitySensorMode: called acquire...");
        if (mProximityWakeLock == null)
            return;
        // Skipping when already held keeps a single hold, so one release frees it.
        if (mProximityWakeLock.isHeld()) {
            Log.d("CallDrawer", "updateProximitySensorMode: lock already held.");
        } else {
            Log.d("CallDrawer", "updateProximitySensorMode: acquiring...");
            mProximityWakeLock.acquire();
        }
    }

    public void releaseProximity() {
        Log.d("CallDrawer", "updateProximitySensorMode: called release...");
        if (!isProximityAcquired())
            return;

        Log.d("CallDrawer", "updateProximitySensorMode: releasing...");
        try {
            Class c = PowerManager.WakeLock.class;
            // Calls the hidden release(int) with flag 1 through reflection; if that throws, the
            // lock stays held.
            Method m = c.getDeclaredMethod("release", new Class[]{int.class});
            m.invoke(mProximityWakeLock, 1);
            Log.d("CallDrawer", "updateProximitySensorMode: Released!");
        } catch (Exception e) {
            Log.d("CallDrawer", "updateProximitySensorMode: Error releasing.");
            e.printStackTrace();
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Taken only when visible and fully expanded; hidden or part-open states release it.
        if (visibility == VISIBLE && isExpanded()) {
            acquireProximity();
        } else {
            releaseProximity();
        }
    }
}
