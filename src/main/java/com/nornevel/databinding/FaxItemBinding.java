/*
 * Binds the fax_item layout to typed fields for two images, an item container, a separator view
 * and three texts, under a LinearLayout root. inflate builds the tree, can attach it to the given
 * parent, and passes the root to bind. bind finds seven required children in field order and
 * throws for the first one missing. The fields are fixed at construction, so a caller can bind
 * once and reuse the same references each time it updates the item.
 */
package com.nornevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nornevel.R;
import com.nornevel.common.view.TextView;

public final class FaxItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgError;

  @NonNull
  public final ImageView ivProfile;

  @NonNull
  public final RelativeLayout rlItemLayout;

  /**
   * A plain View, so any view class that carries this id is accepted.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvFaxNumber;

  /**
   * Uses the framework TextView, unlike tvDate and tvFaxNumber, which use the app's imported
   * TextView. A view of the other class under this id fails the cast in bind.
   */
  @NonNull
  public final android.widget.TextView tvNew;

  private FaxItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgError,
      @NonNull ImageView ivProfile, @NonNull RelativeLayout rlItemLayout, @NonNull View separator,
      @NonNull TextView tvDate, @NonNull TextView tvFaxNumber,
      @NonNull android.widget.TextView tvNew) {
    this.rootView = rootView;
    this.imgError = imgError;
    this.ivProfile = ivProfile;
    this.rlItemLayout = rlItemLayout;
    this.separator = separator;
    this.tvDate = tvDate;
    this.tvFaxNumber = tvFaxNumber;
    this.tvNew = tvNew;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FaxItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaxItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent, when given, only supplies layout parameters; attaching happens below and requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fax_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaxItemBinding bind(@NonNull View rootView) {
    int id;
    String name;
    // The label lets each failed lookup skip every later one; only success reaches the return
    // inside the block.
    missingId: {
      id = R.id.imgError;
      name = "imgError";
      ImageView imgError = rootView.findViewById(id);
      if (imgError == null) {
        break missingId;
      }

      id = R.id.ivProfile;
      name = "ivProfile";
      ImageView ivProfile = rootView.findViewById(id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.rlItemLayout;
      name = "rlItemLayout";
      RelativeLayout rlItemLayout = rootView.findViewById(id);
      if (rlItemLayout == null) {
        break missingId;
      }

      id = R.id.separator;
      name = "separator";
      View separator = rootView.findViewById(id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.tvDate;
      name = "tvDate";
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvFaxNumber;
      name = "tvFaxNumber";
      TextView tvFaxNumber = rootView.findViewById(id);
      if (tvFaxNumber == null) {
        break missingId;
      }

      id = R.id.tvNew;
      name = "tvNew";
      android.widget.TextView tvNew = rootView.findViewById(id);
      if (tvNew == null) {
        break missingId;
      }

      return new FaxItemBinding((LinearLayout) rootView, imgError, ivProfile, rlItemLayout,
          separator, tvDate, tvFaxNumber, tvNew);
    }
    // For example, with imgError and ivProfile present but rlItemLayout absent, the message ends
    // in rlItemLayout and the four later views are not looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
