/*
 * Gives typed access to the views of the fragment_message_setting layout. inflate builds the view
 * tree and passes its root to bind, which looks up two SettingView children and one TextView by
 * ID. bind returns a binding only if all three exist; otherwise it throws. The constructor is
 * private, so every field of an instance is set once and never null.
 */
package com.nornevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nornevel.R;
import com.nornevel.apps.settings.view.SettingView;

public final class FragmentMessageSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * SettingView is a class of this app. The element under this ID must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SettingView automatedToggle;

  @NonNull
  public final TextView labelsTv;

  @NonNull
  public final SettingView readConfirmationsToggle;

  private FragmentMessageSettingBinding(@NonNull LinearLayout rootView,
      @NonNull SettingView automatedToggle, @NonNull TextView labelsTv,
      @NonNull SettingView readConfirmationsToggle) {
    this.rootView = rootView;
    this.automatedToggle = automatedToggle;
    this.labelsTv = labelsTv;
    this.readConfirmationsToggle = readConfirmationsToggle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent argument only supplies layout parameters. Attaching is done separately below,
    // which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_message_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageSettingBinding bind(@NonNull View rootView) {
    // Views are looked up in order; the first missing one is reported by its field name.
    int id;
    String missingName;
    missingId: {
      id = R.id.automatedToggle;
      missingName = "automatedToggle";
      SettingView automatedToggle = rootView.findViewById(id);
      if (automatedToggle == null) {
        break missingId;
      }

      id = R.id.labelsTv;
      missingName = "labelsTv";
      // Uses the platform TextView, unlike the app TextView class used by several other bindings
      // in this package, so the layout element must be assignable to android.widget.TextView.
      TextView labelsTv = rootView.findViewById(id);
      if (labelsTv == null) {
        break missingId;
      }

      id = R.id.readConfirmationsToggle;
      missingName = "readConfirmationsToggle";
      SettingView readConfirmationsToggle = rootView.findViewById(id);
      if (readConfirmationsToggle == null) {
        break missingId;
      }

      return new FragmentMessageSettingBinding((LinearLayout) rootView, automatedToggle, labelsTv,
          readConfirmationsToggle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
