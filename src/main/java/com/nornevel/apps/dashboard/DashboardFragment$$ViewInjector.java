/*
 * Binds the dashboard layout's views into a DashboardFragment and clears them again. inject looks
 * up each view id in the source and assigns it to the matching target field. Required lookups fail
 * for missing ids, while optional ones may leave a field null. Both the add-image view and the
 * profile image are wired to updateProfileImage. reset nulls every bound field so the fragment
 * keeps no view references after its view is gone.
 */
package com.nornevel.apps.dashboard;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nornevel.R;
import com.nornevel.common.view.SquareRoundedImageView;
import com.nornevel.common.view.TextView;

public class DashboardFragment$$ViewInjector<T extends DashboardFragment> implements ButterKnife.Injector<T> {


  /**
   * Required views fail when their id is absent, and the description string names the field in
   * that failure. Optional views simply come back as null.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    target.btnDev = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.btnDeveloper, "field 'btnDev'"), R.id.btnDeveloper, "field 'btnDev'");
    // Either tapping the add-image placeholder or tapping the profile photo opens the same picture
    // chooser. The debouncing listener ignores rapid repeat taps.
    target.ivAddImage = (View) finder.findRequiredView(source, R.id.ivAddImage, "field 'ivAddImage' and method 'updateProfileImage'");
    target.ivAddImage
        .setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View v
      ) {
        target.updateProfileImage(v);
      }
    });
    View view = (View) finder.findRequiredView(source, R.id.iv_dashboard_profile_image, "field 'ivProfile' and method 'updateProfileImage'");
    target.ivProfile = (SquareRoundedImageView) finder.castView(view, R.id.iv_dashboard_profile_image, "field 'ivProfile'");
    view
        .setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View v
      ) {
        target.updateProfileImage(v);
      }
    });
    // Support, logout, feedback and the recycler are optional, so the fragment has to null-check
    // the buttons before wiring them.
    target.btnSupport = (View) finder.findOptionalView(source, R.id.btnSupport, null);
    target.dashboardRv = (RecyclerView) finder.castView((View) finder.findOptionalView(source, R.id.rv_dashboard, null), R.id.rv_dashboard, "field 'dashboardRv'");
    target.btnLogout = (View) finder.findOptionalView(source, R.id.btnLogout, null);
    target.btnFeedback = (View) finder.findOptionalView(source, R.id.btnFeedback, null);
    target.tvEmployeeName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_dashboard_profile_name, "field 'tvEmployeeName'"), R.id.tv_dashboard_profile_name, "field 'tvEmployeeName'");
    target.tvPracticeName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_dashboard_profile_company, "field 'tvPracticeName'"), R.id.tv_dashboard_profile_company, "field 'tvPracticeName'");
    target.locationDropdown = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.locationDropdown, "field 'locationDropdown'"), R.id.locationDropdown, "field 'locationDropdown'");
  }

  /**
   * Nulls each field set in inject, so no view reference outlives the destroyed view.
   */
  @Override public void reset(T target) {
    target.btnDev = null;
    target.ivAddImage = null;
    target.ivProfile = null;
    target.btnSupport = null;
    target.dashboardRv = null;
    target.btnLogout = null;
    target.btnFeedback = null;
    target.tvEmployeeName = null;
    target.tvPracticeName = null;
    target.locationDropdown = null;
  }
}
