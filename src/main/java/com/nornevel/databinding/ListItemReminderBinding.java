/*
 * Binds the list_item_reminder layout: a LinearLayout root holding a DaySelectionView and four
 * text views for the date and time, delete, edit and message. Each inflate overload creates the
 * view tree and calls bind, which finds the five children by id in field order. A binding is
 * returned only when all five are found; otherwise bind throws and names the first absent child.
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
import com.nornevel.apps.reminders.DaySelectionView;
import com.nornevel.common.view.TextView;

public final class ListItemReminderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DaySelectionView dsvSelectedDays;

  @NonNull
  public final TextView tvDateTime;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvMessage;

  private ListItemReminderBinding(@NonNull LinearLayout rootView,
      @NonNull DaySelectionView dsvSelectedDays, @NonNull TextView tvDateTime,
      @NonNull TextView tvDelete, @NonNull TextView tvEdit, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.dsvSelectedDays = dsvSelectedDays;
    this.tvDateTime = tvDateTime;
    this.tvDelete = tvDelete;
    this.tvEdit = tvEdit;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemReminderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes inflate return the row root itself rather than the parent,
    // which is what bind must receive; attachment, when asked for, follows as a separate add.
    View root = inflater.inflate(R.layout.list_item_reminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemReminderBinding bind(@NonNull View rootView) {
    // Reports the first required view that is missing.
    int id;
    String name;
    // For example, if dsvSelectedDays and tvDateTime are found but tvDelete is not, the break
    // skips the edit and message lookups and the exception message ends in tvDelete.
    missingId: {
      id = R.id.dsvSelectedDays;
      // The lookup is typed to DaySelectionView, so a different kind of view under this id throws
      // ClassCastException rather than being reported as missing.
      DaySelectionView dsvSelectedDays = rootView.findViewById(id);
      if (dsvSelectedDays == null) {
        name = "dsvSelectedDays";
        break missingId;
      }

      id = R.id.tvDateTime;
      TextView tvDateTime = rootView.findViewById(id);
      if (tvDateTime == null) {
        name = "tvDateTime";
        break missingId;
      }

      id = R.id.tvDelete;
      TextView tvDelete = rootView.findViewById(id);
      if (tvDelete == null) {
        name = "tvDelete";
        break missingId;
      }

      id = R.id.tvEdit;
      TextView tvEdit = rootView.findViewById(id);
      if (tvEdit == null) {
        name = "tvEdit";
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        name = "tvMessage";
        break missingId;
      }

      return new ListItemReminderBinding((LinearLayout) rootView, dsvSelectedDays, tvDateTime,
          tvDelete, tvEdit, tvMessage);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
