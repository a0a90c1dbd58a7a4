/*
 * Binds the tour layout, whose root is a LinearLayout, to a ViewPager and a ViewPagerIndicator.
 * inflate creates the view tree from the layout resource and hands it to bind. bind resolves both
 * children by ID and returns the holder, or throws NullPointerException naming the first missing
 * field.
 */
package com.nornevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.nornevel.R;
import com.nornevel.main.view.ViewPagerIndicator;

public final class ActivityTourBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final ViewPagerIndicator viewPagerIndicator;

  private ActivityTourBinding(@NonNull LinearLayout rootView, @NonNull ViewPager viewPager,
      @NonNull ViewPagerIndicator viewPagerIndicator) {
    this.rootView = rootView;
    this.viewPager = viewPager;
    this.viewPagerIndicator = viewPagerIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTourBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attachment happens through addView. A null
    // parent with attachToParent set to true fails at addView.
    View root = inflater.inflate(R.layout.activity_tour, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTourBinding bind(@NonNull View rootView) {
    // Holds the field name of the first required view that is not found.
    String missingId;
    // Lookups run viewPager first, so if both children are absent the error names only viewPager.
    missingId: {
      missingId = "viewPager";
      ViewPager viewPager = (ViewPager) rootView.findViewById(R.id.viewPager);
      if (viewPager == null) {
        break missingId;
      }

      missingId = "viewPagerIndicator";
      ViewPagerIndicator viewPagerIndicator =
          (ViewPagerIndicator) rootView.findViewById(R.id.viewPagerIndicator);
      if (viewPagerIndicator == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout. Binding a root of another type throws
      // ClassCastException here, even after both children were found.
      return new ActivityTourBinding((LinearLayout) rootView, viewPager, viewPagerIndicator);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
