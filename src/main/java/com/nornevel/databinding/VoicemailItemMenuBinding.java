/*
 * Wraps the voicemail_item_menu layout, a RelativeLayout with seven children: an AudioBar, a
 * FrameLayout, four ImageViews and a ProgressBar. The inflate overloads build the tree and call
 * bind. bind finds each child by id in field order and throws, naming the first one missing. A
 * binding exists only when all seven were found, and its fields never change afterwards.
 */
package com.nornevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nornevel.R;
import com.nornevel.common.view.AudioBar;

public final class VoicemailItemMenuBinding implements ViewBinding {
  /**
   * Kept private; getRoot returns it already typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AudioBar audioBar;

  @NonNull
  public final FrameLayout deleteSpinner;

  @NonNull
  public final ImageView ivCall;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivMessage;

  @NonNull
  public final ImageView ivProfile;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Only bind calls this, after all seven lookups have returned non-null views.
   */
  private VoicemailItemMenuBinding(@NonNull RelativeLayout rootView, @NonNull AudioBar audioBar,
      @NonNull FrameLayout deleteSpinner, @NonNull ImageView ivCall, @NonNull ImageView ivDelete,
      @NonNull ImageView ivMessage, @NonNull ImageView ivProfile, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.audioBar = audioBar;
    this.deleteSpinner = deleteSpinner;
    this.ivCall = ivCall;
    this.ivDelete = ivDelete;
    this.ivMessage = ivMessage;
    this.ivProfile = ivProfile;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoicemailItemMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate with a null parent and false, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoicemailItemMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent without attaching, then attaches with addView only if asked.
    // That path requires parent to be non-null.
    View root = inflater.inflate(R.layout.voicemail_item_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoicemailItemMenuBinding bind(@NonNull View rootView) {
    // Each view's name is recorded before its lookup so a missing one can be reported.
    int id;
    String missingId;
    missingId: {
      id = R.id.audioBar;
      missingId = "audioBar";
      AudioBar audioBar = rootView.findViewById(id);
      if (audioBar == null) {
        break missingId;
      }

      id = R.id.deleteSpinner;
      missingId = "deleteSpinner";
      FrameLayout deleteSpinner = rootView.findViewById(id);
      if (deleteSpinner == null) {
        break missingId;
      }

      id = R.id.ivCall;
      missingId = "ivCall";
      ImageView ivCall = rootView.findViewById(id);
      if (ivCall == null) {
        break missingId;
      }

      id = R.id.ivDelete;
      missingId = "ivDelete";
      ImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ivMessage;
      missingId = "ivMessage";
      ImageView ivMessage = rootView.findViewById(id);
      if (ivMessage == null) {
        break missingId;
      }

      // ivProfile here is a plain ImageView, while VoicemailItemBinding has a field of the same
      // name typed RoundedImageView; the two bindings type it differently.
      id = R.id.ivProfile;
      missingId = "ivProfile";
      ImageView ivProfile = rootView.findViewById(id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.progressBar;
      missingId = "progressBar";
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast, and a different root type throws
      // ClassCastException even though every child was found.
      return new VoicemailItemMenuBinding((RelativeLayout) rootView, audioBar, deleteSpinner, ivCall,
          ivDelete, ivMessage, ivProfile, progressBar);
    }
    // If deleteSpinner were absent, for example, the message would read "Missing required view
    // with ID: deleteSpinner" and the lookups from ivCall onward would not run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
