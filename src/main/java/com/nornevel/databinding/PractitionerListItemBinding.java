/*
 * Binds the practitioner_list_item layout, holding a CheckBox and a TextView from the project's
 * own view package beneath a LinearLayout root. Inflation produces a detached root, attaches it
 * only on request, and passes it to bind. bind resolves checkbox and then practitionerName,
 * returning a binding only if both resolve and otherwise throwing with the name of the missing
 * one.
 */
package com.nornevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nornevel.R;
import com.nornevel.common.view.TextView;

public final class PractitionerListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final TextView practitionerName;

  /**
   * Private; only bind constructs instances, always with both children found.
   */
  private PractitionerListItemBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkbox,
      @NonNull TextView practitionerName) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.practitionerName = practitionerName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PractitionerListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the full overload with a null parent and false, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PractitionerListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps this call from adding the view; attaching, if requested, happens on
    // the next lines.
    View root = inflater.inflate(R.layout.practitioner_list_item, parent, false);
    // A null parent with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PractitionerListItemBinding bind(@NonNull View rootView) {
    // Holds the name of the view currently being looked up, reported if it is missing.
    String missingId;
    // A break jumps to the throw below with missingId still naming the view just searched for.
    missingId: {
      missingId = "checkbox";
      CheckBox checkbox = rootView.findViewById(R.id.checkbox);
      if (checkbox == null) {
        break missingId;
      }

      missingId = "practitionerName";
      TextView practitionerName = rootView.findViewById(R.id.practitionerName);
      if (practitionerName == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new PractitionerListItemBinding((LinearLayout) rootView, checkbox, practitionerName);
    }
    // Reached only after a break, so missingId always holds the failed lookup's name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
