/*
 * Binds the practitioner_dialog layout, exposing a Button and a ListView found under a
 * LinearLayout root. Both inflate overloads end in bind, which checks applyFilterButton and then
 * listView. It returns the binding only if both exist, and otherwise throws naming the first one
 * missing.
 */
package com.nornevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nornevel.R;

public final class PractitionerDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button applyFilterButton;

  @NonNull
  public final ListView listView;

  /**
   * Private; bind is the only caller, after both lookups succeed.
   */
  private PractitionerDialogBinding(@NonNull LinearLayout rootView,
      @NonNull Button applyFilterButton, @NonNull ListView listView) {
    this.rootView = rootView;
    this.applyFilterButton = applyFilterButton;
    this.listView = listView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PractitionerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false, so the result is detached and has no
    // container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PractitionerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root; the parent, when given, only
    // shapes its layout parameters.
    View root = inflater.inflate(R.layout.practitioner_dialog, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PractitionerDialogBinding bind(@NonNull View rootView) {
    // Holds the name of the view currently being looked up, reported if it is missing.
    String missingId;
    // Lookups run in order, so with both views absent the error names applyFilterButton.
    missingId: {
      missingId = "applyFilterButton";
      Button applyFilterButton = rootView.findViewById(R.id.applyFilterButton);
      if (applyFilterButton == null) {
        break missingId;
      }

      missingId = "listView";
      ListView listView = rootView.findViewById(R.id.listView);
      if (listView == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a LinearLayout.
      return new PractitionerDialogBinding((LinearLayout) rootView, applyFilterButton, listView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
