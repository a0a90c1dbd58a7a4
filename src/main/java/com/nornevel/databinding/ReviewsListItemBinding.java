/*
 * Binds the reviews_list_item layout, exposing one ImageView and four TextViews from the project's
 * own view package beneath a LinearLayout root. The inflate overloads create the item detached,
 * attach it only on request, and pass the root to bind. bind looks up ivIcon, tvName, tvReview,
 * tvReviewDate and tvStars in turn. It builds the binding only when all five exist, and otherwise
 * throws with the name of the first one missing.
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

public final class ReviewsListItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; the five child fields were all found by ID within this view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvReview;

  @NonNull
  public final TextView tvReviewDate;

  @NonNull
  public final TextView tvStars;

  /**
   * Private; instances come only from bind, after all five lookups succeed.
   */
  private ReviewsListItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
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
  public static ReviewsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so no container is involved and the item comes back
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReviewsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return this layout's root; the parent, if any, only
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.reviews_list_item, parent, false);
    // If attachToParent is true, parent must be non-null because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReviewsListItemBinding bind(@NonNull View rootView) {
    // Holds the name of the view currently being looked up, reported if it is missing.
    String missingId;
    // The first null lookup breaks out to the throw; for example, if only tvReviewDate and tvStars
    // are absent, ivIcon, tvName and tvReview resolve and the message names tvReviewDate.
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

      // The cast needs a LinearLayout root; another root type throws ClassCastException even after
      // all five children resolve.
      return new ReviewsListItemBinding((LinearLayout) rootView, ivIcon, tvName, tvReview,
          tvReviewDate, tvStars);
    }
    // Only a break reaches here, so missingId always names the failed lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
