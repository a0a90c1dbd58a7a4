/*
 * Binds a layout whose root is a LinearLayout with no child views exposed, so the binding carries
 * only getRoot. The inflate overloads build the view and pass it to bind, which checks for null
 * and casts.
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

public final class MessageAutocompleteSpinnerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private MessageAutocompleteSpinnerBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageAutocompleteSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageAutocompleteSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.message_autocomplete_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageAutocompleteSpinnerBinding bind(@NonNull View rootView) {
    // There are no child IDs to check, so a null root is caught here and reported as
    // NullPointerException with message "rootView"; a root that is not a LinearLayout fails at the
    // cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new MessageAutocompleteSpinnerBinding((LinearLayout) rootView);
  }
}
