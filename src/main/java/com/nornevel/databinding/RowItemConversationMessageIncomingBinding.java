/*
 * Holds the views of one row_item_conversation_message_incoming layout: a LinearLayout root plus
 * eight children located by id. inflate creates the tree, attaching it only on request, and passes
 * it to bind. bind resolves the children in declaration order and either returns a fully populated
 * binding or throws NullPointerException naming the first id it could not find. Every field is
 * final and set only in the private constructor, so a binding keeps referring to the same views
 * for its whole life.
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

public final class RowItemConversationMessageIncomingBinding implements ViewBinding {
  /**
   * Must be a LinearLayout, because bind casts the view it receives to that type before the
   * constructor stores it.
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

  private RowItemConversationMessageIncomingBinding(@NonNull LinearLayout rootView,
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
   * Equivalent to the three-argument form with no parent and attachToParent false, so the returned
   * root is not attached to anything.
   */
  @NonNull
  public static RowItemConversationMessageIncomingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowItemConversationMessageIncomingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since the root is added with parent.addView
    // right after inflation.
    View root = inflater.inflate(R.layout.row_item_conversation_message_incoming, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowItemConversationMessageIncomingBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    // The order of lookups decides which name is reported when several ids are absent. With both
    // mms_iv and senderName missing, the break happens at mms_iv and the message names mmsIv.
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

      // Only reached when all eight lookups returned non-null, which is what backs the @NonNull on
      // every field.
      return new RowItemConversationMessageIncomingBinding((LinearLayout) rootView,
          imagesParentLayout, messageTime, mmsIv, paddingView, parentLayout, profileImage,
          senderName, tvMessage);
    }
    // missingName holds the name set just before the failed lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
