/*
 * Binds a patient log row: a type icon and two text lines for main and secondary detail. inflate
 * creates R.layout.view_patient_log_item and passes its root to bind. bind looks up the three
 * views in order and either builds the binding or throws a NullPointerException naming the first
 * absent one.
 */
package com.nornevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nornevel.R;
import com.nornevel.common.view.TextView;

public final class ViewPatientLogItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTypeIcon;

  @NonNull
  public final TextView tvMainDetail;

  @NonNull
  public final TextView tvSubDetail;

  private ViewPatientLogItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivTypeIcon,
      @NonNull TextView tvMainDetail, @NonNull TextView tvSubDetail) {
    this.rootView = rootView;
    this.ivTypeIcon = ivTypeIcon;
    this.tvMainDetail = tvMainDetail;
    this.tvSubDetail = tvSubDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPatientLogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPatientLogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so that bind receives the layout root. When attachToParent is
    // true, parent is required and the root is added explicitly.
    View root = inflater.inflate(R.layout.view_patient_log_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPatientLogItemBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      // Set before the lookup, so a null result leaves this name in place for the exception.
      missingId = "ivTypeIcon";
      ImageView ivTypeIcon = rootView.findViewById(R.id.ivTypeIcon);
      if (ivTypeIcon == null) {
        break missingId;
      }

      missingId = "tvMainDetail";
      TextView tvMainDetail = rootView.findViewById(R.id.tvMainDetail);
      if (tvMainDetail == null) {
        break missingId;
      }

      missingId = "tvSubDetail";
      TextView tvSubDetail = rootView.findViewById(R.id.tvSubDetail);
      if (tvSubDetail == null) {
        break missingId;
      }

      return new ViewPatientLogItemBinding((LinearLayout) rootView, ivTypeIcon, tvMainDetail,
          tvSubDetail);
    }
    // For example, if R.id.tvMainDetail is absent, the block breaks after its lookup and the
    // message ends with "tvMainDetail"; tvSubDetail is never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
