/*
 * Holds the views of one row_item_conversation_message_outgoing layout. It has the same eight
 * child fields, types and lookup order as the incoming-message binding, but a different layout
 * resource. inflate turns that layout into a detached view tree, adds it to the parent only when
 * attachToParent is true, and passes it to bind. bind finds each child by id and stops at the
 * first id that returns null, throwing NullPointerException with that field's name. Otherwise it
 * builds the binding with the root cast to LinearLayout.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.nornevel.R;
import com.nornevel.common.view.TextView;

public final class RowItemConversationMessageOutgoingBinding implements ViewBinding {
  /**
   * Returned by getRoot; the cast in bind means the layout's top element must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout imagesParentLayout;

  @NonNull
  public final TextView messageTime;

  @NonNull
  public final ImageView mmsIv;

  @NonNull
  public final View paddingView;

  @NonNull
  public final LinearLayout parentLayout;

  @NonNull
  public final RoundedImageView profileImage;

  @NonNull
  public final TextView senderName;

  @NonNull
  public final TextView tvMessage;

  private RowItemConversationMessageOutgoingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout imagesParentLayout, @NonNull TextView messageTime,
      @NonNull ImageView mmsIv, @NonNull View paddingView, @NonNull LinearLayout parentLayout,
      @NonNull RoundedImageView profileImage, @NonNull TextView senderName,
      @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.imagesParentLayout = imagesParentLayout;
    this.messageTime = messageTime;
    this.mmsIv = mmsIv;
    this.paddingView = paddingView;
    this.parentLayout = parentLayout;
    this.profileImage = profileImage;
    this.senderName = senderName;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent, so the root is returned detached and without layout params from
   * any container.
   */
  @NonNull
  public static RowItemConversationMessageOutgoingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowItemConversationMessageOutgoingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params. The addView
    // below performs the attachment and throws NullPointerException when parent is null.
    View root = inflater.inflate(R.layout.row_item_conversation_message_outgoing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowItemConversationMessageOutgoingBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    // A null from any of the eight lookups breaks to the throw below. For example, if profileImage
    // is absent while the first five ids resolve, the message ends in "profileImage".
    missingId: {
      id = R.id.images_parent_layout;
      missingName = "imagesParentLayout";
      LinearLayout imagesParentLayout = rootView.findViewById(id);
      if (imagesParentLayout == null) {
        break missingId;
      }

      id = R.id.messageTime;
      missingName = "messageTime";
      TextView messageTime = rootView.findViewById(id);
      if (messageTime == null) {
        break missingId;
      }

      id = R.id.mms_iv;
      missingName = "mmsIv";
      ImageView mmsIv = rootView.findViewById(id);
      if (mmsIv == null) {
        break missingId;
      }

      id = R.id.paddingView;
      missingName = "paddingView";
      View paddingView = rootView.findViewById(id);
      if (paddingView == null) {
        break missingId;
      }

      id = R.id.parentLayout;
      missingName = "parentLayout";
      LinearLayout parentLayout = rootView.findViewById(id);
      if (parentLayout == null) {
        break missingId;
      }

      id = R.id.profileImage;
      missingName = "profileImage";
      RoundedImageView profileImage = rootView.findViewById(id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.senderName;
      missingName = "senderName";
      TextView senderName = rootView.findViewById(id);
      if (senderName == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      missingName = "tvMessage";
      TextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view handed to bind is not a LinearLayout, even
      // when all children were found.
      return new RowItemConversationMessageOutgoingBinding((LinearLayout) rootView,
          imagesParentLayout, messageTime, mmsIv, paddingView, parentLayout, profileImage,
          senderName, tvMessage);
    }
    // Not reached on success, since the block returns after its last lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
