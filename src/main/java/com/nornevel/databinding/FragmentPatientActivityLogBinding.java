/*
 * Wraps the patient activity log layout, keeping typed references to its LinearLayout root, a list
 * view, a progress bar, a radio group with three radio buttons and an error text view. Callers
 * inflate the layout through one of the inflate overloads or hand an existing view to bind. Either
 * way, bind resolves all seven children against the root before the private constructor stores
 * them in final fields, so the references never change after construction.
 */
package com.nornevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nornevel.R;
import com.nornevel.common.view.TextView;

public final class FragmentPatientActivityLogBinding implements ViewBinding {
  /**
   * Cast from the view passed to bind; a root of another type fails with ClassCastException before
   * the object exists.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView lvPatientActivity;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final RadioButton rbActivityLogAll;

  @NonNull
  public final RadioButton rbActivityLogCalls;

  @NonNull
  public final RadioButton rbActivityLogTexts;

  @NonNull
  public final RadioGroup rgActivityLog;

  @NonNull
  public final TextView tvError;

  private FragmentPatientActivityLogBinding(@NonNull LinearLayout rootView,
      @NonNull ListView lvPatientActivity, @NonNull ProgressBar pbLoading,
      @NonNull RadioButton rbActivityLogAll, @NonNull RadioButton rbActivityLogCalls,
      @NonNull RadioButton rbActivityLogTexts, @NonNull RadioGroup rgActivityLog,
      @NonNull TextView tvError) {
    this.rootView = rootView;
    this.lvPatientActivity = lvPatientActivity;
    this.pbLoading = pbLoading;
    this.rbActivityLogAll = rbActivityLogAll;
    this.rbActivityLogCalls = rbActivityLogCalls;
    this.rbActivityLogTexts = rbActivityLogTexts;
    this.rgActivityLog = rgActivityLog;
    this.tvError = tvError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPatientActivityLogBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPatientActivityLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the new root; attaching is done
    // by addView afterwards so bind still receives that root.
    View root = inflater.inflate(R.layout.fragment_patient_activity_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPatientActivityLogBinding bind(@NonNull View rootView) {
    String missingId;
    // Lookups run in field order and stop at the first null, so when several views are absent only
    // the earliest name is reported; if both rbActivityLogTexts and tvError are missing, the
    // message names rbActivityLogTexts.
    missingView: {
      missingId = "lvPatientActivity";
      // The reported name lvPatientActivity differs from the resource name lv_patient_activity, so
      // search the layout for the underscore form.
      ListView lvPatientActivity = (ListView) rootView.findViewById(R.id.lv_patient_activity);
      if (lvPatientActivity == null) {
        break missingView;
      }

      missingId = "pbLoading";
      ProgressBar pbLoading = (ProgressBar) rootView.findViewById(R.id.pbLoading);
      if (pbLoading == null) {
        break missingView;
      }

      missingId = "rbActivityLogAll";
      RadioButton rbActivityLogAll = (RadioButton) rootView.findViewById(R.id.rbActivityLogAll);
      if (rbActivityLogAll == null) {
        break missingView;
      }

      missingId = "rbActivityLogCalls";
      RadioButton rbActivityLogCalls = (RadioButton) rootView.findViewById(R.id.rbActivityLogCalls);
      if (rbActivityLogCalls == null) {
        break missingView;
      }

      missingId = "rbActivityLogTexts";
      RadioButton rbActivityLogTexts = (RadioButton) rootView.findViewById(R.id.rbActivityLogTexts);
      if (rbActivityLogTexts == null) {
        break missingView;
      }

      missingId = "rgActivityLog";
      RadioGroup rgActivityLog = (RadioGroup) rootView.findViewById(R.id.rgActivityLog);
      if (rgActivityLog == null) {
        break missingView;
      }

      missingId = "tvError";
      TextView tvError = (TextView) rootView.findViewById(R.id.tvError);
      if (tvError == null) {
        break missingView;
      }

      // Reached only after all seven lookups found views; the root is cast to LinearLayout here.
      return new FragmentPatientActivityLogBinding((LinearLayout) rootView, lvPatientActivity,
          pbLoading, rbActivityLogAll, rbActivityLogCalls, rbActivityLogTexts, rgActivityLog,
          tvError);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
