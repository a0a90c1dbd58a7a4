/*
 * Gives typed access to the views of a row laid out as a LinearLayout holding a CheckBox and a
 * label. Both inflate overloads end in bind, which either returns a binding with every field set
 * or throws, so holders of an instance never see a null child.
 */
package com.nornevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nornevel.R;
import com.nornevel.common.view.TextView;

public final class ListItemScheduleFiltersStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final TextView tvLabel;

  private ListItemScheduleFiltersStatusBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkbox, @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemScheduleFiltersStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemScheduleFiltersStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so the parent only lends layout params here;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.list_item_schedule_filters_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemScheduleFiltersStatusBinding bind(@NonNull View rootView) {
    String missingId;
    // missingId names the view about to be looked up, so a break reports the first absent one,
    // e.g. a missing tvLabel yields "Missing required view with ID: tvLabel".
    missingId: {
      missingId = "checkbox";
      CheckBox checkbox = (CheckBox) rootView.findViewById(R.id.checkbox);
      if (checkbox == null) {
        break missingId;
      }

      missingId = "tvLabel";
      TextView tvLabel = (TextView) rootView.findViewById(R.id.tvLabel);
      if (tvLabel == null) {
        break missingId;
      }

      return new ListItemScheduleFiltersStatusBinding((LinearLayout) rootView, checkbox, tvLabel);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
