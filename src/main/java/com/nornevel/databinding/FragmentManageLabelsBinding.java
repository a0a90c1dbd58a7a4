/*
 * Binds the fragment_manage_labels layout to typed fields: a LinearLayout root, a TextView and a
 * RecyclerView. Instances come only from bind, which both inflate overloads call after inflating.
 */
package com.nornevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.nornevel.R;

public final class FragmentManageLabelsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the platform android.widget.TextView, unlike the app's TextView class used by several
   * other bindings in this package.
   */
  @NonNull
  public final TextView addNewLabel;

  @NonNull
  public final RecyclerView labelsRv;

  private FragmentManageLabelsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addNewLabel, @NonNull RecyclerView labelsRv) {
    this.rootView = rootView;
    this.addNewLabel = addNewLabel;
    this.labelsRv = labelsRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentManageLabelsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentManageLabelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create fitting layout params. Attaching
    // happens, if at all, through the addView below, which throws NullPointerException when
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.fragment_manage_labels, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentManageLabelsBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one is reported by name.
    String missingId;
    missingId: {
      missingId = "addNewLabel";
      // A missing R.id.add_new_label is reported as 'addNewLabel'.
      TextView addNewLabel = rootView.findViewById(R.id.add_new_label);
      if (addNewLabel == null) {
        break missingId;
      }

      missingId = "labelsRv";
      RecyclerView labelsRv = rootView.findViewById(R.id.labelsRv);
      if (labelsRv == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; this line is reached only after both lookups
      // succeed.
      return new FragmentManageLabelsBinding((LinearLayout) rootView, addNewLabel, labelsRv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
