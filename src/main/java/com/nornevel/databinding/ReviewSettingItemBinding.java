/*
 * Binds the review_setting_item layout, exposing an ImageView, a nested LinearLayout and a plain
 * Android TextView beneath a LinearLayout root. Both inflate overloads end in bind. bind looks up
 * ivSocialImage, mainLayout and tvItem in that order, and builds the binding only when all three
 * are found. Otherwise it throws naming the first one missing.
 */
package com.nornevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nornevel.R;

public final class ReviewSettingItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSocialImage;

  /**
   * Looked up by the resource ID main_layout; this is a child of the root, not the root itself,
   * unless the root carries that ID.
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final TextView tvItem;

  /**
   * Private; bind is the only caller, so every child field is non-null.
   */
  private ReviewSettingItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivSocialImage, @NonNull LinearLayout mainLayout,
      @NonNull TextView tvItem) {
    this.rootView = rootView;
    this.ivSocialImage = ivSocialImage;
    this.mainLayout = mainLayout;
    this.tvItem = tvItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewSettingItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the item is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReviewSettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the item root, with the parent used only for
    // layout parameters.
    View root = inflater.inflate(R.layout.review_setting_item, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReviewSettingItemBinding bind(@NonNull View rootView) {
    // Holds the name of the view currently being looked up, reported if it is missing.
    String missingId;
    // A failed lookup breaks to the throw with missingId naming it; with ivSocialImage present and
    // both later views absent, the error names mainLayout.
    missingId: {
      missingId = "ivSocialImage";
      ImageView ivSocialImage = rootView.findViewById(R.id.ivSocialImage);
      if (ivSocialImage == null) {
        break missingId;
      }

      missingId = "mainLayout";
      // The resource ID is main_layout, but a failure reports mainLayout, the field name set just
      // above.
      LinearLayout mainLayout = rootView.findViewById(R.id.main_layout);
      if (mainLayout == null) {
        break missingId;
      }

      missingId = "tvItem";
      TextView tvItem = rootView.findViewById(R.id.tvItem);
      if (tvItem == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ReviewSettingItemBinding((LinearLayout) rootView, ivSocialImage, mainLayout,
          tvItem);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
