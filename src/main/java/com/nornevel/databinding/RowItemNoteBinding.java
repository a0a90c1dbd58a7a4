/*
 * Binds one row_item_note layout: a RelativeLayout root with two text views, tvTimespan and
 * tvTitle. inflate builds the tree and passes it to bind. bind looks up both views by id and
 * returns the binding, or throws NullPointerException naming the first absent one.
 */
package com.nornevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nornevel.R;
import com.nornevel.common.view.TextView;

public final class RowItemNoteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvTimespan;

  @NonNull
  public final TextView tvTitle;

  private RowItemNoteBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvTimespan,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvTimespan = tvTimespan;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowItemNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowItemNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true the parent must be non-null, since the root is added with
    // parent.addView.
    View root = inflater.inflate(R.layout.row_item_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowItemNoteBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    // tvTimespan is checked first, so if both ids are missing the message names tvTimespan.
    missingId: {
      id = R.id.tvTimespan;
      missingName = "tvTimespan";
      TextView tvTimespan = rootView.findViewById(id);
      if (tvTimespan == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      missingName = "tvTitle";
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a RelativeLayout.
      return new RowItemNoteBinding((RelativeLayout) rootView, tvTimespan, tvTitle);
    }
    // missingName is set before every lookup, so it is never null here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
