/*
 * Binds the onboarding numbers layout to typed fields: a next-step text view, a ListView and two
 * further text views, all under a LinearLayout root. inflate creates the tree detached, optionally
 * adds it to a parent, and passes it to bind. bind verifies each required view before constructing
 * the holder, so every field is non-null afterwards.
 */
package com.nornevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nornevel.R;
import com.nornevel.common.view.TextView;

public final class FragmentOnboardingNumbersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView nextStepButton;

  @NonNull
  public final ListView phoneNumbersListView;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView7;

  private FragmentOnboardingNumbersBinding(@NonNull LinearLayout rootView,
      @NonNull TextView nextStepButton, @NonNull ListView phoneNumbersListView,
      @NonNull TextView textView5, @NonNull TextView textView7) {
    this.rootView = rootView;
    this.nextStepButton = nextStepButton;
    this.phoneNumbersListView = phoneNumbersListView;
    this.textView5 = textView5;
    this.textView7 = textView7;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingNumbersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingNumbersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets it supply layout parameters without adding root.
    // The addView below does the attaching, and it throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.fragment_onboarding_numbers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingNumbersBinding bind(@NonNull View rootView) {
    // Builds the binding, or reports the first required view that is missing.
    String missingId;
    // Lookups run in field order. The first one that returns null records its name and breaks to
    // the throw, so later views are not looked up.
    missingId: {
      TextView nextStepButton = rootView.findViewById(R.id.nextStepButton);
      if (nextStepButton == null) {
        missingId = "nextStepButton";
        break missingId;
      }
      ListView phoneNumbersListView = rootView.findViewById(R.id.phoneNumbersListView);
      if (phoneNumbersListView == null) {
        missingId = "phoneNumbersListView";
        break missingId;
      }
      TextView textView5 = rootView.findViewById(R.id.textView5);
      if (textView5 == null) {
        missingId = "textView5";
        break missingId;
      }
      TextView textView7 = rootView.findViewById(R.id.textView7);
      if (textView7 == null) {
        missingId = "textView7";
        break missingId;
      }
      // The cast requires rootView to be a LinearLayout; a root of any other type throws
      // ClassCastException.
      return new FragmentOnboardingNumbersBinding((LinearLayout) rootView, nextStepButton,
          phoneNumbersListView, textView5, textView7);
    }
    // For example, a tree lacking phoneNumbersListView yields the message "Missing required view
    // with ID: phoneNumbersListView".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
