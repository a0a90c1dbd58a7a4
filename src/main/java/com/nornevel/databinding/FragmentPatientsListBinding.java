/*
 * Inflates the fragment_patients_list layout and binds its LinearLayout root together with a
 * nested LinearLayout, a ProgressBar, a RecyclerView and a SearchBar. The inflate overloads funnel
 * into bind, which checks the four children in order and throws a NullPointerException naming the
 * first missing one. On success, the private constructor stores them in final fields.
 */
package com.nornevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.nornevel.R;
import com.nornevel.common.view.SearchBar;

public final class FragmentPatientsListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by R.id.parent_layout, whereas rootView is whatever view was passed to bind.
   */
  @NonNull
  public final LinearLayout parentLayout;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final RecyclerView rvPatients;

  @NonNull
  public final SearchBar sbPatientSearch;

  private FragmentPatientsListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout parentLayout, @NonNull ProgressBar pbLoading,
      @NonNull RecyclerView rvPatients, @NonNull SearchBar sbPatientSearch) {
    this.rootView = rootView;
    this.parentLayout = parentLayout;
    this.pbLoading = pbLoading;
    this.rvPatients = rvPatients;
    this.sbPatientSearch = sbPatientSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPatientsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPatientsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for the root without
    // attaching it. The addView below does the attaching, so a null parent with attachToParent
    // true fails.
    View root = inflater.inflate(R.layout.fragment_patients_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPatientsListBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding that view's field name.
    String id;
    missingId: {
      id = "parentLayout";
      LinearLayout parentLayout = rootView.findViewById(R.id.parent_layout);
      if (parentLayout == null) {
        break missingId;
      }

      id = "pbLoading";
      // findViewById searches only rootView and its descendants, so the pb_loading id, which other
      // layouts bound here also use, resolves to this layout's bar.
      ProgressBar pbLoading = rootView.findViewById(R.id.pb_loading);
      if (pbLoading == null) {
        break missingId;
      }

      id = "rvPatients";
      RecyclerView rvPatients = rootView.findViewById(R.id.rvPatients);
      if (rvPatients == null) {
        break missingId;
      }

      id = "sbPatientSearch";
      SearchBar sbPatientSearch = rootView.findViewById(R.id.sb_patient_search);
      if (sbPatientSearch == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new FragmentPatientsListBinding((LinearLayout) rootView, parentLayout, pbLoading,
          rvPatients, sbPatientSearch);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
