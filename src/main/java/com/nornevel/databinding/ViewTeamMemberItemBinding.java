/*
 * Wraps the view_team_member_item layout, a LinearLayout holding three child views found by id.
 * inflate builds the tree and delegates to bind, which checks the children in order and throws on
 * the first one missing. The resulting binding keeps the root and children in final fields.
 */
package com.nornevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.nornevel.R;
import com.nornevel.common.view.TextView;

public final class ViewTeamMemberItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a plain View, so callers get only View methods on it without a cast.
   */
  @NonNull
  public final View onlineIndicator;

  @NonNull
  public final RoundedImageView profileImage;

  @NonNull
  public final TextView tvName;

  private ViewTeamMemberItemBinding(@NonNull LinearLayout rootView, @NonNull View onlineIndicator,
      @NonNull RoundedImageView profileImage, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.onlineIndicator = onlineIndicator;
    this.profileImage = profileImage;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTeamMemberItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the root is left for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTeamMemberItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true the parent must be non-null, since the root is added with
    // addView after inflation.
    View root = inflater.inflate(R.layout.view_team_member_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTeamMemberItemBinding bind(@NonNull View rootView) {
    // Each view's name is recorded before its lookup so a missing one can be reported.
    int id;
    String missingId;
    missingId: {
      id = R.id.onlineIndicator;
      missingId = "onlineIndicator";
      View onlineIndicator = rootView.findViewById(id);
      if (onlineIndicator == null) {
        break missingId;
      }

      id = R.id.profileImage;
      missingId = "profileImage";
      RoundedImageView profileImage = rootView.findViewById(id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.tvName;
      missingId = "tvName";
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only when onlineIndicator, profileImage and tvName were all found. The root must
      // be a LinearLayout for the cast to succeed.
      return new ViewTeamMemberItemBinding((LinearLayout) rootView, onlineIndicator, profileImage,
          tvName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
