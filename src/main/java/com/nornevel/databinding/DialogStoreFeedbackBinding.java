/*
 * Exposes the dialog_store_feedback layout as typed fields over a LinearLayout root: a feedback
 * input, message and title texts, two action buttons and a remind-later text. The inflate
 * overloads create the views and delegate to bind. bind finds the six children in order and aborts
 * with a NullPointerException naming the first absent one, so only a complete set reaches the
 * private constructor.
 */
package com.nornevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nornevel.R;
import com.nornevel.common.view.EditText;

public final class DialogStoreFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The app's EditText class, imported in place of the platform one. It is found under
   * R.id.ed_feedback, but failure messages report it as edFeedback.
   */
  @NonNull
  public final EditText edFeedback;

  @NonNull
  public final TextView errorMsg;

  /**
   * The two action buttons use the app's TextView, while errorMsg, errorTitle and remindMeLater
   * use the platform TextView. Each must match the view class in the layout, or bind throws
   * ClassCastException.
   */
  @NonNull
  public final com.nornevel.common.view.TextView errorNegativeBtn;

  @NonNull
  public final com.nornevel.common.view.TextView errorPositiveBtn;

  @NonNull
  public final TextView errorTitle;

  @NonNull
  public final TextView remindMeLater;

  private DialogStoreFeedbackBinding(@NonNull LinearLayout rootView,
      @NonNull EditText edFeedback, @NonNull TextView errorMsg,
      @NonNull com.nornevel.common.view.TextView errorNegativeBtn,
      @NonNull com.nornevel.common.view.TextView errorPositiveBtn,
      @NonNull TextView errorTitle, @NonNull TextView remindMeLater) {
    this.rootView = rootView;
    this.edFeedback = edFeedback;
    this.errorMsg = errorMsg;
    this.errorNegativeBtn = errorNegativeBtn;
    this.errorPositiveBtn = errorPositiveBtn;
    this.errorTitle = errorTitle;
    this.remindMeLater = remindMeLater;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStoreFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the caller must add getRoot to a container or
    // dialog itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStoreFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and attaching below keeps the returned root as the layout's own
    // LinearLayout. If attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.dialog_store_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStoreFeedbackBinding bind(@NonNull View rootView) {
    // Each lookup records its view name so a missing view can be reported after the block.
    String missingId;
    // Example: a layout missing errorPositiveBtn passes the first three lookups, then breaks with
    // missingId set to that name, and errorTitle and remindMeLater are never checked.
    missingId: {
      missingId = "edFeedback";
      EditText edFeedback = rootView.findViewById(R.id.ed_feedback);
      if (edFeedback == null) {
        break missingId;
      }

      missingId = "errorMsg";
      TextView errorMsg = rootView.findViewById(R.id.errorMsg);
      if (errorMsg == null) {
        break missingId;
      }

      missingId = "errorNegativeBtn";
      com.nornevel.common.view.TextView errorNegativeBtn =
          rootView.findViewById(R.id.errorNegativeBtn);
      if (errorNegativeBtn == null) {
        break missingId;
      }

      missingId = "errorPositiveBtn";
      com.nornevel.common.view.TextView errorPositiveBtn =
          rootView.findViewById(R.id.errorPositiveBtn);
      if (errorPositiveBtn == null) {
        break missingId;
      }

      missingId = "errorTitle";
      TextView errorTitle = rootView.findViewById(R.id.errorTitle);
      if (errorTitle == null) {
        break missingId;
      }

      missingId = "remindMeLater";
      TextView remindMeLater = rootView.findViewById(R.id.remindMeLater);
      if (remindMeLater == null) {
        break missingId;
      }

      return new DialogStoreFeedbackBinding((LinearLayout) rootView, edFeedback, errorMsg,
          errorNegativeBtn, errorPositiveBtn, errorTitle, remindMeLater);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
