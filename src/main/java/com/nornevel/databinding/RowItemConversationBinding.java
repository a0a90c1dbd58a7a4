/*
 * Wraps one inflated row_item_conversation layout, keeping its RelativeLayout root and ten child
 * views in final fields so callers reach them without repeated lookups. A binding comes either
 * from inflate, which builds the view tree and hands it to bind, or from bind on a tree that
 * already exists. bind resolves each child by id in a fixed order and constructs the object only
 * when every lookup succeeds. The first missing id ends the process with an exception naming that
 * field.
 */
package com.nornevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.nornevel.R;
import com.nornevel.common.view.TextView;

public final class RowItemConversationBinding implements ViewBinding {
  /**
   * bind casts its argument to RelativeLayout before storing it here, so a layout whose top
   * element has another class fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox ivCheckMark;

  @NonNull
  public final RoundedImageView ivUserIcon;

  @NonNull
  public final TextView missedCallIcon;

  @NonNull
  public final LinearLayout rightInfo;

  @NonNull
  public final View statusIndicator;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvName;

  /**
   * Declared as the platform android.widget.TextView rather than the TextView type used by the
   * other text fields, so the view with id tvTag must be of that class or a subclass for bind to
   * assign it.
   */
  @NonNull
  public final android.widget.TextView tvTag;

  @NonNull
  public final TextView tvTimestamp;

  @NonNull
  public final ConstraintLayout userIconLayout;

  private RowItemConversationBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox ivCheckMark, @NonNull RoundedImageView ivUserIcon,
      @NonNull TextView missedCallIcon, @NonNull LinearLayout rightInfo,
      @NonNull View statusIndicator, @NonNull TextView tvMessage, @NonNull TextView tvName,
      @NonNull android.widget.TextView tvTag, @NonNull TextView tvTimestamp,
      @NonNull ConstraintLayout userIconLayout) {
    this.rootView = rootView;
    this.ivCheckMark = ivCheckMark;
    this.ivUserIcon = ivUserIcon;
    this.missedCallIcon = missedCallIcon;
    this.rightInfo = rightInfo;
    this.statusIndicator = statusIndicator;
    this.tvMessage = tvMessage;
    this.tvName = tvName;
    this.tvTag = tvTag;
    this.tvTimestamp = tvTimestamp;
    this.userIconLayout = userIconLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowItemConversationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowItemConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching layout params, and attachment
    // is left to the explicit addView. Calling with attachToParent true and a null parent throws
    // NullPointerException there.
    View root = inflater.inflate(R.layout.row_item_conversation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowItemConversationBinding bind(@NonNull View rootView) {
    // Both are updated before each lookup, so when a lookup returns null they still describe the
    // view that was not found.
    int id;
    String missingName;
    // Example: if the layout lacks right_info, the first three lookups succeed and the fourth
    // returns null. The break then skips the constructor call, and the message reads "Missing
    // required view with ID: rightInfo".
    missingId: {
      id = R.id.ivCheckMark;
      missingName = "ivCheckMark";
      CheckBox ivCheckMark = rootView.findViewById(id);
      if (ivCheckMark == null) {
        break missingId;
      }

      id = R.id.ivUserIcon;
      missingName = "ivUserIcon";
      RoundedImageView ivUserIcon = rootView.findViewById(id);
      if (ivUserIcon == null) {
        break missingId;
      }

      id = R.id.missed_call_icon;
      missingName = "missedCallIcon";
      TextView missedCallIcon = rootView.findViewById(id);
      if (missedCallIcon == null) {
        break missingId;
      }

      id = R.id.right_info;
      missingName = "rightInfo";
      LinearLayout rightInfo = rootView.findViewById(id);
      if (rightInfo == null) {
        break missingId;
      }

      id = R.id.statusIndicator;
      missingName = "statusIndicator";
      View statusIndicator = rootView.findViewById(id);
      if (statusIndicator == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      missingName = "tvMessage";
      TextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvName;
      missingName = "tvName";
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTag;
      missingName = "tvTag";
      android.widget.TextView tvTag = rootView.findViewById(id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tvTimestamp;
      missingName = "tvTimestamp";
      TextView tvTimestamp = rootView.findViewById(id);
      if (tvTimestamp == null) {
        break missingId;
      }

      id = R.id.user_icon_layout;
      missingName = "userIconLayout";
      ConstraintLayout userIconLayout = rootView.findViewById(id);
      if (userIconLayout == null) {
        break missingId;
      }

      return new RowItemConversationBinding((RelativeLayout) rootView, ivCheckMark, ivUserIcon,
          missedCallIcon, rightInfo, statusIndicator, tvMessage, tvName, tvTag, tvTimestamp,
          userIconLayout);
    }
    // The message uses the field name, not the resource id name, and the two differ for ids such
    // as missed_call_icon and user_icon_layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
