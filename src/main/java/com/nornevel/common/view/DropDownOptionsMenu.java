package com.nornevel.common.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.nornevel.R;

/**
 * Full-screen overlay added to the Activity window. Content slides down from the top over a fading
 * background. The Context must be an Activity. Subclasses supply the layout, view lookup and save
 * behaviour.
 */
public abstract class DropDownOptionsMenu extends FrameLayout{

    /**
     * Access to the buttons used
     */
    View btnCancel;
    View btnSave;

    FrameLayout contentContainer;

    /**
     * The content view
     */
    View content;

    /**
     * The background view
     */
    View background;

    View savingContainer;

    /**
     * Internal anim
     */
    AnimatorSet animatorSet;
    boolean requestShow;

    public DropDownOptionsMenu(Context context, int layoutID){
        super(context);

        this.inflate(context, R.layout.drop_down_option_menu, this);

        btnCancel = findViewById(R.id.btnCancel);
        btnSave = findViewById(R.id.btnSave);

        content = findViewById(R.id.content);

        background = findViewById(R.id.background);

        contentContainer = (FrameLayout)findViewById(R.id.contentContainer);

        savingContainer = findViewById(R.id.savingContainer);


        //cancel when clicking anywhere
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });

        animatorSet = new AnimatorSet();

        //inflate the given layout into the content container
        inflate(context, layoutID, contentContainer);

        //let the subclass get a hold of its view references
        getViews(contentContainer);

        // Setup listeners
        btnSave.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // If onReadyCheck returns false, the click does nothing.
                if (!onReadyCheck()) return;

                AsyncListener asyncListener = new AsyncListener() {
                    @Override
                    public void onSuccess() {
                        hide();
                        savingContainer.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFail() {
                        savingContainer.setVisibility(View.GONE);
                    }
                };

                // onSave always runs first. If asyncSave returns true, the subclass must call the
                // listener, and the saving view stays until then. If it returns false, the menu
                // hides at once.
                onSave();

                boolean isAsync = asyncSave(asyncListener);
                if (isAsync) {
                    savingContainer.setVisibility(View.VISIBLE);
                }
                else {
                    hide();
                }
            }
        });

        btnCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });
    }

    private Activity getActivity(){
        return (Activity)this.getContext();
    }

    /**
     * Adds this menu to the activity's content view; it animates in on the next layout pass.
     */
    public void show(){
        //add us to the main view of this thing
        getActivity().getWindow().addContentView(this, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        //we need to make sure we are focusing here first
        this.setFocusable(true);
        this.setFocusableInTouchMode(true);
        this.requestFocus();

        // Consumed by the next onLayout, where content has a measured height for the slide-in.
        requestShow = true;

        initViews();
    }

    //animate in after layout is done
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        if (!requestShow) return;

        // Content starts one full height above its final position.
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(content, "y", -content.getMeasuredHeight(), 0),
                ObjectAnimator.ofFloat(background, "alpha", 0, 1)
        );
        animatorSet.setDuration(200);
        animatorSet.start();
        animatorSet.removeAllListeners();

        //normal state
        requestShow = false;
    }

    public abstract void getViews(View v);

    public abstract void initViews();

    protected boolean onReadyCheck() {
        return true;
    }

    public void onSave() {
        return;
    }

    public abstract boolean asyncSave(AsyncListener err);

    public void onCancel() {
        return;
    }

    /**
     * You can use this to detach the view
     */
    public void hide(){
        Log.i("DropDownOptionsMenu", "HIDE called");

        //remove focus so we can hide the keyboard
        this.clearFocus();

        // A fresh AnimatorSet is used for hiding. Removal from the parent waits for
        // the animation to end.
        animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(content, "y", 0, -content.getHeight()),
                ObjectAnimator.ofFloat(background, "alpha", 1, 0)
        );
        animatorSet.setDuration(200);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                ViewGroup parent = ((ViewGroup) DropDownOptionsMenu.this.getParent());
                if (parent != null) {
                    parent.removeView(DropDownOptionsMenu.this);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorSet.start();

        // Runs on every hide, including after a successful save.
        onCancel();
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK){
            if(event.getAction() == KeyEvent.ACTION_UP){
                hide();
                return true;
            }
        }
        return super.onKeyPreIme(keyCode, event);
    }


    /**
     * Optional interface
     */
    public interface AsyncListener {
        public void onSuccess();
        public void onFail();
    }
}
