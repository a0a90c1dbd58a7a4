/*
 * Wraps the view_transfer_list layout, a RelativeLayout containing a list, a radio group, two
 * underlined radio buttons and three text views. Both inflate overloads build the tree and call
 * bind. bind resolves the seven children by id in a fixed order and throws a NullPointerException
 * naming the first absent one. A successful bind yields a binding whose final fields point at
 * those children for the life of the object.
 */
package com.nornevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nornevel.R;
import com.nornevel.common.view.RadioButtonUnderline;
import com.nornevel.common.view.TextView;

public final class ViewTransferListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView lvTransferList;

  @NonNull
  public final RadioButtonUnderline rbCalls;

  @NonNull
  public final RadioButtonUnderline rbExt;

  @NonNull
  public final RadioGroup rgTransfer;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so a binding can only come from bind, with all seven children already checked.
   */
  private ViewTransferListBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView lvTransferList, @NonNull RadioButtonUnderline rbCalls,
      @NonNull RadioButtonUnderline rbExt, @NonNull RadioGroup rgTransfer,
      @NonNull TextView tvCancel, @NonNull TextView tvMessage, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.lvTransferList = lvTransferList;
    this.rbCalls = rbCalls;
    this.rbExt = rbExt;
    this.rgTransfer = rgTransfer;
    this.tvCancel = tvCancel;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTransferListBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false: no layout parameters from a parent and no
    // attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTransferListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done separately with addView, so attachToParent set to true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_transfer_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTransferListBinding bind(@NonNull View rootView) {
    // Each view's name is recorded before its lookup so a missing one can be reported.
    int id;
    String missingId;
    missingId: {
      id = R.id.lvTransferList;
      missingId = "lvTransferList";
      ListView lvTransferList = rootView.findViewById(id);
      if (lvTransferList == null) {
        break missingId;
      }

      id = R.id.rbCalls;
      missingId = "rbCalls";
      // rbCalls and rbExt are looked up on their own by id, not through rgTransfer, so each must
      // carry its own id in the layout.
      RadioButtonUnderline rbCalls = rootView.findViewById(id);
      if (rbCalls == null) {
        break missingId;
      }

      id = R.id.rbExt;
      missingId = "rbExt";
      RadioButtonUnderline rbExt = rootView.findViewById(id);
      if (rbExt == null) {
        break missingId;
      }

      id = R.id.rgTransfer;
      missingId = "rgTransfer";
      RadioGroup rgTransfer = rootView.findViewById(id);
      if (rgTransfer == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      missingId = "tvCancel";
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      missingId = "tvMessage";
      TextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // All seven lookups passed, but the root must still be a RelativeLayout or the cast throws.
      return new ViewTransferListBinding((RelativeLayout) rootView, lvTransferList, rbCalls, rbExt,
          rgTransfer, tvCancel, tvMessage, tvTitle);
    }
    // Only a break reaches here, and the message names the failed view, for example "Missing
    // required view with ID: rgTransfer" when the radio group is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
