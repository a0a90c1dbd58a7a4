/*
 * Wraps the warning_layout view tree in typed references, so callers reach its confirm text,
 * yes/no labels and separators without their own lookups. Both inflate overloads build the tree
 * detached from any parent and optionally add it afterwards. They then hand it to bind, which
 * resolves every child by id and builds one holder with final fields. The root must be a
 * ConstraintLayout and all six ids must be found, or bind throws instead of returning a partial
 * binding.
 */
package com.nornevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nornevel.R;

public final class WarningLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView confirmTxt;

  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final View separator;

  @NonNull
  public final View separatorVertical;

  @NonNull
  public final TextView tvNo;

  @NonNull
  public final TextView tvYes;

  private WarningLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView confirmTxt,
      @NonNull ConstraintLayout parentLayout, @NonNull View separator,
      @NonNull View separatorVertical, @NonNull TextView tvNo, @NonNull TextView tvYes) {
    this.rootView = rootView;
    this.confirmTxt = confirmTxt;
    this.parentLayout = parentLayout;
    this.separator = separator;
    this.separatorVertical = separatorVertical;
    this.tvNo = tvNo;
    this.tvYes = tvYes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Never attaches: the tree has no parent, so the caller must add getRoot() to a container
   * itself.
   */
  @NonNull
  public static WarningLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WarningLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply layout params without
    // attaching; addView happens only on request, and then parent must be non-null.
    View root = inflater.inflate(R.layout.warning_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WarningLayoutBinding bind(@NonNull View rootView) {
    // name of the first required view that is missing
    String missingId;
    // Each lookup breaks out of this labeled block on its first miss, so the throw below names
    // only the earliest missing id; a full pass returns from inside the block and never reaches
    // the throw.
    missingId: {
      TextView confirmTxt = rootView.findViewById(R.id.confirm_txt);
      if (confirmTxt == null) {
        missingId = "confirmTxt";
        break missingId;
      }

      ConstraintLayout parentLayout = rootView.findViewById(R.id.parent_layout);
      if (parentLayout == null) {
        missingId = "parentLayout";
        break missingId;
      }

      View separator = rootView.findViewById(R.id.separator);
      if (separator == null) {
        missingId = "separator";
        break missingId;
      }

      View separatorVertical = rootView.findViewById(R.id.separator_vertical);
      if (separatorVertical == null) {
        missingId = "separatorVertical";
        break missingId;
      }

      TextView tvNo = rootView.findViewById(R.id.tv_no);
      if (tvNo == null) {
        missingId = "tvNo";
        break missingId;
      }

      TextView tvYes = rootView.findViewById(R.id.tv_yes);
      if (tvYes == null) {
        missingId = "tvYes";
        break missingId;
      }

      // The cast requires the root itself to be a ConstraintLayout; any other root type fails with
      // ClassCastException even when every child was found.
      return new WarningLayoutBinding((ConstraintLayout) rootView, confirmTxt, parentLayout,
          separator, separatorVertical, tvNo, tvYes);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
