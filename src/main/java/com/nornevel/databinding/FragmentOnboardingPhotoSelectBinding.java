/*
 * Binds the photo-select onboarding layout to typed fields: a FrameLayout container and three text
 * views, all under a LinearLayout root. inflate builds the tree detached and hands it to bind,
 * which can also bind an existing tree. bind checks each required view and only then builds the
 * holder, so no field is null once it exists.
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
import com.nornevel.common.view.TextView;

public final class FragmentOnboardingPhotoSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The container view, bound from the resource id fragment_container.
   */
  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final TextView nextStepButton;

  @NonNull
  public final TextView remindText;

  @NonNull
  public final TextView tvInfoText;

  private FragmentOnboardingPhotoSelectBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull TextView nextStepButton,
      @NonNull TextView remindText, @NonNull TextView tvInfoText) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.nextStepButton = nextStepButton;
    this.remindText = remindText;
    this.tvInfoText = tvInfoText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingPhotoSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingPhotoSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout parameters. Attachment happens in the
    // addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_onboarding_photo_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingPhotoSelectBinding bind(@NonNull View rootView) {
    // Builds the binding, or reports the first required view that is missing.
    String missingId;
    missingId: {
      // The error message uses the field name fragmentContainer, not the resource name
      // fragment_container, so search the layout for fragment_container when this check fails.
      FrameLayout fragmentContainer = rootView.findViewById(R.id.fragment_container);
      if (fragmentContainer == null) {
        missingId = "fragmentContainer";
        break missingId;
      }
      TextView nextStepButton = rootView.findViewById(R.id.nextStepButton);
      if (nextStepButton == null) {
        missingId = "nextStepButton";
        break missingId;
      }
      TextView remindText = rootView.findViewById(R.id.remindText);
      if (remindText == null) {
        missingId = "remindText";
        break missingId;
      }
      // Checks run in field order, so the first missing view is the one reported and later ones
      // are not looked up.
      TextView tvInfoText = rootView.findViewById(R.id.tvInfoText);
      if (tvInfoText == null) {
        missingId = "tvInfoText";
        break missingId;
      }
      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentOnboardingPhotoSelectBinding((LinearLayout) rootView, fragmentContainer,
          nextStepButton, remindText, tvInfoText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
