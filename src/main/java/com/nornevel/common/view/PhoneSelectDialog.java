/*
 * A full-screen overlay that lists a person's non-blank phone numbers and dials the chosen one
 * through SipHelper. The constructor builds one divider and one labelled row per number. show
 * either dials at once when there is exactly one number, or adds the overlay to the activity
 * window. The next layout pass after that slides the content up from the bottom and fades the
 * background in. hide plays the reverse animation and removes the overlay from its parent at the
 * end. Tapping the backdrop or pressing back both call hide.
 */
package com.nornevel.common.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.nornevel.R;
import com.nornevel.common.data.Person;
import com.nornevel.main.SipHelper;
import com.nornevel.utils.FormatUtils;

import org.apache.commons.lang3.StringUtils;

public class PhoneSelectDialog extends FrameLayout {
    /**
     * When set, show always displays the list, even for a single number.
     */
    boolean forceShow = false;

    View background;
    View btnCancel;
    View content;
    LinearLayout llNumberContainer;

    /**
     * Set by show and consumed by the next onLayout, so the enter animation runs once, after the
     * content has a measured height.
     */
    boolean requestShow;
    /**
     * Counts the non-blank numbers; show uses it to decide whether to skip the list.
     */
    private int phoneCount = 0;

    public PhoneSelectDialog(Context context, Person person) {
        super(context);

        // Index i of this array picks Person.PhoneType.values()[i] for the label, so the order of
        // these four entries must match that enum's order.
        setup(context,new String[]{person.mobilePhone, person.homePhone, person.workPhone, person.otherContactInfo});
    }

    void setup(Context context, String[] array){
        inflate(context, R.layout.phone_select_dialog, this);

        btnCancel = findViewById(R.id.btnCancel);
        content = findViewById(R.id.content);
        background = findViewById(R.id.background);
        llNumberContainer = (LinearLayout) findViewById(R.id.llNumberContainer);

        // Taps that reach the overlay itself close it; the number rows handle their own taps.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                hide();
            }
        });

        // One shared set of params: full width and 1 pixel high, for the dividers.
        FrameLayout.LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
        for(int i=0;i<array.length;i++){
            final String number = array[i];
            if(!StringUtils.isBlank(number)) {
                // Blank entries are skipped but keep their index. With mobile and work set and
                // home blank, phoneCount is 2 and the rows use the types at index 0 and 2.
                phoneCount++;

                // Each row is preceded by a divider, so the last child of the container is always
                // a number row.
                View view = new View(getContext());
                view.setBackgroundColor(getResources().getColor(R.color.weaveGray500));
                llNumberContainer.addView(view, layoutParams);

                TextView numberItem =
                        (TextView) LayoutInflater.from(context).inflate(R.layout.phone_select_dialog_item, llNumberContainer, false);

                // The label is the formatted number followed by the capitalized type name in
                // parentheses.
                numberItem.setText(FormatUtils.formatPhoneNumber(number) + " (" + StringUtils.capitalize(Person.PhoneType.values()[i].name()) + ")");
                llNumberContainer.addView(numberItem);

                numberItem.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A failed call shows SipHelper's message as a long toast. The dialog
                        // hides right away, without waiting for the call.
                        SipHelper.getInstance().makeCall(number, new SipHelper.SipCallRequestListener() {
                            @Override
                            public void onFailed(String msg) {
                                Toast.makeText(getContext(), msg, Toast.LENGTH_LONG).show();
                            }
                        });
                        // In the single-number path the overlay was never added, so its parent is
                        // null and the removal at the end of the animation is skipped.
                        PhoneSelectDialog.this.hide();
                    }
                });
            }
        }
    }

    /**
     * This cast needs the context to be an Activity; the callers here pass WeaveActivity's
     * instance.
     */
    private Activity getActivity() {
        return (Activity) getContext();
    }

    public void forceShow(){
        forceShow = true;
        show();
    }

    public void show(){
        if(!forceShow && phoneCount == 1){
            // Clicks the only number row, which dials directly without ever showing the overlay.
            llNumberContainer.getChildAt(llNumberContainer.getChildCount() - 1).performClick();
        }
        else {
            // -1 by -1 means MATCH_PARENT in both directions, so the overlay covers the whole
            // window.
            getActivity().getWindow().addContentView(PhoneSelectDialog.this, new LayoutParams(-1, -1));
            // Taking focus lets onKeyPreIme receive the back key.
            setFocusable(true);
            setFocusableInTouchMode(true);
            this.requestFocus();
            requestShow = true;
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if(!requestShow)
            return;

        // Content moves from y = height, just off the bottom edge, to height minus its own height,
        // so it ends flush with the bottom. The background fades in over the same 200 ms.
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(content, "y", getHeight(), getHeight() - content.getMeasuredHeight()),
                ObjectAnimator.ofFloat(background, "alpha", 0, 1));
        animatorSet.setDuration(200);

        animatorSet.start();
        requestShow = false;
    }

    public void hide(){
        clearFocus();
        // Uses the current laid-out heights to run the enter animation backwards.
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(content, "y", getHeight() - content.getHeight(), getHeight()),
                ObjectAnimator.ofFloat(background, "alpha", 1, 0));

        animatorSet.setDuration(200);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // The overlay is detached only after the animation, so the slide-out stays
                // visible.
                ViewGroup parent = (ViewGroup) PhoneSelectDialog.this.getParent();
                if(parent != null){
                    parent.removeView(PhoneSelectDialog.this);
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        animatorSet.start();
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Only the release of back is handled, and it is consumed so the activity does not also
        // act on it. Other keys, and the press of back, pass through.
        if(event.getAction() == KeyEvent.ACTION_UP && keyCode ==KeyEvent.KEYCODE_BACK ){
            hide();
            return true;
        }

        return super.onKeyPreIme(keyCode, event);
    }
}
