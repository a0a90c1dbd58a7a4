/*
 * Gives typed access to the fragment_schedule_messaging_contact layout, whose LinearLayout root
 * holds one required ListView. inflate inflates the layout and hands it to bind. bind finds
 * lvPatients and builds the object, or throws a NullPointerException naming lvPatients when that
 * id is absent from the tree.
 */
package com.nornevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nornevel.R;

public final class FragmentScheduleMessagingContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView lvPatients;

  private FragmentScheduleMessagingContactBinding(@NonNull LinearLayout rootView,
      @NonNull ListView lvPatients) {
    this.rootView = rootView;
    this.lvPatients = lvPatients;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScheduleMessagingContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScheduleMessagingContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here. The addView below attaches the root
    // when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_schedule_messaging_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScheduleMessagingContactBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the required view that is missing.
    String missingId;
    missingId: {
      missingId = "lvPatients";
      ListView lvPatients = rootView.findViewById(R.id.lvPatients);
      if (lvPatients == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, a check made only after
      // lvPatients has been found.
      return new FragmentScheduleMessagingContactBinding((LinearLayout) rootView, lvPatients);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
