/*
 * Binds the activity_crop_image layout, holding its CropView, the cancel and ok TextViews, and two
 * LinearLayouts named for the top and bottom padding. Callers get an instance from an inflate
 * overload or by calling bind on an existing view. bind checks all five children before
 * constructing, so every field is non-null.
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
import com.nornevel.common.view.CropView;
import com.nornevel.common.view.TextView;

public final class ActivityCropImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cropBottomPadding;

  @NonNull
  public final TextView cropCancel;

  @NonNull
  public final TextView cropOk;

  @NonNull
  public final LinearLayout cropTopPadding;

  @NonNull
  public final CropView cropView;

  private ActivityCropImageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cropBottomPadding, @NonNull TextView cropCancel,
      @NonNull TextView cropOk, @NonNull LinearLayout cropTopPadding,
      @NonNull CropView cropView) {
    this.rootView = rootView;
    this.cropBottomPadding = cropBottomPadding;
    this.cropCancel = cropCancel;
    this.cropOk = cropOk;
    this.cropTopPadding = cropTopPadding;
    this.cropView = cropView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCropImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCropImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself. The optional addView afterwards attaches root, and it
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_crop_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCropImageBinding bind(@NonNull View rootView) {
    String missingId;
    // Lookups run in a fixed order, and the first one that returns null breaks out with missingId
    // naming it.
    missingId: {
      missingId = "cropBottomPadding";
      LinearLayout cropBottomPadding = rootView.findViewById(R.id.cropBottomPadding);
      if (cropBottomPadding == null) {
        break missingId;
      }

      missingId = "cropCancel";
      // The reported name is the field name, not the resource id: a missing crop_cancel view is
      // reported as cropCancel.
      TextView cropCancel = rootView.findViewById(R.id.crop_cancel);
      if (cropCancel == null) {
        break missingId;
      }

      missingId = "cropOk";
      TextView cropOk = rootView.findViewById(R.id.crop_ok);
      if (cropOk == null) {
        break missingId;
      }

      missingId = "cropTopPadding";
      LinearLayout cropTopPadding = rootView.findViewById(R.id.cropTopPadding);
      if (cropTopPadding == null) {
        break missingId;
      }

      missingId = "cropView";
      CropView cropView = rootView.findViewById(R.id.cropView);
      if (cropView == null) {
        break missingId;
      }

      // rootView itself must be a LinearLayout for this cast to succeed.
      return new ActivityCropImageBinding((LinearLayout) rootView, cropBottomPadding, cropCancel,
          cropOk, cropTopPadding, cropView);
    }
    // Only reachable by break, so missingId is always set when this runs.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
