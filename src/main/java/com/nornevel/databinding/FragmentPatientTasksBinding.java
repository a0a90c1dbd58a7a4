/*
 * Inflates the fragment_patient_tasks layout and binds its FrameLayout root plus a ListView, a
 * ProgressBar and a project TextView as final non-null fields. Both inflate overloads delegate to
 * bind, which fails with a NullPointerException on the first child it cannot find and otherwise
 * hands all three to the private constructor.
 */
package com.nornevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nornevel.R;
import com.nornevel.common.view.TextView;

public final class FragmentPatientTasksBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ListView lvPatientTasks;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final TextView tvError;

  private FragmentPatientTasksBinding(@NonNull FrameLayout rootView,
      @NonNull ListView lvPatientTasks, @NonNull ProgressBar pbLoading,
      @NonNull TextView tvError) {
    this.rootView = rootView;
    this.lvPatientTasks = lvPatientTasks;
    this.pbLoading = pbLoading;
    this.tvError = tvError;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPatientTasksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPatientTasksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied here with addView rather than by the inflater, so it requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_patient_tasks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The error text uses the field name, not the resource id, so a missing R.id.lv_patient_tasks is
   * reported as lvPatientTasks.
   */
  @NonNull
  public static FragmentPatientTasksBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding that view's field name.
    String id;
    missingId: {
      id = "lvPatientTasks";
      ListView lvPatientTasks = rootView.findViewById(R.id.lv_patient_tasks);
      if (lvPatientTasks == null) {
        break missingId;
      }

      id = "pbLoading";
      ProgressBar pbLoading = rootView.findViewById(R.id.pb_loading);
      if (pbLoading == null) {
        break missingId;
      }

      id = "tvError";
      TextView tvError = rootView.findViewById(R.id.tvError);
      if (tvError == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a FrameLayout, even when all
      // three children were found.
      return new FragmentPatientTasksBinding((FrameLayout) rootView, lvPatientTasks, pbLoading,
          tvError);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
