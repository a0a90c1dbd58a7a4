/*
 * Binds TourActivity's viewPager and indicator fields to the views with ids viewPager and
 * viewPagerIndicator, and reset sets both back to null.
 */
package com.nornevel.main;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.nornevel.R;
import com.nornevel.main.view.ViewPagerIndicator;

public class TourActivity$$ViewInjector<T extends TourActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the view is absent, so both ids
    // must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.viewPagerIndicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.viewPagerIndicator, "field 'indicator'");
  }

  @Override public void reset(T target) {
    target.viewPager = null;
    target.indicator = null;
  }
}
