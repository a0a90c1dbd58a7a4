/*
 * Binds the onboarding success layout, rooted in a FrameLayout, to typed fields for an image view
 * and three text views. inflate creates the tree detached and hands it to bind. bind verifies all
 * four views in field order before building the holder, so every field is non-null once it exists.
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

public final class FragmentOnboardingSuccessBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView soundsGoodButton;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  /**
   * Private, so instances come only from bind after all lookups succeed.
   */
  private FragmentOnboardingSuccessBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imageView, @NonNull TextView soundsGoodButton,
      @NonNull TextView textView2, @NonNull TextView textView3) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.soundsGoodButton = soundsGoodButton;
    this.textView2 = textView2;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters for root. The addView below attaches it and
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_onboarding_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingSuccessBinding bind(@NonNull View rootView) {
    // Builds the binding, or reports the first required view that is missing.
    String missingId;
    // Each null lookup stores its field name and exits the block to the throw, so only the first
    // missing view in field order is reported.
    missingId: {
      ImageView imageView = rootView.findViewById(R.id.imageView);
      if (imageView == null) {
        missingId = "imageView";
        break missingId;
      }
      TextView soundsGoodButton = rootView.findViewById(R.id.soundsGoodButton);
      if (soundsGoodButton == null) {
        missingId = "soundsGoodButton";
        break missingId;
      }
      TextView textView2 = rootView.findViewById(R.id.textView2);
      if (textView2 == null) {
        missingId = "textView2";
        break missingId;
      }
      TextView textView3 = rootView.findViewById(R.id.textView3);
      if (textView3 == null) {
        missingId = "textView3";
        break missingId;
      }
      // The cast requires a FrameLayout root; a root of any other type throws ClassCastException.
      return new FragmentOnboardingSuccessBinding((FrameLayout) rootView, imageView,
          soundsGoodButton, textView2, textView3);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
