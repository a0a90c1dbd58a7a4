/*
 * Binds the not-authorized screen layout, whose root is a LinearLayout, to typed fields for two
 * custom TextViews and an ImageView. Both inflate overloads build the view tree from the layout
 * resource and pass its root to bind. bind looks up each child by ID in a fixed order and either
 * builds the immutable holder or throws. Callers show the view from getRoot and use the public
 * fields, for example to attach click listeners.
 */
package com.nornevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nornevel.R;
import com.nornevel.common.view.TextView;

public final class ActivityNotAuthorizedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView backToLoginButton;

  @NonNull
  public final TextView closeScreenButton;

  @NonNull
  public final ImageView imageView2;

  private ActivityNotAuthorizedBinding(@NonNull LinearLayout rootView,
      @NonNull TextView backToLoginButton, @NonNull TextView closeScreenButton,
      @NonNull ImageView imageView2) {
    this.rootView = rootView;
    this.backToLoginButton = backToLoginButton;
    this.closeScreenButton = closeScreenButton;
    this.imageView2 = imageView2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotAuthorizedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotAuthorizedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so it can supply layout params, but the inflater never attaches the
    // view; addView below attaches it only on request. If attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_not_authorized, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotAuthorizedBinding bind(@NonNull View rootView) {
    // Holds the field name of the first required view that is not found.
    String missingId;
    // Each lookup records its field name before it runs, so a break leaves missingId naming the
    // first absent view. For example, if closeScreenButton is absent, the message ends in
    // "closeScreenButton" and imageView2 is never looked up.
    missingId: {
      missingId = "backToLoginButton";
      TextView backToLoginButton = (TextView) rootView.findViewById(R.id.backToLoginButton);
      if (backToLoginButton == null) {
        break missingId;
      }

      missingId = "closeScreenButton";
      TextView closeScreenButton = (TextView) rootView.findViewById(R.id.closeScreenButton);
      if (closeScreenButton == null) {
        break missingId;
      }

      missingId = "imageView2";
      ImageView imageView2 = (ImageView) rootView.findViewById(R.id.imageView2);
      if (imageView2 == null) {
        break missingId;
      }

      return new ActivityNotAuthorizedBinding((LinearLayout) rootView, backToLoginButton,
          closeScreenButton, imageView2);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
