/*
 * Binds the related_patients_row layout, which has no required children, so the binding holds only
 * its LinearLayout root. Inflating creates the root detached, optionally attaches it, and passes
 * it to bind. bind simply checks and casts the root.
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

public final class RelatedPatientsRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only the root is stored; there are no child fields to fill.
   */
  private RelatedPatientsRowBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RelatedPatientsRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RelatedPatientsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the row root itself; the parent only shapes its layout
    // parameters.
    View root = inflater.inflate(R.layout.related_patients_row, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RelatedPatientsRowBinding bind(@NonNull View rootView) {
    // With no child lookups there is no label or missing-ID message, so a null root is rejected
    // explicitly with the argument name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    return new RelatedPatientsRowBinding((LinearLayout) rootView);
  }
}
