/*
 * A person row built on a horizontal scroll view whose main content is sized to the row width,
 * leaving the rest of the layout, including the secondary content, off-screen until the user
 * swipes. On release the row snaps fully open or closed, judged by fling velocity or, for slow
 * releases, by whether it is scrolled past half the secondary content's width. setPerson fills the
 * name, details and avatar and dims unavailable actions. While attached, the row listens on the
 * event bus and reloads the avatar when its person's image changes.
 */
package com.nornevel.apps.phone.adapters.items;

import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.nornevel.R;
import com.nornevel.apps.messages.MessagesConversationFragment;
import com.nornevel.common.data.Person;
import com.nornevel.common.view.PhoneSelectDialog;
import com.nornevel.common.view.TextView;
import com.nornevel.main.WeaveActivity;
import com.nornevel.prefs.Prefs;
import com.nornevel.utils.EmailIntentBuilder;
import com.nornevel.utils.restful.ImageUtils;

import de.greenrobot.event.EventBus;

import org.apache.commons.lang3.StringUtils;

public class PersonItem extends HorizontalScrollView {

	private OnPersonSelectListener personSelectListener;
	boolean measured;
	/**
	 * Obtained once in init and fed every touch event so velocity is known on release.
	 */
	VelocityTracker velocityTracker;
	/**
	 * Half the secondary content's width, recomputed on every layout.
	 */
	int scrollThreshold;

	TextView tvName;
	TextView tvDetails;
	ImageView ivProfile;
	ImageView ivCall;
	ImageView ivMessage;
	ImageView ivEmail;
	View mainContent;

	Person person;
	private final float DISABLED_ALPHA = .35f;

	public PersonItem(Context context, boolean showNumber){
		super(context);
		this.showNumber = showNumber;
		init(context);
	}

	public PersonItem(Context context){
		super(context);
		init(context);
	}

	/**
	 * When true, the details line shows the first formatted phone instead; the one-argument
	 * constructor leaves it false.
	 */
	boolean showNumber;

	private void init(Context context){
		inflate(context, R.layout.item_list_patient, this);
		// Injection must follow inflation so the fields are set before the listeners below use
		// them.
		ButterKnife.inject(this, getRootView());
		mainContent.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// A tap selects the person only when the row is fully closed and a listener is
				// set; otherwise it closes the row.
				if(personSelectListener!=null && getScrollX()==0)
					personSelectListener.onPersonSelected(person);
				else
					smoothScrollTo(0, 0);
			}
		});
		setHorizontalScrollBarEnabled(false);
		velocityTracker = VelocityTracker.obtain();

		// Each action button uses the person from setPerson, so setPerson must run before a tap,
		// and it closes the row after acting.
		ivCall.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				new PhoneSelectDialog(getContext(), person).show();
				smoothScrollTo(0, 0);
			}
		});
		ivMessage.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				((WeaveActivity) getContext()).addFragment(MessagesConversationFragment.withPerson(person));
				smoothScrollTo(0, 0);
			}
		});
		ivEmail.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				new EmailIntentBuilder().addRecipient(person.email).send(getContext());
				smoothScrollTo(0, 0);
			}
		});
	}

	/**
	 * Resets the scroll so a reused row starts closed, stores the listener and person, and returns
	 * this for chaining.
	 */
	public PersonItem setPerson(Person person, OnPersonSelectListener listener){
		scrollTo(0, 0);

		this.personSelectListener=listener;
		this.person=person;

		ImageUtils.loadRounded(person, ivProfile);

		tvName.setText(Prefs.displayPersonFirstLast()? person.getNameFirstToLast() : person.getNameLastToFirst());

		String details="";

		// Any gender except "Unspecified" is capitalised and followed by a separator, e.g.
		// "female" gives "Female / ".
		if (person.gender!=null && !person.gender.equals("Unspecified"))
			details += StringUtils.capitalize(person.gender) + " / ";

		// With a birthday the age is appended, e.g. "Female / 34 / ".
		if(person.birthday!=null){
			if(details==null)
				details= "Age ";
			else
				details += person.getAge() + " / ";
		}
		// The status is appended only when inactive persons are shown; otherwise the details may
		// end with " / ".
		if (Prefs.showInactivePersons())
			details += person.getDisplayStatus();

		if(!showNumber)
		tvDetails.setText(details);

		else tvDetails.setText(person.getFirstPhoneFormatted());

		// Each action is dimmed and set non-clickable when the person lacks the matching contact
		// data.
		if(person.hasMobileNumber()){
			ivMessage.setAlpha(1f);
			ivMessage.setClickable(true);
		}else{
			ivMessage.setAlpha(DISABLED_ALPHA);
			ivMessage.setClickable(false);
		}

		if(person.hasAnyPhone()){
			ivCall.setAlpha(1f);
			ivCall.setClickable(true);
		}else{
			ivCall.setAlpha(DISABLED_ALPHA);
			ivCall.setClickable(false);
		}

		if(person.hasEmail()){
			ivEmail.setAlpha(1f);
			ivEmail.setClickable(true);
		}else{
			ivEmail.setAlpha(DISABLED_ALPHA);
			ivEmail.setClickable(false);
		}

		return this;
	}

	/**
	 * The main content's width is set to the width spec size before measuring, so it fills exactly
	 * one row width.
	 */
	@Override protected void onMeasure(int widthSpec, int heightSpec){
		if(!measured){
			((LinearLayout.LayoutParams)((RelativeLayout)findViewById(R.id.mainContent)).getLayoutParams()).width = MeasureSpec.getSize(widthSpec);
		}
		super.onMeasure(widthSpec, heightSpec);
	}

	@Override protected void onLayout(boolean changed, int l, int t, int r, int b){
		super.onLayout(changed, l, t, r, b);
		scrollThreshold = findViewById(R.id.secondaryContent).getWidth()/2;
	}

	@Override public boolean onTouchEvent(MotionEvent event){
		velocityTracker.addMovement(event);
		boolean result = super.onTouchEvent(event);
		if(result && (event.getAction()==MotionEvent.ACTION_CANCEL || event.getAction()==MotionEvent.ACTION_UP)){
			velocityTracker.computeCurrentVelocity(1000);
			// A cancel counts as zero velocity so the row snaps by position. A rightward fling
			// closes and a leftward one opens; e.g. with threshold 50, velocity 300 closes, -300
			// opens, and 20 at scrollX 80 with scrollThreshold 60 opens.
			float velocity = event.getAction()==MotionEvent.ACTION_CANCEL? 0f: velocityTracker.getXVelocity();
			int flingThreshold = ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity();
			if(velocity>flingThreshold)
				smoothScrollTo(0, 0);
			else if(velocity<-flingThreshold)
				smoothScrollTo(getWidth(), 0);
			else
				smoothScrollTo(getScrollX()>scrollThreshold? getWidth(): 0, 0);
		}
		return result;
	}

	/**
	 * Delivered by EventBus while attached; the avatar reloads only for an event carrying this
	 * row's personID.
	 */
	public void onEvent(ImageUtils.PersonImageUpdatedEvent event){
	    if(person.personID.equals(event.personID))
		    ImageUtils.loadRounded(person, ivProfile);
	}

	/**
	 * Registration is paired with attach and detach so detached rows receive no events.
	 */
	@Override protected void onAttachedToWindow(){
	    super.onAttachedToWindow();
	    EventBus.getDefault().register(this);
	}

	@Override protected void onDetachedFromWindow(){
	    super.onDetachedFromWindow();
	    EventBus.getDefault().unregister(this);
	}

	public interface OnPersonSelectListener{
		public void onPersonSelected(Person person);
	}
}
