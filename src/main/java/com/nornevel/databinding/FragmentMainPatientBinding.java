/*
 * Wraps the fragment_main_patient layout: a FrameLayout root holding a second FrameLayout and the
 * app's TabBar. Both inflate paths end in bind, which resolves the two children and throws if
 * either is missing, so a returned binding always has both.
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
import com.nornevel.common.view.TabBar;

public final class FragmentMainPatientBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same class as the root but a separate child view, found by R.id.patient_fragment_container.
   */
  @NonNull
  public final FrameLayout patientFragmentContainer;

  @NonNull
  public final TabBar patientTabBar;

  private FragmentMainPatientBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout patientFragmentContainer, @NonNull TabBar patientTabBar) {
    this.rootView = rootView;
    this.patientFragmentContainer = patientFragmentContainer;
    this.patientTabBar = patientTabBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same FrameLayout instance on every call, typed more narrowly than the View that
    // the ViewBinding contract declares.
    return rootView;
  }

  @NonNull
  public static FragmentMainPatientBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainPatientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false. A true attachToParent adds the view afterwards and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_main_patient, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainPatientBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one is reported by name.
    String missingId;
    missingId: {
      missingId = "patientFragmentContainer";
      FrameLayout patientFragmentContainer = rootView.findViewById(R.id.patient_fragment_container);
      if (patientFragmentContainer == null) {
        break missingId;
      }

      missingId = "patientTabBar";
      TabBar patientTabBar = rootView.findViewById(R.id.patientTabBar);
      if (patientTabBar == null) {
        break missingId;
      }

      return new FragmentMainPatientBinding((FrameLayout) rootView, patientFragmentContainer,
          patientTabBar);
    }
    // Example: a layout lacking R.id.patientTabBar produces 'Missing required view with ID:
    // patientTabBar'.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
