/*
 * Wraps the fragment_forwarding_number_list layout in an object that holds typed references to its
 * LinearLayout root and three child views. Callers either inflate the layout through one of the
 * two inflate methods or pass an already inflated view to bind. Both paths end in bind, which
 * finds each child by ID and only then calls the private constructor, so every instance holds
 * non-null views.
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
import com.nornevel.apps.settings.view.SettingsToggleView;

public final class FragmentForwardingNumberListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llCreateNumber;

  @NonNull
  public final LinearLayout llNumberContainer;

  @NonNull
  public final SettingsToggleView stForwarding;

  private FragmentForwardingNumberListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llCreateNumber, @NonNull LinearLayout llNumberContainer,
      @NonNull SettingsToggleView stForwarding) {
    this.rootView = rootView;
    this.llCreateNumber = llCreateNumber;
    this.llNumberContainer = llNumberContainer;
    this.stForwarding = stForwarding;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForwardingNumberListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForwardingNumberListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so parent only supplies layout parameters here. Attaching is
    // done by the explicit addView below, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_forwarding_number_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForwardingNumberListBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one is reported by name.
    String missingId;
    missingId: {
      missingId = "llCreateNumber";
      LinearLayout llCreateNumber = rootView.findViewById(R.id.llCreateNumber);
      if (llCreateNumber == null) {
        break missingId;
      }

      missingId = "llNumberContainer";
      LinearLayout llNumberContainer = rootView.findViewById(R.id.llNumberContainer);
      if (llNumberContainer == null) {
        break missingId;
      }

      missingId = "stForwarding";
      SettingsToggleView stForwarding = rootView.findViewById(R.id.stForwarding);
      if (stForwarding == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type fails here with
      // ClassCastException, after all three lookups have passed.
      return new FragmentForwardingNumberListBinding((LinearLayout) rootView, llCreateNumber,
          llNumberContainer, stForwarding);
    }
    // Example: if only stForwarding is absent, the first two lookups succeed and the message reads
    // 'Missing required view with ID: stForwarding', using the field name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
