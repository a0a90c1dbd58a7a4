/*
 * Binds the provider onboarding layout to typed fields: a nested LinearLayout, three text views,
 * five validation fields and a validation view group, all under a LinearLayout root. inflate
 * creates the tree detached, attaches it only on request, and hands it to bind; bind can also bind
 * a tree inflated elsewhere. bind looks up all ten views in field order and constructs the holder
 * only when each one is found, so every public field is non-null for the binding's lifetime.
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

public final class FragmentOnboardingProviderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested LinearLayout inside the root, looked up by id like the other views rather than taken
   * from rootView.
   */
  @NonNull
  public final LinearLayout llSavedTimeMessage;

  @NonNull
  public final TextView nextStepButton;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView tvPinLabel;

  @NonNull
  public final ValidationField vfAccountNumber;

  @NonNull
  public final ValidationField vfAuthUserFirst;

  @NonNull
  public final ValidationField vfAuthUserLast;

  @NonNull
  public final ValidationField vfPin;

  @NonNull
  public final ValidationField vfProviderName;

  @NonNull
  public final ValidationViewGroup vvgProviderInfo;

  /**
   * Private, so the only way to obtain an instance is through bind, after all ten lookups have
   * succeeded.
   */
  private FragmentOnboardingProviderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llSavedTimeMessage, @NonNull TextView nextStepButton,
      @NonNull TextView textView2, @NonNull TextView tvPinLabel,
      @NonNull ValidationField vfAccountNumber, @NonNull ValidationField vfAuthUserFirst,
      @NonNull ValidationField vfAuthUserLast, @NonNull ValidationField vfPin,
      @NonNull ValidationField vfProviderName, @NonNull ValidationViewGroup vvgProviderInfo) {
    this.rootView = rootView;
    this.llSavedTimeMessage = llSavedTimeMessage;
    this.nextStepButton = nextStepButton;
    this.textView2 = textView2;
    this.tvPinLabel = tvPinLabel;
    this.vfAccountNumber = vfAccountNumber;
    this.vfAuthUserFirst = vfAuthUserFirst;
    this.vfAuthUserLast = vfAuthUserLast;
    this.vfPin = vfPin;
    this.vfProviderName = vfProviderName;
    this.vvgProviderInfo = vvgProviderInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingProviderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the caller receives a detached root and must add
    // it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingProviderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the parent only supplies layout parameters for root. The attaching
    // is done by addView below.
    View root = inflater.inflate(R.layout.fragment_onboarding_provider, parent, false);
    // If attachToParent is true and parent is null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingProviderBinding bind(@NonNull View rootView) {
    // Builds the binding, or reports the first required view that is missing.
    String missingId;
    // Each failed lookup records its field name and breaks out of this labeled block to the throw.
    // Falling through to the return means all ten views were found.
    missingId: {
      // findViewById searches rootView and all its descendants, so these views may be nested at
      // any depth.
      LinearLayout llSavedTimeMessage = rootView.findViewById(R.id.llSavedTimeMessage);
      if (llSavedTimeMessage == null) {
        missingId = "llSavedTimeMessage";
        break missingId;
      }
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
      TextView tvPinLabel = rootView.findViewById(R.id.tvPinLabel);
      if (tvPinLabel == null) {
        missingId = "tvPinLabel";
        break missingId;
      }
      ValidationField vfAccountNumber = rootView.findViewById(R.id.vfAccountNumber);
      if (vfAccountNumber == null) {
        missingId = "vfAccountNumber";
        break missingId;
      }
      ValidationField vfAuthUserFirst = rootView.findViewById(R.id.vfAuthUserFirst);
      if (vfAuthUserFirst == null) {
        missingId = "vfAuthUserFirst";
        break missingId;
      }
      ValidationField vfAuthUserLast = rootView.findViewById(R.id.vfAuthUserLast);
      if (vfAuthUserLast == null) {
        missingId = "vfAuthUserLast";
        break missingId;
      }
      ValidationField vfPin = rootView.findViewById(R.id.vfPin);
      if (vfPin == null) {
        missingId = "vfPin";
        break missingId;
      }
      ValidationField vfProviderName = rootView.findViewById(R.id.vfProviderName);
      if (vfProviderName == null) {
        missingId = "vfProviderName";
        break missingId;
      }
      ValidationViewGroup vvgProviderInfo = rootView.findViewById(R.id.vvgProviderInfo);
      if (vvgProviderInfo == null) {
        missingId = "vvgProviderInfo";
        break missingId;
      }
      // The cast requires rootView to be a LinearLayout; a root of any other type throws
      // ClassCastException.
      return new FragmentOnboardingProviderBinding((LinearLayout) rootView, llSavedTimeMessage,
          nextStepButton, textView2, tvPinLabel, vfAccountNumber, vfAuthUserFirst, vfAuthUserLast,
          vfPin, vfProviderName, vvgProviderInfo);
    }
    // Only the first missing view is named. For example, if vfPin and vvgProviderInfo are both
    // absent, the message names vfPin, since it is checked first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
