/*
 * Gives typed access to the views of the fragment_schedule_filters layout. The two inflate
 * overloads inflate that layout and pass its root to bind, and bind can also be called on a tree
 * that is already inflated. bind looks up the ids in a fixed order and stops at the first one that
 * returns null, throwing a NullPointerException that names that field. Otherwise it casts the root
 * to LinearLayout and calls the private constructor.
 */
package com.nornevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nornevel.R;
import com.nornevel.common.view.TextView;

/**
 * Holds references to the eleven required views of fragment_schedule_filters: four LinearLayouts,
 * four ListViews and three TextViews of the com.nornevel.common.view class. All are non-null
 * once the object is built.
 */
public final class FragmentScheduleFiltersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llFields;

  @NonNull
  public final LinearLayout llPatients;

  @NonNull
  public final LinearLayout llProviders;

  @NonNull
  public final LinearLayout llStatus;

  @NonNull
  public final ListView lvFields;

  @NonNull
  public final ListView lvPatients;

  @NonNull
  public final ListView lvProviders;

  @NonNull
  public final ListView lvStatus;

  @NonNull
  public final TextView patientsTitle;

  @NonNull
  public final TextView tvPatientCount;

  @NonNull
  public final TextView tvTextableDescription;

  /**
   * Four LinearLayout parameters and four ListView parameters sit next to each other, so the call
   * in bind would compile even with two of the same type swapped. That call must therefore follow
   * this parameter order.
   */
  private FragmentScheduleFiltersBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llFields, @NonNull LinearLayout llPatients,
      @NonNull LinearLayout llProviders, @NonNull LinearLayout llStatus, @NonNull ListView lvFields,
      @NonNull ListView lvPatients, @NonNull ListView lvProviders, @NonNull ListView lvStatus,
      @NonNull TextView patientsTitle, @NonNull TextView tvPatientCount,
      @NonNull TextView tvTextableDescription) {
    this.rootView = rootView;
    this.llFields = llFields;
    this.llPatients = llPatients;
    this.llProviders = llProviders;
    this.llStatus = llStatus;
    this.lvFields = lvFields;
    this.lvPatients = lvPatients;
    this.lvProviders = lvProviders;
    this.lvStatus = lvStatus;
    this.patientsTitle = patientsTitle;
    this.tvPatientCount = tvPatientCount;
    this.tvTextableDescription = tvTextableDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root passed to bind; every field points at a view found within this root's
    // subtree.
    return rootView;
  }

  @NonNull
  public static FragmentScheduleFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as a null parent and false, so the root gets no parent-derived layout params and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScheduleFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed so the inflater never attaches. The parent, when present, only
    // supplies layout params for the root.
    View root = inflater.inflate(R.layout.fragment_schedule_filters, parent, false);
    // When this flag is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScheduleFiltersBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first required view that is missing.
    String missingId;
    missingId: {
      // Example: if llFields, llPatients and llProviders are found but llStatus is not, missingId
      // is llStatus at the break and none of the four ListView lookups run.
      missingId = "llFields";
      LinearLayout llFields = rootView.findViewById(R.id.llFields);
      if (llFields == null) {
        break missingId;
      }

      missingId = "llPatients";
      LinearLayout llPatients = rootView.findViewById(R.id.llPatients);
      if (llPatients == null) {
        break missingId;
      }

      missingId = "llProviders";
      LinearLayout llProviders = rootView.findViewById(R.id.llProviders);
      if (llProviders == null) {
        break missingId;
      }

      missingId = "llStatus";
      LinearLayout llStatus = rootView.findViewById(R.id.llStatus);
      if (llStatus == null) {
        break missingId;
      }

      missingId = "lvFields";
      ListView lvFields = rootView.findViewById(R.id.lvFields);
      if (lvFields == null) {
        break missingId;
      }

      missingId = "lvPatients";
      // FragmentScheduleMessagingContactBinding looks up the same R.id.lvPatients. Each bind
      // searches only the subtree of the root it is given, so which view it finds depends on that
      // root alone.
      ListView lvPatients = rootView.findViewById(R.id.lvPatients);
      if (lvPatients == null) {
        break missingId;
      }

      missingId = "lvProviders";
      ListView lvProviders = rootView.findViewById(R.id.lvProviders);
      if (lvProviders == null) {
        break missingId;
      }

      missingId = "lvStatus";
      ListView lvStatus = rootView.findViewById(R.id.lvStatus);
      if (lvStatus == null) {
        break missingId;
      }

      missingId = "patientsTitle";
      // patients_title is the only snake_case id here, and a failure reports the field name
      // patientsTitle instead.
      TextView patientsTitle = rootView.findViewById(R.id.patients_title);
      if (patientsTitle == null) {
        break missingId;
      }

      missingId = "tvPatientCount";
      TextView tvPatientCount = rootView.findViewById(R.id.tvPatientCount);
      if (tvPatientCount == null) {
        break missingId;
      }

      missingId = "tvTextableDescription";
      TextView tvTextableDescription = rootView.findViewById(R.id.tvTextableDescription);
      if (tvTextableDescription == null) {
        break missingId;
      }

      // Reached only after all eleven lookups have succeeded. A root that is not a LinearLayout
      // fails this cast with a ClassCastException.
      return new FragmentScheduleFiltersBinding((LinearLayout) rootView, llFields, llPatients,
          llProviders, llStatus, lvFields, lvPatients, lvProviders, lvStatus, patientsTitle,
          tvPatientCount, tvTextableDescription);
    }
    // Reached only through a break, so missingId is never null when it is passed to concat.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
