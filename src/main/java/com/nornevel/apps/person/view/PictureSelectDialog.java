/*
 * Lays a sheet over the current activity window that offers the camera or the gallery as a picture
 * source. show adds the view full screen and only raises a flag. The slide-in runs on the next
 * onLayout, once the content has a measured height. hide plays the reverse animation and removes
 * the view from its parent when the animation ends. A listener must be set before show. Camera and
 * gallery clicks, taps elsewhere on the overlay and the back key all go through hide.
 */
package com.nornevel.apps.person.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.nornevel.R;

public class PictureSelectDialog extends FrameLayout {
    public interface OnSourceSelectListener{
        void onCameraSelect();
        void onGallerySelect();
    }

    View content;
    View background;
    View btnCamera, btnGallery, btnCancel;
    public PictureSelectDialog(Context context) {
        super(context);
        inflate(context, R.layout.picture_select_dialog, this);
        this.btnCamera = findViewById(R.id.btnCamera);
        this.btnGallery = findViewById(R.id.btnGallery);
        this.btnCancel = findViewById(R.id.btnCancel);
        this.content = findViewById(R.id.content);
        this.background = findViewById(R.id.background);

        this.btnCamera.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
                // The listener is notified right away, while the hide animation is still running.
                listener.onCameraSelect();
            }
        });
        this.btnGallery.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
                listener.onGallerySelect();
            }
        });

        // Clicks that no child consumes land on this full-screen root, so tapping outside the
        // sheet dismisses it.
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });
    }

    private Activity getActivity(){
        // The context must be an Activity, or this cast throws.
        return (Activity) getContext();
    }


    private OnSourceSelectListener listener;


    public void show(){

        if(listener == null)
            throw new NullPointerException("You must set an OnSourceSelectListener before calling show()");

        getActivity().getWindow().addContentView(this,new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));
        // The view takes focus so that onKeyPreIme receives the back key.
        this.setFocusable(true);
        this.setFocusableInTouchMode(true);
        this.requestFocus();

        this.requestShow = true;
    }
    boolean requestShow;

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // onLayout can run several times, so the flag limits the slide-in to the first layout
        // after each show.
        if(!requestShow)return;

        AnimatorSet set = new AnimatorSet();

        // The content slides from just below the bottom edge up to rest against it: with a height
        // of 1000 and content 300 tall, y goes from 1000 to 700.
        set.playTogether(
                ObjectAnimator.ofFloat(content, "y",getHeight(),getHeight() - content.getMeasuredHeight()),
                ObjectAnimator.ofFloat(background,"alpha",0,1)
        );
        set.setDuration(200);

        set.start();

        requestShow = false;
    }

    public void hide(){
        this.clearFocus();
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(content, "y",getHeight() - content.getHeight(), getHeight()),
                ObjectAnimator.ofFloat(background, "alpha", 1, 0)
        );
        set.setDuration(200);
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Remove from parent
                ViewGroup parent = (ViewGroup) getParent();
                // The parent is null once the view is already removed, for example when a second
                // hide animation ends after the first.
                if(parent != null){
                    parent.removeView(PictureSelectDialog.this);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        set.start();
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {

        final int keyAction = event.getAction();
        // Only the release of the back key dismisses; the press falls through to the default
        // handling.
        if(keyAction == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK){
            hide();
            return true;
        }
        return super.onKeyPreIme(keyCode, event);
    }

    /**
     * Returns this so the setter can be chained straight into show().
     */
    public PictureSelectDialog setOnSourceSelectListener(OnSourceSelectListener listener){
        this.listener = listener;
        return this;
    }
}
