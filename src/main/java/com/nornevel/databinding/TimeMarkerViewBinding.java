/*
 * Binds time_marker_view, a LinearLayout root holding a dashes view and a time label, and also
 * exposes the view with id time_marker_view as its own field. Inflation passes the root to bind.
 * bind checks the three ids in order and throws with the field name of the first one absent.
 */
package com.nornevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nornevel.R;

public final class TimeMarkerViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View dashes;

  @NonNull
  public final TextView time;

  /**
   * findViewById also matches the starting view's own id. So if the root carries time_marker_view,
   * this field and rootView are the same object.
   */
  @NonNull
  public final LinearLayout timeMarkerView;

  private TimeMarkerViewBinding(@NonNull LinearLayout rootView, @NonNull View dashes,
      @NonNull TextView time, @NonNull LinearLayout timeMarkerView) {
    this.rootView = rootView;
    this.dashes = dashes;
    this.time = time;
    this.timeMarkerView = timeMarkerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeMarkerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeMarkerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached. When parent is given, it only provides LayoutParams.
    View root = inflater.inflate(R.layout.time_marker_view, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeMarkerViewBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Field names are recorded before each lookup so the throw can name the missing view. For id
    // time_marker_view the reported name is timeMarkerView.
    missingId: {
      id = R.id.dashes;
      missingId = "dashes";
      View dashes = rootView.findViewById(id);
      if (dashes == null) {
        break missingId;
      }

      id = R.id.time;
      missingId = "time";
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      id = R.id.time_marker_view;
      missingId = "timeMarkerView";
      LinearLayout timeMarkerView = rootView.findViewById(id);
      if (timeMarkerView == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout.
      return new TimeMarkerViewBinding((LinearLayout) rootView, dashes, time, timeMarkerView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
