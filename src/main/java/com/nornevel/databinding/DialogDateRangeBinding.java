/*
 * Binds the dialog_date_range layout to typed fields. inflate builds the view tree from that
 * layout and hands its root to bind. bind looks up the four text views by ID and throws a
 * NullPointerException naming the first one it cannot find. The resulting object holds the root
 * and those views, so callers use fields instead of repeating lookups. The root must be a
 * LinearLayout, because bind casts it to that type.
 */
package com.nornevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nornevel.R;
import com.nornevel.common.view.TextView;

public final class DialogDateRangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvEndDate;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvStartDate;

  /**
   * Private, so an instance can come only from bind, and only after every view it holds has been
   * found non-null.
   */
  private DialogDateRangeBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCancel,
      @NonNull TextView tvEndDate, @NonNull TextView tvOk, @NonNull TextView tvStartDate) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvEndDate = tvEndDate;
    this.tvOk = tvOk;
    this.tvStartDate = tvStartDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDateRangeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout parameters from a parent and is never
    // attached to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDateRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is off here, so inflate returns the layout's own root rather than the parent, and
    // bind needs that root. The parent, when given, only supplies layout parameters.
    View root = inflater.inflate(R.layout.dialog_date_range, parent, false);
    // The parent is touched only on this branch, so a null parent is allowed only when
    // attachToParent is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDateRangeBinding bind(@NonNull View rootView) {
    // The name of each required view is recorded before its lookup so a failed lookup can report it.
    String missingId;
    missingId: {
      missingId = "tvCancel";
      TextView tvCancel = rootView.findViewById(R.id.tvCancel);
      if (tvCancel == null) {
        break missingId;
      }

      missingId = "tvEndDate";
      TextView tvEndDate = rootView.findViewById(R.id.tvEndDate);
      if (tvEndDate == null) {
        break missingId;
      }

      missingId = "tvOk";
      TextView tvOk = rootView.findViewById(R.id.tvOk);
      if (tvOk == null) {
        break missingId;
      }

      missingId = "tvStartDate";
      TextView tvStartDate = rootView.findViewById(R.id.tvStartDate);
      if (tvStartDate == null) {
        break missingId;
      }

      return new DialogDateRangeBinding((LinearLayout) rootView, tvCancel, tvEndDate, tvOk,
          tvStartDate);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
