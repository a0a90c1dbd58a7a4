/*
 * Inflates or wraps fragment_voicemail_override and exposes five views under a FrameLayout root:
 * an AudioBar, a LinearLayout, a SettingsToggleView and two project TextViews. inflate builds the
 * tree and hands it to bind, which looks up each ID in field order and throws NullPointerException
 * naming the first field it cannot find. The private constructor runs only once all five are
 * present.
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
import com.nornevel.common.view.AudioBar;
import com.nornevel.common.view.TextView;

public final class FragmentVoicemailOverrideBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AudioBar audioPlayer;

  @NonNull
  public final LinearLayout llSelectGreeting;

  @NonNull
  public final SettingsToggleView stvVoicemailOverride;

  @NonNull
  public final TextView tvCurrentRecordingLabel;

  @NonNull
  public final TextView tvMediaName;

  /**
   * Private, so bind is the only path to an instance and each field is non-null.
   */
  private FragmentVoicemailOverrideBinding(@NonNull FrameLayout rootView,
      @NonNull AudioBar audioPlayer, @NonNull LinearLayout llSelectGreeting,
      @NonNull SettingsToggleView stvVoicemailOverride,
      @NonNull TextView tvCurrentRecordingLabel, @NonNull TextView tvMediaName) {
    this.rootView = rootView;
    this.audioPlayer = audioPlayer;
    this.llSelectGreeting = llSelectGreeting;
    this.stvVoicemailOverride = stvVoicemailOverride;
    this.tvCurrentRecordingLabel = tvCurrentRecordingLabel;
    this.tvMediaName = tvMediaName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVoicemailOverrideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVoicemailOverrideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the inflated root rather than parent; the root joins parent
    // through addView only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_voicemail_override, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVoicemailOverrideBinding bind(@NonNull View rootView) {
    // Each lookup records its field name so a missing view can be reported.
    String missingId;
    missingId: {
      missingId = "audioPlayer";
      // The resource IDs here are camel-case, so the reported field name and the ID text are the
      // same, unlike the underscore IDs in other layouts.
      AudioBar audioPlayer = rootView.findViewById(R.id.audioPlayer);
      if (audioPlayer == null) {
        break missingId;
      }

      missingId = "llSelectGreeting";
      LinearLayout llSelectGreeting = rootView.findViewById(R.id.llSelectGreeting);
      if (llSelectGreeting == null) {
        break missingId;
      }

      missingId = "stvVoicemailOverride";
      SettingsToggleView stvVoicemailOverride = rootView.findViewById(R.id.stvVoicemailOverride);
      if (stvVoicemailOverride == null) {
        break missingId;
      }

      missingId = "tvCurrentRecordingLabel";
      TextView tvCurrentRecordingLabel = rootView.findViewById(R.id.tvCurrentRecordingLabel);
      if (tvCurrentRecordingLabel == null) {
        break missingId;
      }

      missingId = "tvMediaName";
      TextView tvMediaName = rootView.findViewById(R.id.tvMediaName);
      if (tvMediaName == null) {
        break missingId;
      }

      // Throws ClassCastException unless bind received the FrameLayout root itself.
      return new FragmentVoicemailOverrideBinding((FrameLayout) rootView, audioPlayer,
          llSelectGreeting, stvVoicemailOverride, tvCurrentRecordingLabel, tvMediaName);
    }
    // If llSelectGreeting is absent, the AudioBar lookup has already passed and the message reads
    // "Missing required view with ID: llSelectGreeting".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
