/*
 * Shows a dismissible prompt with an enable button and a dismiss button, inflated from a layout
 * into this view. Outside the layout editor it starts hidden, and either button hides it again.
 * Only the enable button also calls the listener passed to trigger. trigger only stores that
 * listener and does not make the view visible, so the caller has to show it separately.
 */
package com.nornevel.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.nornevel.R;

public class EnableConfirmationsView extends FrameLayout {
    View btnDismiss, btnEnable;
    TextView tvSubtitle;
    private EnableListener listener;

    public EnableConfirmationsView(final Context context) {
        super(context);
        init();
    }

    public EnableConfirmationsView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EnableConfirmationsView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.view_enable_confirmation, this);
        btnEnable = findViewById(R.id.btnEnable);
        btnDismiss = findViewById(R.id.btnDismiss);
        tvSubtitle = (TextView) findViewById(R.id.tvSubtitle);
        // The view is hidden only at runtime, so layout previews still render the prompt.
        if (!isInEditMode()) {
            this.setVisibility(View.GONE);
        }
        btnDismiss.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EnableConfirmationsView.this.setVisibility(View.GONE);
            }
        });
        btnEnable.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EnableConfirmationsView.this.setVisibility(View.GONE);
                // With no listener set, the enable button only hides the view.
                if (listener != null) {
                    listener.onEnable();
                }
            }
        });
    }

    public void trigger(EnableListener listener) {
        this.listener = listener;
    }


    public static interface EnableListener {
        public void onEnable();
    }
}
