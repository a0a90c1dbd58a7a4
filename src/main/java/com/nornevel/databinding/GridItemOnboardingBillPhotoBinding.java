/*
 * Wraps grid_item_onboarding_bill_photo, a RelativeLayout root holding a RoundedImageView and a
 * project TextView. inflate builds the tree and passes it to bind, which looks up the image first
 * and the remove label second and throws NullPointerException naming the first one missing. The
 * private constructor runs only when both are found.
 */
package com.nornevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.nornevel.R;
import com.nornevel.common.view.TextView;

public final class GridItemOnboardingBillPhotoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView imageView;

  @NonNull
  public final TextView removeButton;

  private GridItemOnboardingBillPhotoBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView imageView, @NonNull TextView removeButton) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.removeButton = removeButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GridItemOnboardingBillPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridItemOnboardingBillPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the item root instead of parent; it is added through addView only
    // when attachToParent is true, so parent must then be non-null.
    View root = inflater.inflate(R.layout.grid_item_onboarding_bill_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridItemOnboardingBillPhotoBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so a missing view can be reported.
    String missingId;
    missingId: {
      missingId = "imageView";
      // RoundedImageView comes from the com.makeramen.roundedimageview library; the element must
      // be that class or a subclass, or the cast throws ClassCastException.
      RoundedImageView imageView = rootView.findViewById(R.id.imageView);
      if (imageView == null) {
        break missingId;
      }

      missingId = "removeButton";
      TextView removeButton = rootView.findViewById(R.id.removeButton);
      if (removeButton == null) {
        break missingId;
      }

      return new GridItemOnboardingBillPhotoBinding((RelativeLayout) rootView, imageView,
          removeButton);
    }
    // If both views are missing, only "imageView" is reported, because the first failed lookup
    // breaks out.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
