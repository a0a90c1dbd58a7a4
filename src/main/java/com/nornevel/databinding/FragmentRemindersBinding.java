/*
 * Binds the reminders layout's list view and add-reminder text view under a RelativeLayout root.
 * inflate creates the layout and hands its root to bind, which looks up both views by ID. bind
 * builds the instance only if both are present; otherwise it throws a NullPointerException that
 * names the missing one.
 */
package com.nornevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nornevel.R;
import com.nornevel.common.view.TextView;

public final class FragmentRemindersBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView lvCurrentReminders;

  @NonNull
  public final TextView tvAddReminder;

  private FragmentRemindersBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView lvCurrentReminders, @NonNull TextView tvAddReminder) {
    this.rootView = rootView;
    this.lvCurrentReminders = lvCurrentReminders;
    this.tvAddReminder = tvAddReminder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRemindersBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRemindersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view the layout root. With attachToParent true, the explicit
    // addView needs a non-null parent or throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_reminders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRemindersBinding bind(@NonNull View rootView) {
    // Breaks out with the name of the first required view that is missing.
    String missingId;
    // If lvCurrentReminders is found but tvAddReminder is not, the exception message reads
    // "Missing required view with ID: tvAddReminder".
    missingId: {
      missingId = "lvCurrentReminders";
      ListView lvCurrentReminders = rootView.findViewById(R.id.lvCurrentReminders);
      if (lvCurrentReminders == null) {
        break missingId;
      }

      missingId = "tvAddReminder";
      TextView tvAddReminder = rootView.findViewById(R.id.tvAddReminder);
      if (tvAddReminder == null) {
        break missingId;
      }

      // The cast assumes a RelativeLayout root; another root type throws ClassCastException.
      return new FragmentRemindersBinding((RelativeLayout) rootView, lvCurrentReminders,
          tvAddReminder);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
