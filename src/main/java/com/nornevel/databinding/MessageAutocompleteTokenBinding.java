/*
 * Binds a layout whose root itself is the app's TextView, with no children exposed, so getRoot
 * returns that TextView directly. inflate passes the result to bind, which rejects a null root
 * before casting.
 */
package com.nornevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nornevel.R;
import com.nornevel.common.view.TextView;

public final class MessageAutocompleteTokenBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private MessageAutocompleteTokenBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageAutocompleteTokenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageAutocompleteTokenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below, so the inflater gets false and parent only supplies
    // layout params; attaching with a null parent fails there.
    View root = inflater.inflate(R.layout.message_autocomplete_token, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageAutocompleteTokenBinding bind(@NonNull View rootView) {
    // A null root is reported as NullPointerException with message "rootView" before the cast is
    // tried.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not com.nornevel.common.view.TextView.
    return new MessageAutocompleteTokenBinding((TextView) rootView);
  }
}
