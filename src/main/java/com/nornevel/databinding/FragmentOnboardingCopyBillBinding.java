/*
 * Binds the copy-bill onboarding layout, whose root is a FrameLayout, to typed fields for three
 * text views and an image view. inflate creates the view tree detached and forwards it to bind.
 * bind checks for the four required views in declaration order and only then builds the holder, so
 * the fields are never null once it exists.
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

public final class FragmentOnboardingCopyBillBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView dontHaveButton;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView takePictureButton;

  @NonNull
  public final TextView textView2;

  private FragmentOnboardingCopyBillBinding(@NonNull FrameLayout rootView,
      @NonNull TextView dontHaveButton, @NonNull ImageView imageView,
      @NonNull TextView takePictureButton, @NonNull TextView textView2) {
    this.rootView = rootView;
    this.dontHaveButton = dontHaveButton;
    this.imageView = imageView;
    this.takePictureButton = takePictureButton;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingCopyBillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingCopyBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes root's layout parameters. Attachment is done by the
    // addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_onboarding_copy_bill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingCopyBillBinding bind(@NonNull View rootView) {
    // Builds the binding, or reports the first required view that is missing.
    String missingId;
    // A null lookup stores the field name and jumps past the return to the throw. Checks run
    // dontHaveButton, imageView, takePictureButton, then textView2, so the first absent view in
    // that order is the one named.
    missingId: {
      TextView dontHaveButton = rootView.findViewById(R.id.dontHaveButton);
      if (dontHaveButton == null) {
        missingId = "dontHaveButton";
        break missingId;
      }
      ImageView imageView = rootView.findViewById(R.id.imageView);
      if (imageView == null) {
        missingId = "imageView";
        break missingId;
      }
      TextView takePictureButton = rootView.findViewById(R.id.takePictureButton);
      if (takePictureButton == null) {
        missingId = "takePictureButton";
        break missingId;
      }
      TextView textView2 = rootView.findViewById(R.id.textView2);
      if (textView2 == null) {
        missingId = "textView2";
        break missingId;
      }
      // rootView must be a FrameLayout, or this cast throws ClassCastException.
      return new FragmentOnboardingCopyBillBinding((FrameLayout) rootView, dontHaveButton,
          imageView, takePictureButton, textView2);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
