/*
 * Holds typed references to the onboarding terms layout: its root FrameLayout, two checkboxes and
 * four text views. Both inflate overloads end in bind, which looks up every child by resource ID
 * and passes them to the private constructor. bind can also be called directly on a view that is
 * already inflated. After construction the object only returns the stored references and never
 * searches the tree again.
 */
package com.nornevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nornevel.R;
import com.nornevel.common.view.TextView;

public final class FragmentOnboardingTermsBinding implements ViewBinding {
  /**
   * The view given to bind, cast to FrameLayout; getRoot returns it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CheckBox cbEmailUpdates;

  @NonNull
  public final CheckBox cbTerms;

  @NonNull
  public final TextView completeTermsLink;

  @NonNull
  public final TextView submitInfoButton;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  private FragmentOnboardingTermsBinding(@NonNull FrameLayout rootView,
      @NonNull CheckBox cbEmailUpdates, @NonNull CheckBox cbTerms,
      @NonNull TextView completeTermsLink, @NonNull TextView submitInfoButton,
      @NonNull TextView textView2, @NonNull TextView textView3) {
    this.rootView = rootView;
    this.cbEmailUpdates = cbEmailUpdates;
    this.cbTerms = cbTerms;
    this.completeTermsLink = completeTermsLink;
    this.submitInfoButton = submitInfoButton;
    this.textView2 = textView2;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingTermsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the new tree gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because true would make inflate return the parent
    // rather than the new root, and bind needs the root; a non-null parent still supplies layout
    // params.
    View root = inflater.inflate(R.layout.fragment_onboarding_terms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingTermsBinding bind(@NonNull View rootView) {
    String missingId;
    // Each lookup first stores its name in missingId, so a break reports the first view not found.
    // For example, if cbTerms is absent the message ends in cbTerms and the four text views are
    // never searched.
    missingView: {
      missingId = "cbEmailUpdates";
      CheckBox cbEmailUpdates = (CheckBox) rootView.findViewById(R.id.cbEmailUpdates);
      if (cbEmailUpdates == null) {
        break missingView;
      }

      missingId = "cbTerms";
      CheckBox cbTerms = (CheckBox) rootView.findViewById(R.id.cbTerms);
      if (cbTerms == null) {
        break missingView;
      }

      missingId = "completeTermsLink";
      TextView completeTermsLink = (TextView) rootView.findViewById(R.id.completeTermsLink);
      if (completeTermsLink == null) {
        break missingView;
      }

      missingId = "submitInfoButton";
      TextView submitInfoButton = (TextView) rootView.findViewById(R.id.submitInfoButton);
      if (submitInfoButton == null) {
        break missingView;
      }

      missingId = "textView2";
      TextView textView2 = (TextView) rootView.findViewById(R.id.textView2);
      if (textView2 == null) {
        break missingView;
      }

      missingId = "textView3";
      TextView textView3 = (TextView) rootView.findViewById(R.id.textView3);
      if (textView3 == null) {
        break missingView;
      }

      // Reached only when all six lookups returned non-null views; a root that is not a
      // FrameLayout throws ClassCastException here.
      return new FragmentOnboardingTermsBinding((FrameLayout) rootView, cbEmailUpdates, cbTerms,
          completeTermsLink, submitInfoButton, textView2, textView3);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
