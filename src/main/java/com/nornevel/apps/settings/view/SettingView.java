/*
 * A settings row built from a title, an optional subtitle, a drawn toggle and an optional edit
 * button, set up from XML attributes in init. Row clicks go through one internal listener
 * installed with super.setOnClickListener. The public setOnClickListener only stores a callback,
 * which that internal listener calls. The row either flips the toggle at once or, when an
 * AsyncStartListener is set, shows a progress view and waits for onSuccess or onFail before
 * animating. setSetting replaces that internal listener with one that sends an AutoTextSetting to
 * a REST service, and the pending request is disposed when the view is detached.
 */
package com.nornevel.apps.settings.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Spanned;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.nornevel.R;
import com.nornevel.apps.settings.api.NotificationSettingsService;
import com.nornevel.apps.settings.data.AutoTextSetting;
import com.nornevel.common.view.TextView;
import com.nornevel.utils.restful.WeaveService;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

public class SettingView extends FrameLayout {

    /**
     * Bit flags for the type attribute; a value of 3 sets both bits and shows both the toggle and
     * the edit button.
     */
    private static final int TYPE_TOGGLE = 1;
    private static final int TYPE_BUTTON = 1 << 1;

    public TextView editButton;
    public SettingsToggleView toggle;
    private LinearLayout llContainer;
    private TextView tvTitle;
    private TextView tvSubtitle;
    /**
     * Holds the request started by setSetting so that onDetachedFromWindow can dispose it.
     */
    private Disposable disposable;
    private View pbProgress;
    /**
     * True while a request or async callback is in flight; the listener installed by init ignores
     * clicks while it is set.
     */
    private boolean asyncRunning;

    private OnToggleListener toggleListener;
    private AsyncStartListener asyncStartListener;

    /**
     * Caller's click callback, stored by the overridden setOnClickListener and called by the
     * internal listener before the toggle moves.
     */
    OnClickListener clickListener;

    public SettingView(Context context) {
        super(context);
        init(null);
    }

    public SettingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public SettingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    /**
     * Binds the row to one setting: the toggle jumps to its enabled flag without animation, and
     * the row listener installed by init is replaced, so the async and toggle listeners no longer
     * run on clicks.
     */
    public void setSetting(AutoTextSetting autoTextSetting) {
        setEnabled(autoTextSetting.enabled);
        setTitle(autoTextSetting.name);
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is flipped before the request so the object sent carries the new state;
                // the error consumer flips it back.
                autoTextSetting.enabled = !autoTextSetting.enabled;
                pbProgress.setVisibility(View.VISIBLE);
                asyncRunning = true;
                // The setting is sent together with its id; on completion the progress view hides
                // and the toggle animates to the new flag.
                disposable = WeaveService.createRxService(NotificationSettingsService.class).updateSetting(autoTextSetting, autoTextSetting.id).subscribe(new Action() {
                    @Override
                    public void run() throws Exception {
                        pbProgress.setVisibility(View.GONE);
                        asyncRunning = false;
                        animateEnabled(autoTextSetting.enabled);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        pbProgress.setVisibility(View.GONE);
                        // Restores the flag changed before the request; the toggle was never
                        // moved, so it needs no reset.
                        autoTextSetting.enabled = !autoTextSetting.enabled;
                        asyncRunning = false;
                    }
                });
            }
        });
    }

    private void init(AttributeSet attrs) {
        // Inflates the row layout into this FrameLayout; every findViewById below depends on the
        // ids in that layout.
        inflate(getContext(), R.layout.view_setting, this);

        toggle = (SettingsToggleView) findViewById(R.id.switchView);
        llContainer = (LinearLayout) findViewById(R.id.llContainer);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvSubtitle = (TextView) findViewById(R.id.tvSubtitle);
        editButton = (TextView) findViewById(R.id.editButton);
        pbProgress = findViewById(R.id.pbProgress);

        // With no attributes, or no type attribute, the row shows only the toggle.
        int type = TYPE_TOGGLE;
        if (attrs != null) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.SettingView);
            for (int i = 0; i < ta.getIndexCount(); i++) {
                int attr = ta.getIndex(i);
                // attribute indices within R.styleable.SettingView
                switch (attr) {
                    case 4:
                        tvTitle.setText(ta.getString(attr));
                        break;
                    case 3:
                        tvSubtitle.setText(ta.getString(attr));
                        tvSubtitle.setVisibility(VISIBLE);
                        break;
                    case 0:
                        // A false value removes the container padding; true or absent keeps the
                        // layout's own padding.
                        if (!ta.getBoolean(attr, true)) {
                            llContainer.setPadding(0, 0, 0, 0);
                        }
                        break;
                    case 5:
                        type = ta.getInt(attr, TYPE_TOGGLE);
                        break;
                    case 2:
                        setButtonText(ta.getString(attr));
                        break;
                    case 6:
                        // The size is read in pixels and applied in pixels, so no further scaling
                        // happens; the fallback of 12 is also in pixels.
                        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, ta.getDimensionPixelSize(attr, 12));
                        break;
                }
            }
            // The TypedArray goes back to the system pool here and must not be read afterwards.
            ta.recycle();
        }
        // For example, type 2 gives 2 & 1 = 0, so the toggle keeps the layout's visibility while
        // the edit button is shown.
        if ((type & TYPE_TOGGLE) > 0) {
            toggle.setVisibility(VISIBLE);
        }
        if ((type & TYPE_BUTTON) > 0) {
            editButton.setVisibility(VISIBLE);
            // Clears any click listener on the edit button until setEditClickListener supplies
            // one.
            editButton.setOnClickListener(null);
        }
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops clicks while a previous async toggle has not yet reported back.
                if (asyncRunning) return;
                if (asyncStartListener != null) {
                    pbProgress.setVisibility(VISIBLE);
                    asyncRunning = true;
                    // The callback gets the opposite of the current state as the intended state;
                    // the toggle itself moves only when onSuccess is called.
                    asyncStartListener.onAsync(new AsyncFinishListener() {
                        @Override
                        public void onSuccess() {
                            toggle.animateSwitched(!toggle.isSwitched());
                            pbProgress.setVisibility(GONE);
                            asyncRunning = false;
                        }

                        @Override
                        public void onFail() {
                            pbProgress.setVisibility(GONE);
                            asyncRunning = false;
                        }
                    }, !toggle.isSwitched());
                } else {
                    // Synchronous path: the stored click callback runs first, then the toggle
                    // listener gets the new state, then the toggle animates to it.
                    if (clickListener != null) {
                        clickListener.onClick(v);
                    }
                    // Read before the animation starts, because isSwitched reports true only once
                    // percent reaches 1.
                    boolean toggleState = !toggle.isSwitched();
                    if (toggleListener != null) {
                        toggleListener.onToggle(SettingView.this, toggleState);
                    }
                    toggle.animateSwitched(toggleState);
                }
            }
        });
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setSubtitle(Spanned subtitle) {
        tvSubtitle.setText(subtitle);
        tvSubtitle.setVisibility(VISIBLE);
    }

    public void setSubtitle(String subtitle) {
        tvSubtitle.setText(subtitle);
        tvSubtitle.setVisibility(VISIBLE);
    }

    public void setEditClickListener(OnClickListener listener) {
        editButton.setOnClickListener(listener);
    }

    public void setButtonText(String buttonText) {
        editButton.setText(buttonText);
    }

    /**
     * Here enabled means the toggle state: this sets the toggle without animation and leaves the
     * View's own enabled flag unchanged.
     */
    @Override
    public void setEnabled(boolean enabled) {
        toggle.setSwitched(enabled);
    }

    /**
     * Returns the toggle state rather than the View enabled state; it stays false while an
     * animation toward on is still running.
     */
    @Override
    public boolean isEnabled() {
        return toggle.isSwitched();
    }

    public void animateEnabled(boolean enabled) {
        toggle.animateSwitched(enabled);
    }

    /**
     * Does not replace the internal row listener; the stored callback runs only when the listener
     * installed by init calls it.
     */
    @Override
    public void setOnClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * After this, clicks on the row neither move the toggle nor reach the stored callback.
     */
    public void removeCoreClickListener() {
        super.setOnClickListener(null);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels the request started by setSetting if the row leaves the window.
        if (disposable != null)
            disposable.dispose();
    }

    public void makeTitleBoldBlack() {
        tvTitle.setTextColor(getContext().getResources().getColor(R.color.black));
        tvTitle.makeBold();
    }

    public void setOnToggleListener(OnToggleListener listener) {
        this.toggleListener = listener;
    }

    public void setAsyncStartListener(AsyncStartListener listener) {
        asyncStartListener = listener;
    }

    public interface OnToggleListener {
        void onToggle(SettingView settingView, boolean enabled);
    }

    public interface AsyncStartListener {
        /**
         * intendedToggleState is the state the toggle takes after onSuccess; until onSuccess or
         * onFail is called, further row clicks are ignored.
         */
        void onAsync(AsyncFinishListener asyncFinishListener, boolean intendedToggleState);
    }

    public interface AsyncFinishListener {
        void onSuccess();

        void onFail();
    }
}
