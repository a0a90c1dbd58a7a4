/*
 * Binds the dialog_string_selection layout: cancel and confirm texts, a selection list, a progress
 * bar and a title inside a FrameLayout root. Inflation goes through bind, which checks each of the
 * five IDs in order and throws on the first missing one, so a returned instance always has every
 * field set. List contents and progress visibility are left to the caller.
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

public final class DialogStringSelectionBinding implements ViewBinding {
  /**
   * Typed as FrameLayout because bind casts the root to it, and getRoot returns this narrower
   * type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final ListView lvSelections;

  @NonNull
  public final ProgressBar pbCreating;

  @NonNull
  public final TextView tvTitle;

  private DialogStringSelectionBinding(@NonNull FrameLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnConfirm, @NonNull ListView lvSelections,
      @NonNull ProgressBar pbCreating, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.lvSelections = lvSelections;
    this.pbCreating = pbCreating;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStringSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout attributes from the XML are not applied and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStringSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached manually after inflation, so bind receives the FrameLayout itself. A
    // null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.dialog_string_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStringSelectionBinding bind(@NonNull View rootView) {
    // Each lookup records its view name so a missing view can be reported after the block.
    String missingId;
    // If lvSelections is missing, for example, the block exits right after btnCancel and
    // btnConfirm were found, and the message ends in lvSelections.
    missingId: {
      missingId = "btnCancel";
      TextView btnCancel = rootView.findViewById(R.id.btnCancel);
      if (btnCancel == null) {
        break missingId;
      }

      missingId = "btnConfirm";
      TextView btnConfirm = rootView.findViewById(R.id.btnConfirm);
      if (btnConfirm == null) {
        break missingId;
      }

      missingId = "lvSelections";
      ListView lvSelections = rootView.findViewById(R.id.lvSelections);
      if (lvSelections == null) {
        break missingId;
      }

      missingId = "pbCreating";
      ProgressBar pbCreating = rootView.findViewById(R.id.pbCreating);
      if (pbCreating == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogStringSelectionBinding((FrameLayout) rootView, btnCancel, btnConfirm,
          lvSelections, pbCreating, tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
