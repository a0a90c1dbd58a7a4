/*
 * Binds the item_list_select_location row layout: a LinearLayout root holding three text views
 * stored as lockIcon, loginButton and officeName. The inflate overloads build the view tree and
 * pass it to bind, which finds the children by id in that order and returns a binding only once
 * all three are found.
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

public final class ItemListSelectLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView lockIcon;

  @NonNull
  public final TextView loginButton;

  @NonNull
  public final TextView officeName;

  private ItemListSelectLocationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView lockIcon, @NonNull TextView loginButton, @NonNull TextView officeName) {
    this.rootView = rootView;
    this.lockIcon = lockIcon;
    this.loginButton = loginButton;
    this.officeName = officeName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListSelectLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListSelectLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_list_select_location, parent, false);
    if (attachToParent) {
      // Attaching after inflation rather than through the inflater means inflate always hands the
      // row root to bind; the one-argument overload takes the detached path with a null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListSelectLocationBinding bind(@NonNull View rootView) {
    // Reports the first required view that is missing.
    int id;
    String name;
    // Each failed lookup jumps past the return to the throw: if lockIcon is found but loginButton
    // is not, officeName is never searched and the message names loginButton.
    missingId: {
      id = R.id.lockIcon;
      TextView lockIcon = rootView.findViewById(id);
      if (lockIcon == null) {
        name = "lockIcon";
        break missingId;
      }

      id = R.id.loginButton;
      TextView loginButton = rootView.findViewById(id);
      if (loginButton == null) {
        name = "loginButton";
        break missingId;
      }

      id = R.id.officeName;
      TextView officeName = rootView.findViewById(id);
      if (officeName == null) {
        name = "officeName";
        break missingId;
      }

      return new ItemListSelectLocationBinding((LinearLayout) rootView, lockIcon, loginButton,
          officeName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
