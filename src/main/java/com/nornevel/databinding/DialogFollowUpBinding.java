/*
 * Binds the dialog_follow_up layout to eleven views: six image views, a rounded profile image and
 * four text labels, all under a LinearLayout root. Both inflate overloads end in bind. bind
 * searches the root's subtree for each ID in turn, stops at the first absent one, and otherwise
 * hands all of them to the private constructor. Callers therefore get either a complete binding
 * with every field non-null or an exception naming a field; there is no partial result.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.nornevel.R;

public final class DialogFollowUpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAction;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivComplete;

  @NonNull
  public final ImageView ivDismiss;

  @NonNull
  public final ImageView ivEdit;

  /**
   * Declared as RoundedImageView from the makeramen library, so the view behind ivProfile in the
   * layout must be that class or a subclass, or the assignment in bind fails.
   */
  @NonNull
  public final RoundedImageView ivProfile;

  @NonNull
  public final ImageView ivSnooze;

  @NonNull
  public final TextView tvCreatedBy;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDetails;

  @NonNull
  public final TextView tvName;

  /**
   * Private and reached only through bind, which checks each argument for null first. The
   * constructor itself stores the references as given, without copying or checking them.
   */
  private DialogFollowUpBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAction,
      @NonNull ImageView ivClose, @NonNull ImageView ivComplete, @NonNull ImageView ivDismiss,
      @NonNull ImageView ivEdit, @NonNull RoundedImageView ivProfile, @NonNull ImageView ivSnooze,
      @NonNull TextView tvCreatedBy, @NonNull TextView tvDate, @NonNull TextView tvDetails,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivAction = ivAction;
    this.ivClose = ivClose;
    this.ivComplete = ivComplete;
    this.ivDismiss = ivDismiss;
    this.ivEdit = ivEdit;
    this.ivProfile = ivProfile;
    this.ivSnooze = ivSnooze;
    this.tvCreatedBy = tvCreatedBy;
    this.tvDate = tvDate;
    this.tvDetails = tvDetails;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFollowUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFollowUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and attached separately, so the value passed to bind is always
    // the layout's own root. parent may be null only when attachToParent is false, because addView
    // is called on it otherwise.
    View root = inflater.inflate(R.layout.dialog_follow_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFollowUpBinding bind(@NonNull View rootView) {
    // The name of each required view is recorded before its lookup so a failed lookup can report it.
    String missingId;
    missingId: {
      // Each step records the field name before searching, so a break always leaves the name of
      // the lookup that failed. For example, if ivSnooze is missing, the six earlier lookups
      // succeed and are discarded, and the exception reads Missing required view with ID:
      // ivSnooze.
      missingId = "ivAction";
      ImageView ivAction = rootView.findViewById(R.id.ivAction);
      if (ivAction == null) {
        break missingId;
      }

      missingId = "ivClose";
      ImageView ivClose = rootView.findViewById(R.id.ivClose);
      if (ivClose == null) {
        break missingId;
      }

      missingId = "ivComplete";
      ImageView ivComplete = rootView.findViewById(R.id.ivComplete);
      if (ivComplete == null) {
        break missingId;
      }

      missingId = "ivDismiss";
      ImageView ivDismiss = rootView.findViewById(R.id.ivDismiss);
      if (ivDismiss == null) {
        break missingId;
      }

      missingId = "ivEdit";
      ImageView ivEdit = rootView.findViewById(R.id.ivEdit);
      if (ivEdit == null) {
        break missingId;
      }

      missingId = "ivProfile";
      // The result of findViewById is typed by the receiving variable, so a layout that puts
      // another view class under ivProfile throws ClassCastException here rather than reaching the
      // null check.
      RoundedImageView ivProfile = rootView.findViewById(R.id.ivProfile);
      if (ivProfile == null) {
        break missingId;
      }

      missingId = "ivSnooze";
      ImageView ivSnooze = rootView.findViewById(R.id.ivSnooze);
      if (ivSnooze == null) {
        break missingId;
      }

      missingId = "tvCreatedBy";
      TextView tvCreatedBy = rootView.findViewById(R.id.tvCreatedBy);
      if (tvCreatedBy == null) {
        break missingId;
      }

      missingId = "tvDate";
      TextView tvDate = rootView.findViewById(R.id.tvDate);
      if (tvDate == null) {
        break missingId;
      }

      missingId = "tvDetails";
      TextView tvDetails = rootView.findViewById(R.id.tvDetails);
      if (tvDetails == null) {
        break missingId;
      }

      missingId = "tvName";
      TextView tvName = rootView.findViewById(R.id.tvName);
      if (tvName == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all eleven lookups pass, so a root of another
      // type is reported by ClassCastException, not by the missing-view message.
      return new DialogFollowUpBinding((LinearLayout) rootView, ivAction, ivClose, ivComplete,
          ivDismiss, ivEdit, ivProfile, ivSnooze, tvCreatedBy, tvDate, tvDetails, tvName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
