/*
 * Binds the schedule_calander_label_layout: a LinearLayout root holding two text views and a
 * LinearLayout container, all found by id. It is used directly through inflate and bind.
 * ScheduleFragmentBinding.bind also applies this bind to its calendarTitle view, so that view must
 * meet the same root type and id requirements. Any missing child raises NullPointerException
 * naming the first one not found.
 */
package com.nornevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nornevel.R;
import com.nornevel.common.view.TextView;

public final class ScheduleCalanderLabelLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView CalendarExpandIndicator;

  /**
   * The platform android.widget.TextView, while CalendarExpandIndicator uses the custom TextView
   * type. The view with id monthLabel must therefore be that platform class or a subclass.
   */
  @NonNull
  public final android.widget.TextView monthLabel;

  @NonNull
  public final LinearLayout monthLabelContainer;

  private ScheduleCalanderLabelLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView CalendarExpandIndicator, @NonNull android.widget.TextView monthLabel,
      @NonNull LinearLayout monthLabelContainer) {
    this.rootView = rootView;
    this.CalendarExpandIndicator = CalendarExpandIndicator;
    this.monthLabel = monthLabel;
    this.monthLabelContainer = monthLabelContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduleCalanderLabelLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScheduleCalanderLabelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. The root is attached by the addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.schedule_calander_label_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduleCalanderLabelLayoutBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    // Lookup order is CalendarExpandIndicator, monthLabel, monthLabelContainer, and the first null
    // decides the reported name.
    missingId: {
      id = R.id.CalendarExpandIndicator;
      missingName = "CalendarExpandIndicator";
      TextView CalendarExpandIndicator = rootView.findViewById(id);
      if (CalendarExpandIndicator == null) {
        break missingId;
      }

      id = R.id.monthLabel;
      missingName = "monthLabel";
      android.widget.TextView monthLabel = rootView.findViewById(id);
      if (monthLabel == null) {
        break missingId;
      }

      id = R.id.monthLabelContainer;
      missingName = "monthLabelContainer";
      LinearLayout monthLabelContainer = rootView.findViewById(id);
      if (monthLabelContainer == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout. When called from
      // ScheduleFragmentBinding.bind, a calendarTitle view of another class fails here.
      return new ScheduleCalanderLabelLayoutBinding((LinearLayout) rootView,
          CalendarExpandIndicator, monthLabel, monthLabelContainer);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
