/*
 * Binds a layout whose root is a ListView and exposes the ListView found under lvAnalyticsOptions.
 * With one child there is no labeled block: bind makes the single lookup and throws at once if it
 * fails.
 */
package com.nornevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nornevel.R;

public final class FragmentAnalyticsListBinding implements ViewBinding {
  @NonNull
  private final ListView rootView;

  @NonNull
  public final ListView lvAnalyticsOptions;

  private FragmentAnalyticsListBinding(@NonNull ListView rootView,
      @NonNull ListView lvAnalyticsOptions) {
    this.rootView = rootView;
    this.lvAnalyticsOptions = lvAnalyticsOptions;
  }

  @Override
  @NonNull
  public ListView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAnalyticsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAnalyticsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return this layout's root, and the parent only supplies
    // layout params. A true flag needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_analytics_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAnalyticsListBinding bind(@NonNull View rootView) {
    // findViewById also tests the view it is called on. If the root ListView itself carries this
    // ID, both fields refer to the same object.
    ListView lvAnalyticsOptions = rootView.findViewById(R.id.lvAnalyticsOptions);
    if (lvAnalyticsOptions == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("lvAnalyticsOptions"));
    }

    return new FragmentAnalyticsListBinding((ListView) rootView, lvAnalyticsOptions);
  }
}
