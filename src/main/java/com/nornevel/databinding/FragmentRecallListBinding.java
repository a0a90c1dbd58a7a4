/*
 * Collects typed references to seven views of the recall-list layout together with its
 * LinearLayout root. The inflate overloads create that root and delegate to bind, which resolves
 * each view by ID in a fixed order. bind then either builds the instance through the private
 * constructor or throws, naming the first view it could not find. getRoot returns the root given
 * to bind.
 */
package com.nornevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.nornevel.R;
import com.nornevel.common.view.TextView;

public final class FragmentRecallListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout listFilterTabs;

  @NonNull
  public final ListView lvPatients;

  @NonNull
  public final FrameLayout mainProgressBar;

  /**
   * TextView here is the app's own view class, not the platform one. A view under this ID of
   * another class fails with ClassCastException when bind assigns it.
   */
  @NonNull
  public final TextView patientsTitle;

  @NonNull
  public final TextView tvNoRecords;

  @NonNull
  public final TextView tvPatientCount;

  @NonNull
  public final TextView tvRange;

  private FragmentRecallListBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout listFilterTabs, @NonNull ListView lvPatients,
      @NonNull FrameLayout mainProgressBar, @NonNull TextView patientsTitle,
      @NonNull TextView tvNoRecords, @NonNull TextView tvPatientCount, @NonNull TextView tvRange) {
    this.rootView = rootView;
    this.listFilterTabs = listFilterTabs;
    this.lvPatients = lvPatients;
    this.mainProgressBar = mainProgressBar;
    this.patientsTitle = patientsTitle;
    this.tvNoRecords = tvNoRecords;
    this.tvPatientCount = tvPatientCount;
    this.tvRange = tvRange;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecallListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root receives no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecallListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params suited to it, while false makes it
    // return the layout root itself. Attaching is left to the explicit addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_recall_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecallListBinding bind(@NonNull View rootView) {
    // Breaks out with the name of the first required view that is missing.
    String missingId;
    // Reported names are field names, not resource names: a missing R.id.list_filter_tabs gives
    // "Missing required view with ID: listFilterTabs", and a missing R.id.patients_title is
    // reported as patientsTitle.
    missingId: {
      missingId = "listFilterTabs";
      TabLayout listFilterTabs = rootView.findViewById(R.id.list_filter_tabs);
      if (listFilterTabs == null) {
        break missingId;
      }

      missingId = "lvPatients";
      ListView lvPatients = rootView.findViewById(R.id.lvPatients);
      if (lvPatients == null) {
        break missingId;
      }

      missingId = "mainProgressBar";
      FrameLayout mainProgressBar = rootView.findViewById(R.id.mainProgressBar);
      if (mainProgressBar == null) {
        break missingId;
      }

      missingId = "patientsTitle";
      TextView patientsTitle = rootView.findViewById(R.id.patients_title);
      if (patientsTitle == null) {
        break missingId;
      }

      missingId = "tvNoRecords";
      TextView tvNoRecords = rootView.findViewById(R.id.tvNoRecords);
      if (tvNoRecords == null) {
        break missingId;
      }

      missingId = "tvPatientCount";
      TextView tvPatientCount = rootView.findViewById(R.id.tvPatientCount);
      if (tvPatientCount == null) {
        break missingId;
      }

      missingId = "tvRange";
      TextView tvRange = rootView.findViewById(R.id.tvRange);
      if (tvRange == null) {
        break missingId;
      }

      // Only reached when all seven lookups succeeded; the cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new FragmentRecallListBinding((LinearLayout) rootView, listFilterTabs, lvPatients,
          mainProgressBar, patientsTitle, tvNoRecords, tvPatientCount, tvRange);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
