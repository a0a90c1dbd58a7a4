/*
 * Binds the fax_dialog_layout to typed fields: a header, a main dialog container, three action
 * texts and a nested binding for the confirmDelete view. bind finds the children by id and wraps
 * the confirmDelete view with WarningLayoutBinding.bind before moving on. It constructs the object
 * only after every lookup succeeds. inflate builds the tree and can attach it before it delegates
 * to bind.
 */
package com.nornevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nornevel.R;

public final class FaxDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds a binding rather than a view; it is built from the view found under the confirmDelete
   * id.
   */
  @NonNull
  public final WarningLayoutBinding confirmDelete;

  @NonNull
  public final TextView header;

  @NonNull
  public final LinearLayout mainDialogLayout;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvForward;

  @NonNull
  public final TextView tvView;

  private FaxDialogLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull WarningLayoutBinding confirmDelete, @NonNull TextView header,
      @NonNull LinearLayout mainDialogLayout, @NonNull TextView tvDelete,
      @NonNull TextView tvForward, @NonNull TextView tvView) {
    this.rootView = rootView;
    this.confirmDelete = confirmDelete;
    this.header = header;
    this.mainDialogLayout = mainDialogLayout;
    this.tvDelete = tvDelete;
    this.tvForward = tvForward;
    this.tvView = tvView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FaxDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaxDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the new root. If attachToParent is true but
    // parent is null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fax_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaxDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    String name;
    missingId: {
      id = R.id.confirmDelete;
      name = "confirmDelete";
      // Fetched as a plain View because it is only passed on to WarningLayoutBinding.bind.
      View confirmDelete = rootView.findViewById(id);
      if (confirmDelete == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so anything WarningLayoutBinding.bind throws escapes
      // this method directly. It is neither caught nor turned into this method's missing-id
      // message.
      WarningLayoutBinding binding_confirmDelete = WarningLayoutBinding.bind(confirmDelete);

      id = R.id.header;
      name = "header";
      TextView header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.mainDialogLayout;
      name = "mainDialogLayout";
      LinearLayout mainDialogLayout = rootView.findViewById(id);
      if (mainDialogLayout == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      name = "tvDelete";
      TextView tvDelete = rootView.findViewById(id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvForward;
      name = "tvForward";
      TextView tvForward = rootView.findViewById(id);
      if (tvForward == null) {
        break missingId;
      }

      id = R.id.tvView;
      name = "tvView";
      TextView tvView = rootView.findViewById(id);
      if (tvView == null) {
        break missingId;
      }

      // A binding is returned only if the nested binding succeeded, all five remaining lookups
      // succeeded and the cast of the root to RelativeLayout succeeds.
      return new FaxDialogLayoutBinding((RelativeLayout) rootView, binding_confirmDelete, header,
          mainDialogLayout, tvDelete, tvForward, tvView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
