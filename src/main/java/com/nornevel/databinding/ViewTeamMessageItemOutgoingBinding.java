/*
 * Wraps the view_team_message_item_outgoing layout, rooted at a RelativeLayout, and exposes its
 * four children as typed final fields. Creation goes through inflate and then bind. bind looks up
 * messageTime, profileImage, tvEmployeeName and tvMessage in that order and throws at the first
 * one absent. It shares every field name and id with the incoming message binding and differs only
 * in the layout resource it inflates.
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

public final class ViewTeamMessageItemOutgoingBinding implements ViewBinding {
  /**
   * Returned unchanged by getRoot, already typed as RelativeLayout.
   */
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

  private ViewTeamMessageItemOutgoingBinding(@NonNull RelativeLayout rootView,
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
  public static ViewTeamMessageItemOutgoingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTeamMessageItemOutgoingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand below rather than by the inflater, and a true value needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.view_team_message_item_outgoing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTeamMessageItemOutgoingBinding bind(@NonNull View rootView) {
    // Each view's name is recorded before its lookup so a missing one can be reported.
    int id;
    String missingId;
    missingId: {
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

      // Last lookup: once tvMessage is found, all four children exist and the binding can be
      // built.
      id = R.id.tvMessage;
      missingId = "tvMessage";
      TextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      // The cast requires the bound root to be a RelativeLayout; any other root type throws
      // ClassCastException.
      return new ViewTeamMessageItemOutgoingBinding((RelativeLayout) rootView, messageTime,
          profileImage, tvEmployeeName, tvMessage);
    }
    // For a missing profileImage, for example, the message is "Missing required view with ID:
    // profileImage".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
