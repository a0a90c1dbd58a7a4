/*
 * Holds the five views of the dialog_review layout as typed fields under a LinearLayout root.
 * Either inflate overload builds the tree and passes the root to bind. bind looks up ivIcon,
 * tvName, tvReview, tvReviewDate and tvStars in that order and throws on the first one missing.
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

public final class DialogReviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  /**
   * All four text fields use the app's own TextView class imported above, not the platform one. A
   * layout view of another class under one of these IDs makes bind throw ClassCastException.
   */
  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvReview;

  @NonNull
  public final TextView tvReviewDate;

  @NonNull
  public final TextView tvStars;

  private DialogReviewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
      @NonNull TextView tvName, @NonNull TextView tvReview, @NonNull TextView tvReviewDate,
      @NonNull TextView tvStars) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvName = tvName;
    this.tvReview = tvReview;
    this.tvReviewDate = tvReviewDate;
    this.tvStars = tvStars;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, and attaching is done below, so a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReviewBinding bind(@NonNull View rootView) {
    // Each lookup records its view name so a missing view can be reported after the block.
    String missingId;
    // Example: if tvReview is absent, the break leaves missingId as tvReview, so tvReviewDate and
    // tvStars are never looked up and the exception message ends in tvReview.
    missingId: {
      missingId = "ivIcon";
      ImageView ivIcon = rootView.findViewById(R.id.ivIcon);
      if (ivIcon == null) {
        break missingId;
      }

      missingId = "tvName";
      TextView tvName = rootView.findViewById(R.id.tvName);
      if (tvName == null) {
        break missingId;
      }

      missingId = "tvReview";
      TextView tvReview = rootView.findViewById(R.id.tvReview);
      if (tvReview == null) {
        break missingId;
      }

      missingId = "tvReviewDate";
      TextView tvReviewDate = rootView.findViewById(R.id.tvReviewDate);
      if (tvReviewDate == null) {
        break missingId;
      }

      missingId = "tvStars";
      TextView tvStars = rootView.findViewById(R.id.tvStars);
      if (tvStars == null) {
        break missingId;
      }

      return new DialogReviewBinding((LinearLayout) rootView, ivIcon, tvName, tvReview,
          tvReviewDate, tvStars);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
