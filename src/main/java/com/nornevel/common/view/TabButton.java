package com.nornevel.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.nornevel.R;

/**
 * TabButton is a tab with an icon, a label and an optional badge count, which switches
 * its colors (and optionally its icon) when highlighted.
 */
public class TabButton extends RelativeLayout {

    // UI Components
    private ImageView icon;
    /**
     * Both use this package's TextView, so the views with these ids in the tab layout must be of
     * that class or the casts below fail.
     */
    private TextView label;
    private TextView badge;

    // Button state
    private boolean isHighlighted;

    // Styling attributes
    private int deselectedIconRes;
    private int deselectedColor;
    private int selectedIconRes;
    private int selectedColor;

    public TabButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }


    private void init(AttributeSet attrs) {
        setGravity(Gravity.CENTER);

        inflate(getContext(), R.layout.tab_button, this);

        String tabLabel = "TAB";
        if ( attrs == null ) {
            // Set defaults
            deselectedIconRes = R.drawable.ic_dashboard;
            selectedIconRes   = R.drawable.ic_dashboard;
            selectedColor     = getContext().getResources().getColor(R.color.weaveBlue);
            deselectedColor   = getContext().getResources().getColor(R.color.weaveGray500);
        } else {
            // Parse the custom attributes
            TypedArray a      = getContext().obtainStyledAttributes(attrs, R.styleable.TabButton);
            deselectedIconRes = a.getResourceId(R.styleable.TabButton_deselectedIcon, R.drawable.ic_dashboard);
            deselectedColor   = a.getColor(R.styleable.TabButton_deselectedColor, getContext().getResources().getColor(R.color.weaveGray500));
            // Defaults to 0, which tells setHighlighted to keep a single drawable and change only
            // its tint.
            selectedIconRes   = a.getResourceId(R.styleable.TabButton_selectedIcon, 0);
            selectedColor     = a.getColor(R.styleable.TabButton_selectedColor, getContext().getResources().getColor(R.color.weaveBlue));
            if ( a.hasValue(R.styleable.TabButton_tabLabel) ) {
                // Without tabLabel the label stays "TAB".
                tabLabel = a.getString(R.styleable.TabButton_tabLabel);
            }
            a.recycle();
        }

        // Set the icon image
        icon = (ImageView) findViewById(R.id.icon);
        icon.setImageResource(deselectedIconRes);

        // Set the label
        label = (TextView) findViewById(R.id.label);
        label.setText(tabLabel);

        badge = (TextView) findViewById(R.id.badge);

        // Finally, set the default state
        setHighlighted(false);
    }


    /**
     * Sets the colors and states for when the button is selected (colored) or deselected (gray).
     */
    public void setHighlighted(boolean highlighted) {
        isHighlighted = highlighted;

        // If selectedIcon is set, swap the drawable, otherwise leave it clean
        if ( selectedIconRes > 0 ) {
            icon.setImageResource((highlighted) ? selectedIconRes : deselectedIconRes);
        }

        // Set the icon color filter
        icon.setColorFilter((highlighted) ? selectedColor : deselectedColor, PorterDuff.Mode.MULTIPLY);

        // And the text color
        label.setTextColor((highlighted) ? selectedColor : deselectedColor);
    }


    public void setLabelText(String str) {
        label.setText(str);
    }


    public boolean isHighlighted() {
        return isHighlighted;
    }


    /**
     * Replaces any layout params from XML on every attach. Width 0 with weight 0.5 makes tabs of
     * equal weight split a LinearLayout's width evenly.
     */
    @Override
    protected void onAttachedToWindow() {
        // Set layout params now that the view is ready
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                0,
                LayoutParams.MATCH_PARENT,
                0.5f);
        setLayoutParams(params);

        super.onAttachedToWindow();
    }

    /**
     * Shows the badge with the given count, or hides it when the count is not positive.
     */
    public void setBadgeCount(int count) {
        // Zero and negative counts hide the badge; gravity moves right only while the badge shows.
        if ( count <= 0 ) {
            badge.setVisibility(View.GONE);
            setGravity(Gravity.CENTER);
        } else {
            badge.setVisibility(View.VISIBLE);
            badge.setText(String.valueOf(count));
            setGravity(Gravity.RIGHT);
        }
    }
}
