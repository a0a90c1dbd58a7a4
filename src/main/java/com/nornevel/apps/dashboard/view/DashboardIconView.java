/*
 * Dashboard tile that inflates an icon glyph, a label and a badge into itself. setApp fills the
 * tile from an App value, and setMessageBadgeText shows an unread count capped at "9+". The XML
 * constructor also prepares a scale animator that shrinks the tile from 130% back to full size in
 * 150 ms.
 */
package com.nornevel.apps.dashboard.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.nornevel.R;
import com.nornevel.apps.App;
import com.nornevel.common.data.CustomFeatureKeys;
import com.nornevel.common.view.TextView;

public class DashboardIconView extends LinearLayout {

  public TextView tvIcon;
  public TextView tvLabel;
  public TextView tvBadge;
  private AnimatorSet animator;

  /**
   * Defaults to App.phone, so getApp returns that value before any setApp call.
   */
  private App app = App.phone;

  /**
   * Start scale for both axes of the touch animation, which runs from 1.3 back to 1.
   */
  private static final float TOUCH_ZOOM = 1.3f;

  public DashboardIconView(Context context) {
    super(context);

    // Views built in code skip init(attrs), so they get no animator and no edit-mode label.
    init(context);
  }

  public DashboardIconView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
    // Must follow init(context), because it writes to tvLabel, which is only looked up there.
    init(attrs);
  }

  private void init(Context context) {
    LayoutInflater inflater = LayoutInflater.from(context);
    View view = inflater.inflate(R.layout.dashboard_icon_layout, this);
    tvIcon = (TextView) view.findViewById(R.id.tvIcon);
    tvLabel = (TextView) view.findViewById(R.id.tvLabel);
    tvBadge = (TextView) view.findViewById(R.id.tvBadge);
  }

  private void init(AttributeSet attrs) {
    if (isInEditMode())
      tvLabel.setText("App");

    animator = new AnimatorSet();
    animator.playTogether(
        ObjectAnimator.ofFloat(this, "scaleX", TOUCH_ZOOM, 1f),
        ObjectAnimator.ofFloat(this, "scaleY", TOUCH_ZOOM, 1f)
    );
    animator.setDuration(150);
  }

  public void setApp(App app) {
    this.app = app;
    tvLabel.setText(app.getTitle());
    tvIcon.setText(app.getWeaveFontIcon());
    // The onboarding background is set after this styling call, so it replaces any background the
    // call gives the icon.
    CustomFeatureKeys.styleHomeIcon(this);
    if(app == App.onboarding){
      tvIcon.setBackground(getResources().getDrawable(R.drawable.circle_green));
    }
  }

  public App getApp() {
    return this.app;
  }

  public void setMessageBadgeText(int unseenCount) {
    // Zero or negative counts hide the badge rather than showing "0".
    if (unseenCount <= 0) {
      tvBadge.setVisibility(GONE);
    } else {
      tvBadge.setVisibility(VISIBLE);
      tvBadge.setText(badgeCountNormalizer(unseenCount));
    }
  }

  private String badgeCountNormalizer(int unseenCount) {
    // Keeps the badge at no more than two characters: 7 gives "7", while 10 or 42 give "9+".
    if (unseenCount > 9)
      return "9+";
    return String.valueOf(unseenCount);
  }

  public void showEmptyBadge(){
    // Shows the badge with no text, as a marker without a count.
    tvBadge.setText("");
    tvBadge.setVisibility(VISIBLE);
  }
}
