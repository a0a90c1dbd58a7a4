/*
 * Binds the business-info onboarding layout to typed fields: three text views, five validation
 * fields and one validation view group, all under a LinearLayout root. inflate builds the tree and
 * passes it to bind, and bind can also be called on a tree inflated elsewhere. bind looks up the
 * nine views one by one and constructs the holder only when all are present, so every public field
 * is non-null for the binding's lifetime.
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
import com.nornevel.common.view.ValidationField;
import com.nornevel.common.view.ValidationViewGroup;

public final class FragmentOnboardingBusinessInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView nextStepButton;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final ValidationField vfBusinessName;

  @NonNull
  public final ValidationField vfCity;

  @NonNull
  public final ValidationField vfState;

  @NonNull
  public final ValidationField vfStreet;

  @NonNull
  public final ValidationField vfZip;

  @NonNull
  public final ValidationViewGroup vvgBusinessInfo;

  /**
   * Private, so instances come only from bind after every view has been found.
   */
  private FragmentOnboardingBusinessInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView nextStepButton, @NonNull TextView textView2, @NonNull TextView textView3,
      @NonNull ValidationField vfBusinessName, @NonNull ValidationField vfCity,
      @NonNull ValidationField vfState, @NonNull ValidationField vfStreet,
      @NonNull ValidationField vfZip, @NonNull ValidationViewGroup vvgBusinessInfo) {
    this.rootView = rootView;
    this.nextStepButton = nextStepButton;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.vfBusinessName = vfBusinessName;
    this.vfCity = vfCity;
    this.vfState = vfState;
    this.vfStreet = vfStreet;
    this.vfZip = vfZip;
    this.vvgBusinessInfo = vvgBusinessInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingBusinessInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root is detached and the caller must add it
    // to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingBusinessInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When parent is non-null it only supplies layout
    // parameters for root, and any attachment is done by the addView below.
    View root = inflater.inflate(R.layout.fragment_onboarding_business_info, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingBusinessInfoBinding bind(@NonNull View rootView) {
    // Builds the binding, or reports the first required view that is missing.
    String missingId;
    // Each lookup that returns null records its field name and breaks out of this block to the
    // throw. Reaching the return means all nine views were found.
    missingId: {
      // findViewById searches rootView and its descendants, so these views may sit at any depth.
      TextView nextStepButton = rootView.findViewById(R.id.nextStepButton);
      if (nextStepButton == null) {
        missingId = "nextStepButton";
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
      ValidationField vfBusinessName = rootView.findViewById(R.id.vfBusinessName);
      if (vfBusinessName == null) {
        missingId = "vfBusinessName";
        break missingId;
      }
      ValidationField vfCity = rootView.findViewById(R.id.vfCity);
      if (vfCity == null) {
        missingId = "vfCity";
        break missingId;
      }
      ValidationField vfState = rootView.findViewById(R.id.vfState);
      if (vfState == null) {
        missingId = "vfState";
        break missingId;
      }
      ValidationField vfStreet = rootView.findViewById(R.id.vfStreet);
      if (vfStreet == null) {
        missingId = "vfStreet";
        break missingId;
      }
      ValidationField vfZip = rootView.findViewById(R.id.vfZip);
      if (vfZip == null) {
        missingId = "vfZip";
        break missingId;
      }
      ValidationViewGroup vvgBusinessInfo = rootView.findViewById(R.id.vvgBusinessInfo);
      if (vvgBusinessInfo == null) {
        missingId = "vvgBusinessInfo";
        break missingId;
      }
      // rootView is cast to LinearLayout, so binding a tree whose root is another type throws
      // ClassCastException.
      return new FragmentOnboardingBusinessInfoBinding((LinearLayout) rootView, nextStepButton,
          textView2, textView3, vfBusinessName, vfCity, vfState, vfStreet, vfZip, vvgBusinessInfo);
    }
    // Only the first missing id is reported. For example, if both vfCity and vfZip are absent, the
    // message names vfCity because it is checked earlier.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
