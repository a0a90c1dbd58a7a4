/*
 * Wraps the view_team_message_item_incoming layout, a RelativeLayout with four child views:
 * message time, profile image, employee name and message text. inflate creates the tree and passes
 * it to bind, which resolves each child by id in turn and returns a binding only if all four
 * exist. Its fields and ids match those of the outgoing message binding; the two differ only in
 * the layout they inflate.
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

public final class ViewTeamMessageItemIncomingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView messageTime;

  @NonNull
  public final RoundedImageView profileImage;

  @NonNull
  public final TextView tvEmployeeName;

  @NonNull
  public final TextView tvMessage;

  /**
   * Reached only from bind, after every child was resolved.
   */
  private ViewTeamMessageItemIncomingBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView messageTime, @NonNull RoundedImageView profileImage,
      @NonNull TextView tvEmployeeName, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.messageTime = messageTime;
    this.profileImage = profileImage;
    this.tvEmployeeName = tvEmployeeName;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTeamMessageItemIncomingBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTeamMessageItemIncomingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching sizes the root for it. If attachToParent is
    // true, parent must not be null because addView is called on it.
    View root = inflater.inflate(R.layout.view_team_message_item_incoming, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTeamMessageItemIncomingBinding bind(@NonNull View rootView) {
    // Each view's name is recorded before its lookup so a missing one can be reported.
    int id;
    String missingId;
    missingId: {
      // If messageTime is missing, the block exits at once with missingId "messageTime" and the
      // other three ids are never looked up.
      id = R.id.messageTime;
      missingId = "messageTime";
      TextView messageTime = rootView.findViewById(id);
      if (messageTime == null) {
        break missingId;
      }

      id = R.id.profileImage;
      missingId = "profileImage";
      RoundedImageView profileImage = rootView.findViewById(id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.tvEmployeeName;
      missingId = "tvEmployeeName";
      TextView tvEmployeeName = rootView.findViewById(id);
      if (tvEmployeeName == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      missingId = "tvMessage";
      TextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      return new ViewTeamMessageItemIncomingBinding((RelativeLayout) rootView, messageTime,
          profileImage, tvEmployeeName, tvMessage);
    }
    // missingId is always set before this point, because each break follows its own assignment.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
