/*
 * Binds the patient note detail layout: a FrameLayout root holding a note field of the app's own
 * EditText type and a progress bar. bind looks up the note field first, then the progress bar. The
 * object is built only if both are found, and the inflate overloads both reach it through bind.
 */
package com.nornevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nornevel.R;
import com.nornevel.common.view.EditText;

public final class FragmentPatientNoteDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is com.nornevel.common.view.EditText, not android.widget.EditText; the cast in bind
   * throws ClassCastException if the view under etNote is not that class.
   */
  @NonNull
  public final EditText etNote;

  @NonNull
  public final ProgressBar pbProgress;

  private FragmentPatientNoteDetailBinding(@NonNull FrameLayout rootView, @NonNull EditText etNote,
      @NonNull ProgressBar pbProgress) {
    this.rootView = rootView;
    this.etNote = etNote;
    this.pbProgress = pbProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPatientNoteDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPatientNoteDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflated root as the return value; the parent is added to by
    // addView only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_patient_note_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPatientNoteDetailBinding bind(@NonNull View rootView) {
    String missingId;
    missingView: {
      // Order matters for error messages: a layout missing both views reports etNote, because the
      // search stops at the first failure.
      missingId = "etNote";
      EditText etNote = (EditText) rootView.findViewById(R.id.etNote);
      if (etNote == null) {
        break missingView;
      }

      missingId = "pbProgress";
      ProgressBar pbProgress = (ProgressBar) rootView.findViewById(R.id.pbProgress);
      if (pbProgress == null) {
        break missingView;
      }

      // Both children were found; the root is cast to FrameLayout at this point.
      return new FragmentPatientNoteDetailBinding((FrameLayout) rootView, etNote, pbProgress);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
