/*
 * Binds the fax_error_dialog_layout to fields for an OK button text and two framework text views,
 * under a LinearLayout root. inflate produces the tree, and bind checks the three children by id
 * and throws for the first one missing.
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

public final class FaxErrorDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnOk;

  /**
   * Written with the fully qualified framework class because the imported TextView name refers to
   * the app's own view class, which btnOk uses.
   */
  @NonNull
  public final android.widget.TextView tvError;

  @NonNull
  public final android.widget.TextView tvStatus;

  private FaxErrorDialogLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView btnOk,
      @NonNull android.widget.TextView tvError, @NonNull android.widget.TextView tvStatus) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.tvError = tvError;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FaxErrorDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaxErrorDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation, so parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fax_error_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaxErrorDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    String name;
    missingId: {
      id = R.id.btnOk;
      name = "btnOk";
      TextView btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.tvError;
      name = "tvError";
      android.widget.TextView tvError = rootView.findViewById(id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      name = "tvStatus";
      android.widget.TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of any other class throws ClassCastException
      // even when all three children exist.
      return new FaxErrorDialogLayoutBinding((LinearLayout) rootView, btnOk, tvError, tvStatus);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
