/*
 * Wraps an inflated chat_message_item row, exposing its rounded user icon and its message, name
 * and timestamp text views as final fields. Either inflate overload creates the row and delegates
 * to bind. bind can also be called on its own with a view that was inflated elsewhere. The holder
 * only stores references and keeps no other state.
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

public final class ChatMessageItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView ivUserIcon;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTimeStamp;

  private ChatMessageItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView ivUserIcon, @NonNull TextView tvMessage, @NonNull TextView tvName,
      @NonNull TextView tvTimeStamp) {
    this.rootView = rootView;
    this.ivUserIcon = ivUserIcon;
    this.tvMessage = tvMessage;
    this.tvName = tvName;
    this.tvTimeStamp = tvTimeStamp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates with no parent, so the root's layout params are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied after inflating rather than passed through, and it requires a
    // non-null parent when true.
    View root = inflater.inflate(R.layout.chat_message_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatMessageItemBinding bind(@NonNull View rootView) {
    // Name of the view currently looked up, reported if it is missing.
    String missingView;
    // Children are checked in field order: ivUserIcon, tvMessage, tvName, tvTimeStamp. The first
    // one missing stops the search and its name goes into the exception message, so any later
    // missing ones are not reported.
    missingId: {
      missingView = "ivUserIcon";
      RoundedImageView ivUserIcon = rootView.findViewById(R.id.ivUserIcon);
      if (ivUserIcon == null) {
        break missingId;
      }

      missingView = "tvMessage";
      TextView tvMessage = rootView.findViewById(R.id.tvMessage);
      if (tvMessage == null) {
        break missingId;
      }

      missingView = "tvName";
      TextView tvName = rootView.findViewById(R.id.tvName);
      if (tvName == null) {
        break missingId;
      }

      missingView = "tvTimeStamp";
      TextView tvTimeStamp = rootView.findViewById(R.id.tvTimeStamp);
      if (tvTimeStamp == null) {
        break missingId;
      }

      // The root view must itself be a RelativeLayout or the cast throws ClassCastException.
      return new ChatMessageItemBinding((RelativeLayout) rootView, ivUserIcon, tvMessage, tvName,
          tvTimeStamp);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
