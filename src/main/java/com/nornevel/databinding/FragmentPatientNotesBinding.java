/*
 * Binds the patient notes layout, exposing its FrameLayout root, a notes list, a loading progress
 * bar and an error text view. The inflate overloads create the tree and pass its root to bind.
 * bind finds the three children in a fixed order and throws on the first one missing. On success
 * the private constructor stores all four references in final fields.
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

public final class FragmentPatientNotesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found by R.id.lv_patient_notes, while a failure reports the name lvPatientNotes.
   */
  @NonNull
  public final ListView lvPatientNotes;

  @NonNull
  public final ProgressBar pbLoading;

  /**
   * Uses the app's own TextView class from com.nornevel.common.view, so the cast in bind requires
   * that class in the layout.
   */
  @NonNull
  public final TextView tvError;

  private FragmentPatientNotesBinding(@NonNull FrameLayout rootView,
      @NonNull ListView lvPatientNotes, @NonNull ProgressBar pbLoading, @NonNull TextView tvError) {
    this.rootView = rootView;
    this.lvPatientNotes = lvPatientNotes;
    this.pbLoading = pbLoading;
    this.tvError = tvError;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPatientNotesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPatientNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the new root; addView attaches it afterwards when
    // requested.
    View root = inflater.inflate(R.layout.fragment_patient_notes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPatientNotesBinding bind(@NonNull View rootView) {
    String missingId;
    // missingId is set before each lookup, so the exception names the first absent view; with
    // pbLoading missing the message ends in pbLoading and tvError is not searched.
    missingView: {
      missingId = "lvPatientNotes";
      ListView lvPatientNotes = (ListView) rootView.findViewById(R.id.lv_patient_notes);
      if (lvPatientNotes == null) {
        break missingView;
      }

      missingId = "pbLoading";
      ProgressBar pbLoading = (ProgressBar) rootView.findViewById(R.id.pbLoading);
      if (pbLoading == null) {
        break missingView;
      }

      missingId = "tvError";
      TextView tvError = (TextView) rootView.findViewById(R.id.tvError);
      if (tvError == null) {
        break missingView;
      }

      // Runs only when all three lookups succeed; the root is cast to FrameLayout here.
      return new FragmentPatientNotesBinding((FrameLayout) rootView, lvPatientNotes, pbLoading,
          tvError);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
