/*
 * Binds one row_item_inbox layout: a RelativeLayout root and four text views, found by id in bind
 * and kept in final fields. inflate builds the view tree and calls bind. bind returns the binding
 * only when all four views exist and otherwise throws NullPointerException naming the first
 * missing one.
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

public final class RowItemInboxBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSubject;

  @NonNull
  public final TextView tvTimestamp;

  private RowItemInboxBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvMessage,
      @NonNull TextView tvName, @NonNull TextView tvSubject, @NonNull TextView tvTimestamp) {
    this.rootView = rootView;
    this.tvMessage = tvMessage;
    this.tvName = tvName;
    this.tvSubject = tvSubject;
    this.tvTimestamp = tvTimestamp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowItemInboxBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root, since no parent is given.
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true the parent must be non-null, because the root is added through
   * parent.addView after inflating.
   */
  @NonNull
  public static RowItemInboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_item_inbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowItemInboxBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    // Lookups run tvMessage, tvName, tvSubject, tvTimestamp. If only tvSubject is absent, the
    // first two succeed and the message ends in "tvSubject".
    missingId: {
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

      id = R.id.tvSubject;
      missingName = "tvSubject";
      TextView tvSubject = rootView.findViewById(id);
      if (tvSubject == null) {
        break missingId;
      }

      id = R.id.tvTimestamp;
      missingName = "tvTimestamp";
      TextView tvTimestamp = rootView.findViewById(id);
      if (tvTimestamp == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other class fails this cast with
      // ClassCastException.
      return new RowItemInboxBinding((RelativeLayout) rootView, tvMessage, tvName, tvSubject,
          tvTimestamp);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
