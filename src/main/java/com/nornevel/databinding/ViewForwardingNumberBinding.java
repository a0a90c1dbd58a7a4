/*
 * Binds one forwarding-number entry: a name and a number label, a selection image, and text views
 * used as edit and delete controls. inflate builds R.layout.view_forwarding_number and passes its
 * root to bind. bind checks the five views in declaration order and throws on the first absent
 * one. Otherwise it returns a binding whose fields are all non-null and never change.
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

public final class ViewForwardingNumberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * deleteButton and editButton are TextViews, so click listeners are attached to text views
   * rather than buttons.
   */
  @NonNull
  public final TextView deleteButton;

  @NonNull
  public final TextView editButton;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNumber;

  private ViewForwardingNumberBinding(@NonNull LinearLayout rootView,
      @NonNull TextView deleteButton, @NonNull TextView editButton, @NonNull ImageView ivSelected,
      @NonNull TextView tvName, @NonNull TextView tvNumber) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.editButton = editButton;
    this.ivSelected = ivSelected;
    this.tvName = tvName;
    this.tvNumber = tvNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewForwardingNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewForwardingNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here so the layout root, not parent, comes back and reaches bind. The
    // requested attaching happens through addView.
    View root = inflater.inflate(R.layout.view_forwarding_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewForwardingNumberBinding bind(@NonNull View rootView) {
    String missingId;
    // A failed lookup breaks out of this block with missingId still naming that field. For
    // example, if only R.id.tvName is absent, the first three lookups succeed, the fourth breaks,
    // and the message ends with "tvName".
    missingId: {
      missingId = "deleteButton";
      TextView deleteButton = rootView.findViewById(R.id.deleteButton);
      if (deleteButton == null) {
        break missingId;
      }

      missingId = "editButton";
      TextView editButton = rootView.findViewById(R.id.editButton);
      if (editButton == null) {
        break missingId;
      }

      missingId = "ivSelected";
      ImageView ivSelected = rootView.findViewById(R.id.ivSelected);
      if (ivSelected == null) {
        break missingId;
      }

      missingId = "tvName";
      TextView tvName = rootView.findViewById(R.id.tvName);
      if (tvName == null) {
        break missingId;
      }

      missingId = "tvNumber";
      TextView tvNumber = rootView.findViewById(R.id.tvNumber);
      if (tvNumber == null) {
        break missingId;
      }

      return new ViewForwardingNumberBinding((LinearLayout) rootView, deleteButton, editButton,
          ivSelected, tvName, tvNumber);
    }
    // Reached only through a break, never after the return above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
