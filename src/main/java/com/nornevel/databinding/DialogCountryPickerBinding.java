/*
 * Binds dialog_country_picker, a LinearLayout with two ConstraintLayout rows and two ImageViews
 * for the Canada and United States entries. inflate creates the tree and calls bind, which looks
 * up all four children by ID. bind returns a holder only if each child exists; otherwise it throws
 * a NullPointerException naming the first absent one.
 */
package com.nornevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nornevel.R;

public final class DialogCountryPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView canadaIv;

  @NonNull
  public final ConstraintLayout canadaLayout;

  @NonNull
  public final ConstraintLayout unitedStatesLayout;

  @NonNull
  public final ImageView usIv;

  /**
   * There are two parameters of each type, so a swap within a pair would still compile. The call
   * in bind must therefore keep this order: canadaIv, canadaLayout, unitedStatesLayout, usIv.
   */
  private DialogCountryPickerBinding(@NonNull LinearLayout rootView, @NonNull ImageView canadaIv,
      @NonNull ConstraintLayout canadaLayout, @NonNull ConstraintLayout unitedStatesLayout,
      @NonNull ImageView usIv) {
    this.rootView = rootView;
    this.canadaIv = canadaIv;
    this.canadaLayout = canadaLayout;
    this.unitedStatesLayout = unitedStatesLayout;
    this.usIv = usIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCountryPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCountryPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done below, not by the inflater, and a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_country_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCountryPickerBinding bind(@NonNull View rootView) {
    // Name of the view currently looked up, reported if it is missing.
    String missingView;
    // The reported names are field names, not the underscore IDs. For example, a missing
    // united_states_layout gives a message ending in unitedStatesLayout.
    missingId: {
      missingView = "canadaIv";
      ImageView canadaIv = rootView.findViewById(R.id.canada_iv);
      if (canadaIv == null) {
        break missingId;
      }

      missingView = "canadaLayout";
      ConstraintLayout canadaLayout = rootView.findViewById(R.id.canada_layout);
      if (canadaLayout == null) {
        break missingId;
      }

      missingView = "unitedStatesLayout";
      ConstraintLayout unitedStatesLayout = rootView.findViewById(R.id.united_states_layout);
      if (unitedStatesLayout == null) {
        break missingId;
      }

      missingView = "usIv";
      ImageView usIv = rootView.findViewById(R.id.us_iv);
      if (usIv == null) {
        break missingId;
      }

      // The root must be a LinearLayout or the cast throws.
      return new DialogCountryPickerBinding((LinearLayout) rootView, canadaIv, canadaLayout,
          unitedStatesLayout, usIv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
