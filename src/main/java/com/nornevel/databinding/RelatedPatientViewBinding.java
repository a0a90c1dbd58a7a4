/*
 * Binds the related_patient_view layout, holding two TextViews and a RoundedImageView from the
 * makeramen library beneath a LinearLayout root. Inflation creates the view detached and attaches
 * it only on request before handing it to bind. bind looks up name, portrait and quickData in that
 * order. It returns a binding when all three exist, and otherwise throws naming the first missing
 * one.
 */
package com.nornevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.nornevel.R;
import com.nornevel.common.view.TextView;

public final class RelatedPatientViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView name;

  @NonNull
  public final RoundedImageView portrait;

  @NonNull
  public final TextView quickData;

  /**
   * Private; only bind creates instances, after all three children are found.
   */
  private RelatedPatientViewBinding(@NonNull LinearLayout rootView, @NonNull TextView name,
      @NonNull RoundedImageView portrait, @NonNull TextView quickData) {
    this.rootView = rootView;
    this.name = name;
    this.portrait = portrait;
    this.quickData = quickData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RelatedPatientViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a null parent and false, leaving the view unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RelatedPatientViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attachToRoot false returns this layout's root
    // rather than the parent.
    View root = inflater.inflate(R.layout.related_patient_view, parent, false);
    // A true attachToParent with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RelatedPatientViewBinding bind(@NonNull View rootView) {
    // Holds the name of the view currently being looked up, reported if it is missing.
    String missingId;
    // Lookups stop at the first null. For example, if portrait and quickData are both absent, the
    // error names portrait.
    missingId: {
      missingId = "name";
      TextView name = rootView.findViewById(R.id.name);
      if (name == null) {
        break missingId;
      }

      missingId = "portrait";
      RoundedImageView portrait = rootView.findViewById(R.id.portrait);
      if (portrait == null) {
        break missingId;
      }

      missingId = "quickData";
      TextView quickData = rootView.findViewById(R.id.quickData);
      if (quickData == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException at this cast.
      return new RelatedPatientViewBinding((LinearLayout) rootView, name, portrait, quickData);
    }
    // missingId always holds the failed lookup's name here, because only a break reaches this
    // line.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
