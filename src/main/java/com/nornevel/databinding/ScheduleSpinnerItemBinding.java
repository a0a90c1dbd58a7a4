/*
 * Binds schedule_spinner_item, a layout whose root is itself a TextView, and exposes one text view
 * field. With only one view to check, bind tests it directly and throws, without tracking a
 * missing name.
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

public final class ScheduleSpinnerItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView textView1;

  private ScheduleSpinnerItemBinding(@NonNull TextView rootView, @NonNull TextView textView1) {
    this.rootView = rootView;
    this.textView1 = textView1;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduleSpinnerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScheduleSpinnerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created detached. parent is used only for LayoutParams, and addView attaches the
    // root when asked.
    View root = inflater.inflate(R.layout.schedule_spinner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduleSpinnerItemBinding bind(@NonNull View rootView) {
    // findViewById also matches the view's own id, so textView1 may be the root itself.
    TextView textView1 = rootView.findViewById(R.id.textView1);
    if (textView1 == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("textView1"));
    }

    // This cast throws if the root is not the TextView class from com.nornevel.common.view.
    return new ScheduleSpinnerItemBinding((TextView) rootView, textView1);
  }
}
