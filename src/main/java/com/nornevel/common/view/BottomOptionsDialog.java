/*
 * A bottom sheet of labeled options that adds itself full screen to the hosting Activity's window
 * and reports the tapped option to an OptionSelectedListener. show adds the view and sets
 * requestShow, and the next onLayout slides the content up over a fading background once its
 * height is measured; hide runs the reverse and removes the view when the animation ends. Tapping
 * the root view or pressing Back hides it, and only after setNotifyOnCancel does that tap report
 * -1. Icons and text colors are set afterwards through chainable setters.
 */
package com.nornevel.common.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nornevel.R;

import java.util.ArrayList;
import java.util.List;

public class BottomOptionsDialog extends FrameLayout {

    public interface OptionSelectedListener {
        void onOptionSelected(int which);
    }

    /**
     * Set by show and cleared by the next onLayout, so the entrance animation runs once per show,
     * after content has a measured height.
     */
    boolean requestShow;
    View background;
    LinearLayout llOptions;
    View content;
    View btnCancel;
    List<View> optionViews;
    private OptionSelectedListener listener;
    /**
     * When true, a tap on the root view reports -1 to the listener after hiding.
     */
    boolean notifyOnCancel;

    // XML Constructor
    public BottomOptionsDialog(Context context, AttributeSet attrs) {
        // Used when inflated from XML: three placeholder labels and no listener, so a tap only
        // hides.
        super(context, attrs);

        String[] labels = {
                "Option 1",
                "Option 2",
                "Option 3"
        };
        init(context, "Options", labels, null);
    }

    // Standard Constructor
    public BottomOptionsDialog(Context context, String title, String[] options, OptionSelectedListener listener) {
        super(context);
        init(context, title, options, listener);

    }

    private void init(Context context, String title, String[] options, OptionSelectedListener listener) {
        this.listener = listener;
        inflate(context, R.layout.bottom_options_dialog, this);
        btnCancel = findViewById(R.id.btnCancel);
        content = findViewById(R.id.content);
        background = findViewById(R.id.background);
        llOptions = findViewById(R.id.llOptionsContainer);
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hiding comes before the cancel callback, so the listener sees a closing dialog.
                BottomOptionsDialog.this.hide();
                if (notifyOnCancel && BottomOptionsDialog.this.listener != null)
                    BottomOptionsDialog.this.listener.onOptionSelected(-1);
            }
        });

        // A null title hides the title view; any other value is shown as is.
        if (title == null) findViewById(R.id.tvTitle).setVisibility(GONE);
        else ((TextView) findViewById(R.id.tvTitle)).setText(title);

        optionViews = new ArrayList<>(options.length);
        FrameLayout.LayoutParams divLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
        // Each non-null label adds one divider followed by one row.
        for (int i = 0; i < options.length; i++) {
            // Reports the position in the options array, so skipped nulls leave gaps: for A, null,
            // C, tapping C reports 2.
            final int optionIdx = i;
            if (options[i] == null) continue;
            View div = new View(getContext());
            div.setBackgroundColor(getResources().getColor(R.color.weaveGray500));
            llOptions.addView(div, divLayoutParams);
            LinearLayout llItem = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.bottom_options_dialog_item, llOptions, false);
            ((TextView) llItem.findViewById(R.id.tvLabel)).setText(options[i]);
            llOptions.addView(llItem);
            // optionViews holds only the added rows, so setItemIcon and setItemTextColor count
            // after nulls are skipped; in the example above C is index 1 there.
            optionViews.add(llItem);
            llItem.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (BottomOptionsDialog.this.listener != null) {
                        BottomOptionsDialog.this.listener.onOptionSelected(optionIdx);
                    }

                    hide();
                }
            });
        }
    }

    /**
     * The view has to be built with an Activity context, because show adds it to that Activity's
     * window.
     */
    private Activity getActivity() {
        return (Activity) getContext();
    }

    public void show() {
        getActivity().getWindow().addContentView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Taking focus lets onKeyPreIme receive the Back key.
        setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus();
        requestShow = true;
    }

    public BottomOptionsDialog setItemIcon(int idx, int iconId, Integer color) {
        // Indices outside the added rows are ignored; a null color leaves the icon untinted.
        if (idx >= 0 && idx < optionViews.size()) {
            ImageView iv = optionViews.get(idx).findViewById(R.id.ivIcon);
            iv.setImageResource(iconId);
            if (color != null) iv.setColorFilter(color);
            iv.setVisibility(VISIBLE);
        }
        return this;
    }

    public BottomOptionsDialog setItemTextColor(int idx, int color) {
        if (idx >= 0 && idx < optionViews.size()) {
            ((TextView) optionViews.get(idx).findViewById(R.id.tvLabel)).setTextColor(color);
        }
        return this;
    }

    public BottomOptionsDialog setNotifyOnCancel() {
        this.notifyOnCancel = true;
        return this;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (!requestShow) return;

        AnimatorSet animSet = new AnimatorSet();
        // Moves content from just below the bottom edge to where it ends at the bottom, e.g.
        // height 1000 and content 300 move y from 1000 to 700, while the background fades in, both
        // over 200 ms.
        ObjectAnimator slideAnimator = ObjectAnimator.ofFloat(content, "y", getHeight(), getHeight() - content.getMeasuredHeight());
        ObjectAnimator fadeInAnimator = ObjectAnimator.ofFloat(background, "alpha", 0f, 1f);
        animSet.playTogether(slideAnimator, fadeInAnimator);
        animSet.setDuration(200);
        animSet.start();
        requestShow = false;
    }

    public void hide() {
        clearFocus();
        AnimatorSet animSet = new AnimatorSet();
        // Slides back from the laid-out position to just below the bottom edge while the
        // background fades out.
        ObjectAnimator slideAnimator = ObjectAnimator.ofFloat(content, "y", getHeight() - content.getHeight(), getHeight());
        ObjectAnimator fadeOutAnimator = ObjectAnimator.ofFloat(background, "alpha", 1f, 0f);
        animSet.playTogether(slideAnimator, fadeOutAnimator);
        animSet.setDuration(200);
        animSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                ViewGroup parent;
                // The view is removed only after the animation, and the null check skips the
                // removal when it has no parent.
                if (null != (parent = ((ViewGroup) getParent()))) {
                    parent.removeView(BottomOptionsDialog.this);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animSet.start();
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Runs before an input method handles the key; only the release of Back is consumed, and
        // every other key goes to the default handling.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                hide();
                return true;
            }
        }
        return super.onKeyPreIme(keyCode, event);
    }
}
