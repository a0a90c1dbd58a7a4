/*
 * Binds the patient list base layout, whose FrameLayout root holds another FrameLayout exposed as
 * fragmentContainer. The inflate overloads create the tree and hand its root to bind. bind
 * requires that single child to exist, then stores both frames.
 */
package com.nornevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nornevel.R;

public final class FragmentPatientListBaseBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found by R.id.fragment_container, but a failure reports the name fragmentContainer.
   */
  @NonNull
  public final FrameLayout fragmentContainer;

  private FragmentPatientListBaseBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPatientListBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPatientListBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the new root rather than the parent; attaching
    // happens separately through addView.
    View root = inflater.inflate(R.layout.fragment_patient_list_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPatientListBaseBinding bind(@NonNull View rootView) {
    String missingId;
    missingView: {
      // The only required child, so any missing-view exception from this method names
      // fragmentContainer.
      missingId = "fragmentContainer";
      FrameLayout fragmentContainer = (FrameLayout) rootView.findViewById(R.id.fragment_container);
      if (fragmentContainer == null) {
        break missingView;
      }

      // The root is cast to FrameLayout here; a layout with another root type throws
      // ClassCastException.
      return new FragmentPatientListBaseBinding((FrameLayout) rootView, fragmentContainer);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
