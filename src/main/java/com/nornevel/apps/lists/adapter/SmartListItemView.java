/*
 * Shows one person as a list row: an avatar, a name, a detail line, an SMS icon and a confirmation
 * checkbox. setPerson binds the data and the click listeners; setShowConfirmation reads that bound
 * person, so it must be called afterwards. Taps on the main content and the avatar reach the
 * listeners only while the row is not scrolled sideways. While attached, the row subscribes to
 * EventBus and reloads its avatar when that person's image changes. Children are measured with an
 * unspecified width, so the main content can span the full display width inside a row that scrolls
 * horizontally.
 */
package com.nornevel.apps.lists.adapter;

import android.content.Context;
import android.graphics.Point;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.nornevel.R;
import com.nornevel.common.data.Person;
import com.nornevel.common.view.TextView;
import com.nornevel.prefs.Prefs;
import com.nornevel.utils.restful.ImageUtils;

import de.greenrobot.event.EventBus;

import org.apache.commons.lang3.StringUtils;

public class SmartListItemView extends RelativeLayout {

    public static final String TAG = "SmartListItemView";
    @InjectView(R.id.tvName) TextView tvName;
    @InjectView(R.id.unchecked) TextView unchecked;
    @InjectView(R.id.tvDetails) TextView tvDetails;
    @InjectView(R.id.ivSmsAvailable) ImageView ivSmsAvailable;
    @InjectView(R.id.ivProfile) ImageView ivProfile;
    @InjectView(R.id.ivCheckMark) CheckBox ivCheckMark;
    @InjectView(R.id.mainContent) View mainContent;
    int scrollThreshold;
    /**
     * Filled once in the constructor with the display size; its x value later fixes mainContent's
     * width.
     */
    Point size = new Point();
    /**
     * Obtained here, recycled and nulled on detach, and obtained again on the next attach.
     */
    VelocityTracker velocityTracker;

    private OnPersonSelectListener personSelectListener;
    private OnPersonImageSelectListener personImageSelectListener;
    private OnRadioButtonChanged onRadioButtonChanged;
    boolean measured;
    Person person;

    public SmartListItemView(Context context) {
        super(context);
        inflate(context, R.layout.view_smart_list_item, this);
        // Inflation must come first, or the injected fields would find no views and the listener
        // setup below would fail.
        ButterKnife.inject(this, getRootView());
        ((WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getSize(size);
        mainContent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(TAG, "onClick | Main content click\n patientSelectListener:  " + personSelectListener
                + "\npatientImageSelectListener: " + personImageSelectListener
                );
                // A row scrolled sideways (scrollX not 0) swallows the tap instead of opening the
                // person.
                if (personSelectListener != null && getScrollX()==0){
                    personSelectListener.onPersonSelected(person);
                }
            }
        });
        // The unchecked label replaces the checkbox when the person has no mobile number, so
        // tapping it explains why.
        unchecked.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getContext(),"No Mobile Number Available", Toast.LENGTH_SHORT).show();
            }
        });

        ivProfile.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(TAG, "onClick | profile image click");
                if (personImageSelectListener != null && getScrollX()==0){
                    personImageSelectListener.onPersonImageSelect(person);
                }
            }
        });
        setHorizontalScrollBarEnabled(false);
        velocityTracker = VelocityTracker.obtain();

        ivCheckMark.setOnCheckedChangeListener(getOnCheckedListsner());
    }

    /**
     * Builds a new listener each call; it reads onRadioButtonChanged and person when the box
     * changes, so a callback set later still receives events.
     */
    public CompoundButton.OnCheckedChangeListener getOnCheckedListsner() {
        return new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (onRadioButtonChanged != null) {
                    onRadioButtonChanged.onRadioButtonChanged(person, isChecked, compoundButton);
                }
            }
        };
    }

    public void setOnRadioButtonChanged(OnRadioButtonChanged onRadioButtonChanged) {
        this.onRadioButtonChanged = onRadioButtonChanged;
    }

    public SmartListItemView setPerson(Person person
            , OnPersonSelectListener personSelectListener
            , OnPersonImageSelectListener personImageSelectListener) {
        // A null person leaves the previous binding and listeners in place; this is returned
        // either way for chaining.
        if (person != null) {
            // Resets any sideways scroll so the row shows from its start and its click guards pass
            // again.
            scrollTo(0, 0);

            this.personSelectListener = personSelectListener;
            this.personImageSelectListener = personImageSelectListener;
            this.person = person;
            ImageUtils.loadRounded(person, ivProfile);
            tvName.setText(Prefs.displayPersonFirstLast() ? person.getNameFirstToLast() : person.getNameLastToFirst());

            // Parts are joined with " / ": gender "male" plus a birthday with age 34 gives "Male /
            // Age 34"; birthday alone gives "Age 34"; with nothing, details stays null.
            String details = null;
            if (person.gender != null) {
                details = StringUtils.capitalize(person.gender);
            }

            if (person.birthday != null) {
                details = (details == null ? "" : details + " / ") + "Age " + person.getAge();
            }

            // The literal goes first, so a null status simply fails the test.
            if("inactive".equalsIgnoreCase(person.status)){
                details = (details == null ? "" : details + " / ") + person.getDisplayStatus() ;
            }

            tvDetails.setText(details);

            if (person.hasMobileNumber()) {
                ivSmsAvailable.setVisibility(View.VISIBLE);
            } else {
                ivSmsAvailable.setVisibility(View.GONE);
            }
        }
        return this;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        velocityTracker.addMovement(ev);
        boolean handled = super.onTouchEvent(ev);
        if (handled && (ev.getAction() == MotionEvent.ACTION_CANCEL || ev.getAction() == MotionEvent.ACTION_UP)){
            velocityTracker.computeCurrentVelocity(1000);
            if (ev.getAction() != MotionEvent.ACTION_CANCEL){
                velocityTracker.getXVelocity();
            }
            ViewConfiguration vc = ViewConfiguration.get(getContext());
            vc.getScaledMinimumFlingVelocity();
        }
        return handled;
    }

    /**
     * Called by EventBus for PersonImageUpdatedEvent; it reads person, so a person must be bound
     * before such an event arrives.
     */
    public void onEvent(ImageUtils.PersonImageUpdatedEvent event){
        if (person.personID != null && person.personID.equals(event.personID)){
            ImageUtils.loadRounded(person, ivProfile);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration on attach is paired with unregistration on detach, so rows off screen get
        // no image events.
        EventBus.getDefault().register(this);
        // Detaching recycles and nulls the tracker, so a re-attached row needs a fresh one.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /**
     * A checkbox appears only for people with a mobile number; otherwise the unchecked label
     * stands in, and false hides both.
     */
    public void setShowConfirmation(boolean showConfirmation) {
        if(showConfirmation)
        {
            if (person.hasMobileNumber()) {
                ivCheckMark.setVisibility(VISIBLE);
                unchecked.setVisibility(GONE);
            } else {
                ivCheckMark.setVisibility(GONE);
                unchecked.setVisibility(VISIBLE);
            }
        } else {
            ivCheckMark.setVisibility(GONE);
            unchecked.setVisibility(GONE);
        }
    }

    /**
     * Overwrites the detail line built by setPerson, so it must follow setPerson to take effect.
     */
    public void setDetailString(String details) {
        tvDetails.setText(details);
    }

    @Override
    protected void measureChildWithMargins(View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        // The cast relies on the child using margin-aware layout params, which RelativeLayout's
        // own params are.
        final MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();

        final int childHeightMeasureSpec = getChildMeasureSpec(parentHeightMeasureSpec,
                lp.topMargin + lp.bottomMargin
                        + heightUsed, lp.height);
        // The width is unspecified, so the child may grow wider than the row: a 1080 px parent
        // with 16 px side margins gives a 1112 px unspecified spec.
        final int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(
                MeasureSpec.getSize(parentWidthMeasureSpec) + lp.leftMargin + lp.rightMargin
                , MeasureSpec.UNSPECIFIED);

        child.measure(childWidthMeasureSpec, childHeightMeasureSpec);

        // main content always spans the full display width
        mainContent.getLayoutParams().width = size.x;
        // mainContent is measured again after every child, with its width now forced to the
        // display width.
        mainContent.measure(childWidthMeasureSpec, childHeightMeasureSpec);

        mainContent.postInvalidate();
    }

    /**
     * Receives a tap on the row's main content with the bound person.
     */
    public interface OnPersonSelectListener {
        void onPersonSelected(Person person);
    }

    /**
     * Receives a tap on the avatar with the bound person.
     */
    public interface OnPersonImageSelectListener {
        void onPersonImageSelect(Person person);
    }

    /**
     * Receives checkbox changes with the bound person, the new state and the button itself.
     */
    public interface OnRadioButtonChanged {
        public void onRadioButtonChanged(Person person, boolean isChecked, CompoundButton compoundButton);
    }
}
