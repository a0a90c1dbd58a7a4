/*
 * Binds the dialog_media_editor layout to seven views under a LinearLayout root. These are an
 * AudioBar, an EditText for the media name, three button-style TextViews and two status labels,
 * all of project view classes. inflate creates the tree and calls bind. bind looks up each ID in
 * order and fails with a NullPointerException naming the first absent field. After construction
 * every field refers to a view inside getRoot's tree.
 */
package com.nornevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nornevel.R;
import com.nornevel.common.view.AudioBar;
import com.nornevel.common.view.EditText;
import com.nornevel.common.view.TextView;

public final class DialogMediaEditorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the project's AudioBar, so the layout must declare that class or a subclass at this
   * ID, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AudioBar audioPlayer;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnRecord;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final EditText etMediaName;

  @NonNull
  public final TextView tvRecordingStatus;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so its only caller is bind, which has already confirmed every argument is non-null
   * and of the declared class.
   */
  private DialogMediaEditorBinding(@NonNull LinearLayout rootView, @NonNull AudioBar audioPlayer,
      @NonNull TextView btnCancel, @NonNull TextView btnRecord, @NonNull TextView btnSave,
      @NonNull EditText etMediaName, @NonNull TextView tvRecordingStatus,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.audioPlayer = audioPlayer;
    this.btnCancel = btnCancel;
    this.btnRecord = btnRecord;
    this.btnSave = btnSave;
    this.etMediaName = etMediaName;
    this.tvRecordingStatus = tvRecordingStatus;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMediaEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMediaEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so bind receives the layout's root. With attachToParent
    // true, a null parent causes a NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_media_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMediaEditorBinding bind(@NonNull View rootView) {
    // The name of each required view is recorded before its lookup so a failed lookup can report it.
    String missingId;
    missingId: {
      // The search order follows the field order. For example, if both btnSave and tvTitle are
      // absent, the four lookups before btnSave succeed and the exception reads Missing required
      // view with ID: btnSave.
      missingId = "audioPlayer";
      AudioBar audioPlayer = rootView.findViewById(R.id.audioPlayer);
      if (audioPlayer == null) {
        break missingId;
      }

      missingId = "btnCancel";
      TextView btnCancel = rootView.findViewById(R.id.btnCancel);
      if (btnCancel == null) {
        break missingId;
      }

      missingId = "btnRecord";
      TextView btnRecord = rootView.findViewById(R.id.btnRecord);
      if (btnRecord == null) {
        break missingId;
      }

      missingId = "btnSave";
      TextView btnSave = rootView.findViewById(R.id.btnSave);
      if (btnSave == null) {
        break missingId;
      }

      missingId = "etMediaName";
      // Uses the project's EditText, not the platform widget, so the view at etMediaName must be
      // of that class.
      EditText etMediaName = rootView.findViewById(R.id.etMediaName);
      if (etMediaName == null) {
        break missingId;
      }

      missingId = "tvRecordingStatus";
      TextView tvRecordingStatus = rootView.findViewById(R.id.tvRecordingStatus);
      if (tvRecordingStatus == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }

      // The LinearLayout cast is checked last; a different root type fails here with
      // ClassCastException after all lookups pass.
      return new DialogMediaEditorBinding((LinearLayout) rootView, audioPlayer, btnCancel, btnRecord,
          btnSave, etMediaName, tvRecordingStatus, tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
