/*
 * Wraps a row view from the item_list_reminder layout and exposes its LinearLayout root and two
 * text views as final fields. Both inflate overloads create the view tree and pass it to bind, and
 * bind can also be called on a view inflated elsewhere. bind looks up each child by id, in field
 * order, and either builds the binding through the private constructor or throws. A returned
 * binding therefore holds a non-null reference for every field.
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

public final class ItemListReminderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvReminder;

  @NonNull
  public final TextView tvReminderWhen;

  private ItemListReminderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvReminder, @NonNull TextView tvReminderWhen) {
    this.rootView = rootView;
    this.tvReminder = tvReminder;
    this.tvReminderWhen = tvReminderWhen;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListReminderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater create layout params for the root that suit it, while
    // attaching is done separately below; with attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.item_list_reminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListReminderBinding bind(@NonNull View rootView) {
    // Reports the first required view that is missing.
    int id;
    String name;
    missingId: {
      id = R.id.tv_reminder;
      TextView tvReminder = rootView.findViewById(id);
      if (tvReminder == null) {
        name = "tvReminder";
        break missingId;
      }

      id = R.id.tv_reminder_when;
      TextView tvReminderWhen = rootView.findViewById(id);
      if (tvReminderWhen == null) {
        name = "tvReminderWhen";
        break missingId;
      }

      return new ItemListReminderBinding((LinearLayout) rootView, tvReminder, tvReminderWhen);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
