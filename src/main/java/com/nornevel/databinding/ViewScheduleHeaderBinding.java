/*
 * Binds the schedule header layout, whose root is itself a single TextView, so there are no child
 * views to resolve. inflate builds the layout and passes the root to bind, which wraps it after a
 * null check.
 */
package com.nornevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nornevel.R;
import com.nornevel.common.view.TextView;

public final class ViewScheduleHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ViewScheduleHeaderBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewScheduleHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewScheduleHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that the returned root is the TextView and not parent.
    View root = inflater.inflate(R.layout.view_schedule_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewScheduleHeaderBinding bind(@NonNull View rootView) {
    // rootView is the only view, so this explicit check replaces the per-id lookups the other
    // bindings do.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not this package's TextView type.
    return new ViewScheduleHeaderBinding((TextView) rootView);
  }
}
