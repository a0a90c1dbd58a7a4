/*
 * Binds a location row whose root is a RelativeLayout holding one name label. bind looks up the
 * label by ID and throws if it is absent, so the inflate overloads return a complete binding or
 * fail, never a partial one.
 */
package com.nornevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nornevel.R;
import com.nornevel.common.view.TextView;

public final class LocationItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvLocationName;

  private LocationItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvLocationName) {
    this.rootView = rootView;
    this.tvLocationName = tvLocationName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView rather than the inflater, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.location_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocationItemBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "tvLocationName";
      TextView tvLocationName = (TextView) rootView.findViewById(R.id.tvLocationName);
      if (tvLocationName == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other top view throws ClassCastException at this
      // cast.
      return new LocationItemBinding((RelativeLayout) rootView, tvLocationName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
