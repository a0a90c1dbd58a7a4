/*
 * Binds the onboarding start layout, rooted in a FrameLayout, to typed fields for four text views
 * and an image view. inflate builds the tree detached, optionally adds it to a parent, and passes
 * it to bind, which can also bind an existing tree. bind checks all five views in field order and
 * builds the holder only when each is found, so no field is null afterwards.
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

public final class FragmentOnboardingStartBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView getStartedButton;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView remindMeButton;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  private FragmentOnboardingStartBinding(@NonNull FrameLayout rootView,
      @NonNull TextView getStartedButton, @NonNull ImageView imageView,
      @NonNull TextView remindMeButton, @NonNull TextView textView2, @NonNull TextView textView3) {
    this.rootView = rootView;
    this.getStartedButton = getStartedButton;
    this.imageView = imageView;
    this.remindMeButton = remindMeButton;
    this.textView2 = textView2;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingStartBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root is detached and the caller must add it
    // where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only informs the layout parameters. The addView below does
    // the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_onboarding_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingStartBinding bind(@NonNull View rootView) {
    // Builds the binding, or reports the first required view that is missing.
    String missingId;
    // A null lookup records its field name and breaks to the throw below. For example, a tree
    // without remindMeButton fails with that name even if textView2 is also missing.
    missingId: {
      TextView getStartedButton = rootView.findViewById(R.id.getStartedButton);
      if (getStartedButton == null) {
        missingId = "getStartedButton";
        break missingId;
      }
      ImageView imageView = rootView.findViewById(R.id.imageView);
      if (imageView == null) {
        missingId = "imageView";
        break missingId;
      }
      TextView remindMeButton = rootView.findViewById(R.id.remindMeButton);
      if (remindMeButton == null) {
        missingId = "remindMeButton";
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
      // rootView must be a FrameLayout, or this cast throws ClassCastException.
      return new FragmentOnboardingStartBinding((FrameLayout) rootView, getStartedButton, imageView,
          remindMeButton, textView2, textView3);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
