/*
 * Wraps the views of the dialog_quickfill layout in one object, so callers reach them as typed
 * fields instead of repeating ID lookups. Both inflate overloads build the view tree and hand its
 * root to bind. bind looks up nine child views in a fixed order and fails on the first one that is
 * absent; otherwise it passes all of them to the private constructor. The object holds nothing but
 * these view references.
 */
package com.nornevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.nornevel.R;

public final class DialogQuickfillBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up by R.id.iv_profile, but a failure message names it by this field name rather than
   * the resource ID.
   */
  @NonNull
  public final RoundedImageView ivProfile;

  @NonNull
  public final Button notePositiveAction;

  @NonNull
  public final EditText notesEt;

  @NonNull
  public final LinearLayout patientDetail;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView removeAction;

  /**
   * Uses the app's own TextView class, while removeAction above is the platform TextView. If the
   * layout declares a different view class under this ID, the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final com.nornevel.common.view.TextView tvPatientName;

  @NonNull
  public final com.nornevel.common.view.TextView tvQuickPatientInfo;

  @NonNull
  public final LinearLayout untextableLayout;

  private DialogQuickfillBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView ivProfile, @NonNull Button notePositiveAction,
      @NonNull EditText notesEt, @NonNull LinearLayout patientDetail,
      @NonNull ProgressBar progressBar, @NonNull TextView removeAction,
      @NonNull com.nornevel.common.view.TextView tvPatientName,
      @NonNull com.nornevel.common.view.TextView tvQuickPatientInfo,
      @NonNull LinearLayout untextableLayout) {
    this.rootView = rootView;
    this.ivProfile = ivProfile;
    this.notePositiveAction = notePositiveAction;
    this.notesEt = notesEt;
    this.patientDetail = patientDetail;
    this.progressBar = progressBar;
    this.removeAction = removeAction;
    this.tvPatientName = tvPatientName;
    this.tvQuickPatientInfo = tvQuickPatientInfo;
    this.untextableLayout = untextableLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogQuickfillBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the inflater has no container to derive layout params from, and the
    // root's layout attributes in the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogQuickfillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params suited to it, and false keeps the
    // inflater from attaching. The step below attaches instead, which needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_quickfill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQuickfillBinding bind(@NonNull View rootView) {
    // Each lookup records its view name so a missing view can be reported after the block.
    String missingId;
    // A null lookup breaks out of this labeled block to the throw below, with missingId holding
    // the name just set. For example, if iv_profile is found but notePositiveAction is not, the
    // message ends in notePositiveAction and the later views are never looked up.
    missingId: {
      missingId = "ivProfile";
      RoundedImageView ivProfile = rootView.findViewById(R.id.iv_profile);
      if (ivProfile == null) {
        break missingId;
      }

      missingId = "notePositiveAction";
      Button notePositiveAction = rootView.findViewById(R.id.notePositiveAction);
      if (notePositiveAction == null) {
        break missingId;
      }

      missingId = "notesEt";
      EditText notesEt = rootView.findViewById(R.id.notesEt);
      if (notesEt == null) {
        break missingId;
      }

      missingId = "patientDetail";
      LinearLayout patientDetail = rootView.findViewById(R.id.patientDetail);
      if (patientDetail == null) {
        break missingId;
      }

      missingId = "progressBar";
      ProgressBar progressBar = rootView.findViewById(R.id.progress_bar);
      if (progressBar == null) {
        break missingId;
      }

      missingId = "removeAction";
      TextView removeAction = rootView.findViewById(R.id.removeAction);
      if (removeAction == null) {
        break missingId;
      }

      missingId = "tvPatientName";
      com.nornevel.common.view.TextView tvPatientName = rootView.findViewById(R.id.tvPatientName);
      if (tvPatientName == null) {
        break missingId;
      }

      missingId = "tvQuickPatientInfo";
      com.nornevel.common.view.TextView tvQuickPatientInfo =
          rootView.findViewById(R.id.tvQuickPatientInfo);
      if (tvQuickPatientInfo == null) {
        break missingId;
      }

      missingId = "untextableLayout";
      LinearLayout untextableLayout = rootView.findViewById(R.id.untextableLayout);
      if (untextableLayout == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout, and it runs only after all
      // nine lookups succeed.
      return new DialogQuickfillBinding((ConstraintLayout) rootView, ivProfile, notePositiveAction,
          notesEt, patientDetail, progressBar, removeAction, tvPatientName, tvQuickPatientInfo,
          untextableLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
