/*
 * Binds the fax item layout, whose FrameLayout root wraps a single ImageView. inflate creates the
 * layout and passes its root to bind. bind resolves the image by id or throws a
 * NullPointerException naming it.
 */
package com.nornevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nornevel.R;

public final class ViewFaxItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivFaxItem;

  private ViewFaxItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivFaxItem) {
    this.rootView = rootView;
    this.ivFaxItem = ivFaxItem;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFaxItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFaxItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root manually, so inflate returns the FrameLayout and not
    // parent.
    View root = inflater.inflate(R.layout.view_fax_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFaxItemBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "ivFaxItem";
      ImageView ivFaxItem = rootView.findViewById(R.id.ivFaxItem);
      if (ivFaxItem == null) {
        break missingId;
      }

      return new ViewFaxItemBinding((FrameLayout) rootView, ivFaxItem);
    }
    // There is only one lookup, so the message can only ever name ivFaxItem.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
