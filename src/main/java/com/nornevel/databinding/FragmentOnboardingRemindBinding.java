/*
 * Binds the remind onboarding layout, rooted in a FrameLayout, to typed fields for an image view
 * and two text views. inflate creates the view tree detached and passes it to bind. bind verifies
 * all three views before building the holder, so none of its fields is null.
 */
package com.nornevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nornevel.R;
import com.nornevel.common.view.TextView;

public final class FragmentOnboardingRemindBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView remindText;

  @NonNull
  public final TextView soundsGoodButton;

  /**
   * Private, so instances come only from bind once every lookup has succeeded.
   */
  private FragmentOnboardingRemindBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imageView, @NonNull TextView remindText,
      @NonNull TextView soundsGoodButton) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.remindText = remindText;
    this.soundsGoodButton = soundsGoodButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingRemindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent only supplies layout parameters. Attachment is done by the addView below,
    // which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_onboarding_remind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingRemindBinding bind(@NonNull View rootView) {
    // Builds the binding, or reports the first required view that is missing.
    String missingId;
    // Lookups run imageView, remindText, then soundsGoodButton. The first one that returns null
    // stores its name and breaks to the throw.
    missingId: {
      ImageView imageView = rootView.findViewById(R.id.imageView);
      if (imageView == null) {
        missingId = "imageView";
        break missingId;
      }
      TextView remindText = rootView.findViewById(R.id.remindText);
      if (remindText == null) {
        missingId = "remindText";
        break missingId;
      }
      TextView soundsGoodButton = rootView.findViewById(R.id.soundsGoodButton);
      if (soundsGoodButton == null) {
        missingId = "soundsGoodButton";
        break missingId;
      }
      // The cast requires a FrameLayout root; otherwise it throws ClassCastException.
      return new FragmentOnboardingRemindBinding((FrameLayout) rootView, imageView, remindText,
          soundsGoodButton);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
