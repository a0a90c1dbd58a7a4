/*
 * Wraps the view_setting layout, whose root is a LinearLayout, so callers get typed references to
 * its seven child views instead of looking them up by id. Both inflate overloads build the view
 * tree and pass its root to bind. bind finds each child and builds the binding only when every
 * lookup succeeds. All references are final and are set once, in the private constructor.
 */
package com.nornevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nornevel.R;
import com.nornevel.apps.settings.view.SettingsToggleView;
import com.nornevel.common.view.TextView;

public final class ViewSettingBinding implements ViewBinding {
  /**
   * Private and handed out only through getRoot, already typed as LinearLayout so callers need no
   * cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView editButton;

  @NonNull
  public final LinearLayout llButtons;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final FrameLayout pbProgress;

  @NonNull
  public final SettingsToggleView switchView;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private ViewSettingBinding(@NonNull LinearLayout rootView, @NonNull TextView editButton,
      @NonNull LinearLayout llButtons, @NonNull LinearLayout llContainer,
      @NonNull FrameLayout pbProgress, @NonNull SettingsToggleView switchView,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.editButton = editButton;
    this.llButtons = llButtons;
    this.llContainer = llContainer;
    this.pbProgress = pbProgress;
    this.switchView = switchView;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the root gets no parent layout parameters and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the root's layout parameters match it, and attachment is done by
    // the step below. When attachToParent is true, parent must be non-null because addView is
    // called on it.
    View root = inflater.inflate(R.layout.view_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSettingBinding bind(@NonNull View rootView) {
    // Each view's name is recorded before its lookup so a missing one can be reported.
    int id;
    String missingId;
    missingId: {
      // Lookups run in field order and stop at the first miss. For example, if editButton is found
      // but llButtons is not, the block is left with missingId set to "llButtons" and editButton
      // is discarded.
      id = R.id.editButton;
      missingId = "editButton";
      TextView editButton = rootView.findViewById(id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.llButtons;
      missingId = "llButtons";
      LinearLayout llButtons = rootView.findViewById(id);
      if (llButtons == null) {
        break missingId;
      }

      id = R.id.llContainer;
      missingId = "llContainer";
      LinearLayout llContainer = rootView.findViewById(id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.pbProgress;
      missingId = "pbProgress";
      FrameLayout pbProgress = rootView.findViewById(id);
      if (pbProgress == null) {
        break missingId;
      }

      id = R.id.switchView;
      missingId = "switchView";
      SettingsToggleView switchView = rootView.findViewById(id);
      if (switchView == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      missingId = "tvSubtitle";
      TextView tvSubtitle = rootView.findViewById(id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Every lookup has succeeded here, but the cast still requires the root passed in to be a
      // LinearLayout, otherwise ClassCastException is thrown.
      return new ViewSettingBinding((LinearLayout) rootView, editButton, llButtons, llContainer,
          pbProgress, switchView, tvSubtitle, tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
