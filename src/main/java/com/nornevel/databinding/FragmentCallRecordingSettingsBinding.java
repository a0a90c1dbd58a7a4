/*
 * Binds the call-recording settings layout to typed fields: a LinearLayout root with a RadioGroup,
 * four RadioButtons, a subtitle and four titles. inflate creates the tree and passes its root to
 * bind, which looks up ten IDs in alphabetical order of field names and throws on the first one
 * missing. The binding keeps no selection state of its own, so reading or changing the checked
 * option goes through the RadioGroup and RadioButton fields themselves.
 */
package com.nornevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nornevel.R;

public final class FragmentCallRecordingSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton callRecordingSettingBoth;

  @NonNull
  public final RadioButton callRecordingSettingInbound;

  @NonNull
  public final RadioButton callRecordingSettingNone;

  @NonNull
  public final RadioButton callRecordingSettingOutbound;

  /**
   * Held apart from the four RadioButton fields. Any checked-state query or listener goes through
   * this group object.
   */
  @NonNull
  public final RadioGroup callRecordingSettingRadioGroup;

  /**
   * TextView in this file is the platform android.widget class, not the common.view one used in
   * other bindings. A custom subclass still passes, since it extends the platform class.
   */
  @NonNull
  public final TextView subtitle1;

  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView title2;

  @NonNull
  public final TextView title3;

  @NonNull
  public final TextView title4;

  /**
   * Four RadioButtons and five TextViews share types, so swapping same-typed arguments compiles
   * silently. Order must match bind's return call.
   */
  private FragmentCallRecordingSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton callRecordingSettingBoth,
      @NonNull RadioButton callRecordingSettingInbound,
      @NonNull RadioButton callRecordingSettingNone,
      @NonNull RadioButton callRecordingSettingOutbound,
      @NonNull RadioGroup callRecordingSettingRadioGroup, @NonNull TextView subtitle1,
      @NonNull TextView title1, @NonNull TextView title2, @NonNull TextView title3,
      @NonNull TextView title4) {
    this.rootView = rootView;
    this.callRecordingSettingBoth = callRecordingSettingBoth;
    this.callRecordingSettingInbound = callRecordingSettingInbound;
    this.callRecordingSettingNone = callRecordingSettingNone;
    this.callRecordingSettingOutbound = callRecordingSettingOutbound;
    this.callRecordingSettingRadioGroup = callRecordingSettingRadioGroup;
    this.subtitle1 = subtitle1;
    this.title1 = title1;
    this.title2 = title2;
    this.title3 = title3;
    this.title4 = title4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCallRecordingSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the returned root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCallRecordingSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind expects. The parent
    // only shapes layout params and must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_call_recording_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCallRecordingSettingsBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is named in the exception.
    String missingId;
    missingId: {
      // Because order is alphabetical, the four buttons are checked before the group. If a button
      // and the group are both absent, the button is the one named.
      missingId = "callRecordingSettingBoth";
      RadioButton callRecordingSettingBoth = rootView.findViewById(R.id.callRecordingSettingBoth);
      if (callRecordingSettingBoth == null) {
        break missingId;
      }

      missingId = "callRecordingSettingInbound";
      RadioButton callRecordingSettingInbound = rootView.findViewById(R.id.callRecordingSettingInbound);
      if (callRecordingSettingInbound == null) {
        break missingId;
      }

      missingId = "callRecordingSettingNone";
      RadioButton callRecordingSettingNone = rootView.findViewById(R.id.callRecordingSettingNone);
      if (callRecordingSettingNone == null) {
        break missingId;
      }

      missingId = "callRecordingSettingOutbound";
      RadioButton callRecordingSettingOutbound = rootView.findViewById(R.id.callRecordingSettingOutbound);
      if (callRecordingSettingOutbound == null) {
        break missingId;
      }

      missingId = "callRecordingSettingRadioGroup";
      RadioGroup callRecordingSettingRadioGroup = rootView.findViewById(R.id.callRecordingSettingRadioGroup);
      if (callRecordingSettingRadioGroup == null) {
        break missingId;
      }

      missingId = "subtitle1";
      TextView subtitle1 = rootView.findViewById(R.id.subtitle1);
      if (subtitle1 == null) {
        break missingId;
      }

      missingId = "title1";
      TextView title1 = rootView.findViewById(R.id.title1);
      if (title1 == null) {
        break missingId;
      }

      missingId = "title2";
      TextView title2 = rootView.findViewById(R.id.title2);
      if (title2 == null) {
        break missingId;
      }

      missingId = "title3";
      TextView title3 = rootView.findViewById(R.id.title3);
      if (title3 == null) {
        break missingId;
      }

      missingId = "title4";
      TextView title4 = rootView.findViewById(R.id.title4);
      if (title4 == null) {
        break missingId;
      }

      // Throws ClassCastException unless rootView is the LinearLayout at the layout root.
      return new FragmentCallRecordingSettingsBinding((LinearLayout) rootView,
          callRecordingSettingBoth, callRecordingSettingInbound, callRecordingSettingNone,
          callRecordingSettingOutbound, callRecordingSettingRadioGroup, subtitle1, title1, title2,
          title3, title4);
    }
    // For example, if title1 through title3 resolve but title4 is null, the message ends in
    // "title4". That is the last lookup, so every other view was found first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
