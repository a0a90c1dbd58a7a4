/*
 * Builds a horizontal row of FilterButton tabs over a sliding highlight view and tracks one
 * selected index, or none. setTabs rebuilds the row and the highlight, and the highlight's width
 * is set to an equal share of the row after the first layout. Clicks go through highlightTab,
 * which checks the chosen button and slides the highlight under it; the listener then gets the new
 * and previous index. selectTab reaches the same path by simulating a click, so the listener also
 * fires for selections made in code.
 */
package com.nornevel.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.nornevel.R;
import com.nornevel.utils.Typefaces;

import java.util.ArrayList;

public class FilterGroup extends FrameLayout {

    public FilterGroup(Context context) {
        super(context);
        init();
    }

    public FilterGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FilterGroup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    ArrayList<FilterButton> filterButtons;
    /**
     * -1 means no tab is selected.
     */
    int selectedIdx = -1;
    private LinearLayout linearLayout;
    private View selectorView;
    private TabSelectedListener listener;

    private void init() {
        setBackground(getContext().getResources().getDrawable(R.drawable.bg_rounded_weaveblue));
        filterButtons = new ArrayList<>();
        linearLayout = new LinearLayout(getContext());
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        // Sample tabs are added only in the layout editor, so previews show the control.
        if (this.isInEditMode()) {
            String[] testTabs = new String[]{"TAB 1", "TAB 2", "TAB 3"};
            setTabs(testTabs, null);
        }
    }

    /**
     * When true, clicking the selected tab again clears the selection instead of keeping it.
     */
    private boolean deselectable;

    public void setDeselectable(boolean deselectable) {
        this.deselectable = deselectable;
    }

    /**
     * Replaces any earlier tabs with one button per name, none selected. The listener replaces
     * any earlier one and may be null.
     */
    public void setTabs(final String tabs[], final TabSelectedListener listener) {
        this.listener = listener;
        removeAllViews();
        linearLayout.removeAllViews();
        filterButtons.clear();
        selectedIdx = -1;
        for (int i = 0; i < tabs.length; i++) {
            FilterButton bRadio = new FilterButton(getContext(), null, R.style.RadioButtonDefault);
            bRadio.setTextAppearance(getContext(), R.style.RadioButtonDefault);
            bRadio.setTypeface(Typefaces.get(Typefaces.ProximaNova.regular));
            // A width of 0 with weight 1 gives every button an equal share of the row.
            bRadio.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            bRadio.setGravity(Gravity.CENTER);
            final String tabName = tabs[i];
            final int idx = i;
            bRadio.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The previous index is captured before highlightTab changes it. The listener
                    // then gets the new index, which is -1 when a deselectable tab was clicked
                    // again.
                    int prevIdx = selectedIdx;
                    highlightTab(idx);
                    if (FilterGroup.this.listener != null) {
                        FilterGroup.this.listener.onTabSelected(tabName, selectedIdx, prevIdx);
                    }
                }
            });
            bRadio.setText(tabName);
            filterButtons.add(bRadio);
            linearLayout.addView(bRadio);
        }
        selectorView = new View(getContext());
        if (filterButtons.size() > 0) {
            // Runs once, after the row is laid out, because the row's width is only known then.
            // For example, a 360px row with 3 tabs gives a 120px highlight, placed under the
            // selected tab if there is one.
            linearLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    LayoutParams params = new FrameLayout.LayoutParams(linearLayout.getMeasuredWidth() / filterButtons.size(), LayoutParams.MATCH_PARENT);
                    if (selectedIdx > -1) {
                        params.leftMargin = Math.round(linearLayout.getChildAt(selectedIdx).getX());
                    }
                    selectorView.setLayoutParams(params);
                    selectorView.requestLayout();
                    linearLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
            selectorView.setBackground(getContext().getResources().getDrawable(R.drawable.bg_rounded_font_grey));
            // The highlight is added before the row so it draws underneath the buttons. With no
            // tabs, no highlight is added.
            addView(selectorView);
        }

        addView(linearLayout);
    }

    public void selectTab(int selection) {
        if (linearLayout.getChildCount() < 1)
            return;
        // An out-of-range index yields no child, so the first tab is clicked instead.
        View child = linearLayout.getChildAt(selection);
        if (child != null)
            child.performClick();
        else
            linearLayout.getChildAt(0).performClick();
    }

    /**
     * Updates the checked states and the highlight but never calls the listener; only a button
     * click does that.
     */
    public void highlightTab(int selection) {
        if (linearLayout.getChildCount() < 1)
            return;
        if (deselectable && selection == selectedIdx) {
            selectedIdx = -1;
        } else {
            selectedIdx = selection;
        }
        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            RadioButton rb = (RadioButton) linearLayout.getChildAt(i);
            rb.setChecked(i == selectedIdx);
        }
        // nothing selected, so there is no tab to move the selector to
        if (selectedIdx < 0)
            return;
        LayoutParams params = (LayoutParams) selectorView.getLayoutParams();
        float fromXDelta = 0;
        float toXDelta = 0;
        float fromYDelta = 0;
        float toYDelta = 0;
        // The highlight's margin jumps to the new tab's x at once, and the animation starts it at
        // its old offset and slides it to zero. For example, an old margin of 0 and a new tab at
        // 240 slide it from -240 to 0 over 300ms.
        fromXDelta = params.leftMargin - linearLayout.getChildAt(selectedIdx).getX();
        params.leftMargin = Math.round(linearLayout.getChildAt(selectedIdx).getX());

        selectorView.setLayoutParams(params);

        TranslateAnimation translateAnim = new TranslateAnimation(fromXDelta, toXDelta, fromYDelta, toYDelta);
        translateAnim.setDuration(300);
        translateAnim.setAnimationListener(new TranslateAnimation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }
        });
        selectorView.startAnimation(translateAnim);
    }

    /**
     * Returns the selected button's label, or null when nothing is selected.
     */
    public String getSelectedTab() {
        if (selectedIdx > -1) {
            return filterButtons.get(selectedIdx).getText().toString();
        }
        return null;
    }

    public interface TabSelectedListener {
        public void onTabSelected(String title, int selected, int previousSelected);
    }
}
