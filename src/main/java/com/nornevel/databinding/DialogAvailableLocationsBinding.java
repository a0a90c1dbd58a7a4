/*
 * Holds the LinearLayout root of dialog_available_locations and its single ListView of locations.
 * inflate creates the tree, optionally adds it to a parent and calls bind. bind looks up the list
 * and throws a NullPointerException if it is absent.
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

public final class DialogAvailableLocationsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView locationList;

  private DialogAvailableLocationsBinding(@NonNull LinearLayout rootView,
      @NonNull ListView locationList) {
    this.rootView = rootView;
    this.locationList = locationList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAvailableLocationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAvailableLocationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach. When attachToParent is true the view is added below, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_available_locations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAvailableLocationsBinding bind(@NonNull View rootView) {
    // Name of the view currently looked up, reported if it is missing.
    String missingView;
    // With a single child, missingView can only be locationList when the throw is reached.
    missingId: {
      missingView = "locationList";
      ListView locationList = rootView.findViewById(R.id.locationList);
      if (locationList == null) {
        break missingId;
      }

      // A root of any other type fails this cast.
      return new DialogAvailableLocationsBinding((LinearLayout) rootView, locationList);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
