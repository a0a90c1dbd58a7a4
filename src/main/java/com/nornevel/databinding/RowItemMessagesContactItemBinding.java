/*
 * Binds one row_item_messages_contact_item layout, keeping its RelativeLayout root, two image
 * views and a text view. inflate creates the view tree and passes it to bind. bind finds the three
 * children by id and returns a binding only when all are present, otherwise throwing
 * NullPointerException with the first missing name.
 */
package com.nornevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nornevel.R;
import com.nornevel.common.view.TextView;

public final class RowItemMessagesContactItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * ivProfilePic and ivSelected share the ImageView type, so bind tells them apart only by id.
   * Swapping the two ids in the layout would swap the fields without any error.
   */
  @NonNull
  public final ImageView ivProfilePic;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final TextView tvName;

  private RowItemMessagesContactItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivProfilePic, @NonNull ImageView ivSelected, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivProfilePic = ivProfilePic;
    this.ivSelected = ivSelected;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowItemMessagesContactItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowItemMessagesContactItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.row_item_messages_contact_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowItemMessagesContactItemBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    // Example: if ivSelected is missing, the lookup for ivProfilePic succeeds, the second returns
    // null, and the exception names ivSelected.
    missingId: {
      id = R.id.ivProfilePic;
      missingName = "ivProfilePic";
      ImageView ivProfilePic = rootView.findViewById(id);
      if (ivProfilePic == null) {
        break missingId;
      }

      id = R.id.ivSelected;
      missingName = "ivSelected";
      ImageView ivSelected = rootView.findViewById(id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.tvName;
      missingName = "tvName";
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root and throws ClassCastException otherwise.
      return new RowItemMessagesContactItemBinding((RelativeLayout) rootView, ivProfilePic,
          ivSelected, tvName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
