/*
 * Binds the dialog_error layout, whose root is a LinearLayout, to six typed child views. Either
 * inflate overload creates the tree and passes its root to bind. bind finds each child in a fixed
 * order and fails with a NullPointerException naming the first one absent. It builds the object
 * only once all six are present, so every public field is non-null for the life of the binding.
 */
package com.nornevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nornevel.R;

public final class DialogErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView errorImg;

  @NonNull
  public final TextView errorMsg;

  /**
   * The two button fields use the project's TextView, while errorMsg and errorTitle use the
   * platform TextView. Each field type must match the class the layout declares, or the implicit
   * cast of findViewById's result in bind fails.
   */
  @NonNull
  public final com.nornevel.common.view.TextView errorNegativeBtn;

  @NonNull
  public final com.nornevel.common.view.TextView errorPositiveBtn;

  @NonNull
  public final TextView errorTitle;

  @NonNull
  public final LinearLayout parentLayout;

  private DialogErrorBinding(@NonNull LinearLayout rootView, @NonNull ImageView errorImg,
      @NonNull TextView errorMsg, @NonNull com.nornevel.common.view.TextView errorNegativeBtn,
      @NonNull com.nornevel.common.view.TextView errorPositiveBtn, @NonNull TextView errorTitle,
      @NonNull LinearLayout parentLayout) {
    this.rootView = rootView;
    this.errorImg = errorImg;
    this.errorMsg = errorMsg;
    this.errorNegativeBtn = errorNegativeBtn;
    this.errorPositiveBtn = errorPositiveBtn;
    this.errorTitle = errorTitle;
    this.parentLayout = parentLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attachment off, so the dialog root is returned detached and
    // without parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as this layout's root, which bind casts
    // to LinearLayout. If the parent were returned instead, that cast or the lookups could go
    // wrong.
    View root = inflater.inflate(R.layout.dialog_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogErrorBinding bind(@NonNull View rootView) {
    // The name of each required view is recorded before its lookup so a failed lookup can report it.
    String missingId;
    missingId: {
      // Lookups run in field order, so the message reports only the first gap. For example, with
      // errorImg present and both errorMsg and errorTitle missing, the exception text is Missing
      // required view with ID: errorMsg. The name reported is the field name, not the resource
      // name error_msg.
      missingId = "errorImg";
      ImageView errorImg = rootView.findViewById(R.id.error_img);
      if (errorImg == null) {
        break missingId;
      }

      missingId = "errorMsg";
      TextView errorMsg = rootView.findViewById(R.id.error_msg);
      if (errorMsg == null) {
        break missingId;
      }

      missingId = "errorNegativeBtn";
      com.nornevel.common.view.TextView errorNegativeBtn = rootView.findViewById(R.id.error_negative_btn);
      if (errorNegativeBtn == null) {
        break missingId;
      }

      missingId = "errorPositiveBtn";
      com.nornevel.common.view.TextView errorPositiveBtn = rootView.findViewById(R.id.error_positive_btn);
      if (errorPositiveBtn == null) {
        break missingId;
      }

      missingId = "errorTitle";
      TextView errorTitle = rootView.findViewById(R.id.error_title);
      if (errorTitle == null) {
        break missingId;
      }

      missingId = "parentLayout";
      LinearLayout parentLayout = rootView.findViewById(R.id.parent_layout);
      if (parentLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the given tree is not a LinearLayout,
      // even when every child was found.
      return new DialogErrorBinding((LinearLayout) rootView, errorImg, errorMsg, errorNegativeBtn,
          errorPositiveBtn, errorTitle, parentLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
