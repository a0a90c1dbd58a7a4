/*
 * Wraps the dialog_voicemail_override_no_file layout, whose only looked-up child is the btnOk text
 * view under a LinearLayout root. The path is inflate, optionally attach, then bind, which throws
 * if btnOk is absent.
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
import com.nornevel.common.view.TextView;

public final class DialogVoicemailOverrideNoFileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnOk;

  private DialogVoicemailOverrideNoFileBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnOk) {
    this.rootView = rootView;
    this.btnOk = btnOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVoicemailOverrideNoFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's XML layout attributes are ignored and the caller must attach
    // getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVoicemailOverrideNoFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_voicemail_override_no_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVoicemailOverrideNoFileBinding bind(@NonNull View rootView) {
    String missingId;
    // With one lookup, missingId can only be btnOk when the throw runs. The root must also be a
    // LinearLayout, or the cast below throws ClassCastException.
    missingId: {
      missingId = "btnOk";
      TextView btnOk = rootView.findViewById(R.id.btnOk);
      if (btnOk == null) {
        break missingId;
      }

      return new DialogVoicemailOverrideNoFileBinding((LinearLayout) rootView, btnOk);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
