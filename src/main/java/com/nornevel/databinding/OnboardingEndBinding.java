/*
 * Binds the onboarding end layout, a LinearLayout root with no child views exposed, so the binding
 * only wraps getRoot. inflate passes the new view to bind, which rejects null and casts it.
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

public final class OnboardingEndBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private OnboardingEndBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingEndBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only supplies layout params; attachToParent true needs a non-null parent
    // for addView.
    View root = inflater.inflate(R.layout.onboarding_end, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingEndBinding bind(@NonNull View rootView) {
    // No children are looked up, so a null root is reported here as NullPointerException with
    // message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new OnboardingEndBinding((LinearLayout) rootView);
  }
}
