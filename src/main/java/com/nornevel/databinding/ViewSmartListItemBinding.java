/*
 * Wraps the view_smart_list_item layout, rooted at a RelativeLayout, and exposes its eight child
 * views as typed public fields. The inflate overloads create the tree and defer to bind. bind
 * resolves each child by id and either returns a complete binding or throws, naming the first view
 * it could not find. No lookup happens after construction; callers use the stored references.
 */
package com.nornevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nornevel.R;
import com.nornevel.common.view.TextView;

public final class ViewSmartListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox ivCheckMark;

  @NonNull
  public final ImageView ivProfile;

  @NonNull
  public final ImageView ivSmsAvailable;

  @NonNull
  public final LinearLayout llDetails;

  @NonNull
  public final RelativeLayout mainContent;

  @NonNull
  public final TextView tvDetails;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView unchecked;

  /**
   * Called only from bind once all eight children are resolved, so every field it stores is
   * non-null.
   */
  private ViewSmartListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox ivCheckMark, @NonNull ImageView ivProfile,
      @NonNull ImageView ivSmsAvailable, @NonNull LinearLayout llDetails,
      @NonNull RelativeLayout mainContent, @NonNull TextView tvDetails, @NonNull TextView tvName,
      @NonNull TextView unchecked) {
    this.rootView = rootView;
    this.ivCheckMark = ivCheckMark;
    this.ivProfile = ivProfile;
    this.ivSmsAvailable = ivSmsAvailable;
    this.llDetails = llDetails;
    this.mainContent = mainContent;
    this.tvDetails = tvDetails;
    this.tvName = tvName;
    this.unchecked = unchecked;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSmartListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent supplies layout parameters, and the caller must add getRoot()
    // to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSmartListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout parameters for that parent.
    // With attachToParent true, addView then needs parent to be non-null.
    View root = inflater.inflate(R.layout.view_smart_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSmartListItemBinding bind(@NonNull View rootView) {
    // Each view's name is recorded before its lookup so a missing one can be reported.
    int id;
    String missingId;
    missingId: {
      // Each lookup overwrites id and missingId, so at any break they describe the view that was
      // just missing. Checks stop at the first null.
      id = R.id.ivCheckMark;
      missingId = "ivCheckMark";
      CheckBox ivCheckMark = rootView.findViewById(id);
      if (ivCheckMark == null) {
        break missingId;
      }

      id = R.id.ivProfile;
      missingId = "ivProfile";
      ImageView ivProfile = rootView.findViewById(id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.ivSmsAvailable;
      missingId = "ivSmsAvailable";
      ImageView ivSmsAvailable = rootView.findViewById(id);
      if (ivSmsAvailable == null) {
        break missingId;
      }

      // The resource id here is ll_details while the reported name is llDetails, so an error
      // message for this view names the field, not the id used in the layout.
      id = R.id.ll_details;
      missingId = "llDetails";
      LinearLayout llDetails = rootView.findViewById(id);
      if (llDetails == null) {
        break missingId;
      }

      id = R.id.mainContent;
      missingId = "mainContent";
      RelativeLayout mainContent = rootView.findViewById(id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.tvDetails;
      missingId = "tvDetails";
      TextView tvDetails = rootView.findViewById(id);
      if (tvDetails == null) {
        break missingId;
      }

      id = R.id.tvName;
      missingId = "tvName";
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.unchecked;
      missingId = "unchecked";
      TextView unchecked = rootView.findViewById(id);
      if (unchecked == null) {
        break missingId;
      }

      return new ViewSmartListItemBinding((RelativeLayout) rootView, ivCheckMark, ivProfile,
          ivSmsAvailable, llDetails, mainContent, tvDetails, tvName, unchecked);
    }
    // Only a break reaches this line. If, say, tvName were absent, the message would read "Missing
    // required view with ID: tvName" and the later unchecked lookup would never run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
