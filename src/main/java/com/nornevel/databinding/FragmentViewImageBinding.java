/*
 * Wraps the fragment_view_image layout, an ImageView inside a FrameLayout root. inflate builds the
 * tree and passes it to bind, which finds the ImageView by ID and returns a binding, or throws
 * NullPointerException naming imageview when it is missing.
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

public final class FragmentViewImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageview;

  private FragmentViewImageBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageview) {
    this.rootView = rootView;
    this.imageview = imageview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentViewImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentViewImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_view_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentViewImageBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "imageview";
      // The result is cast to ImageView, so an element of another class under this ID throws
      // ClassCastException.
      ImageView imageview = rootView.findViewById(R.id.imageview);
      if (imageview == null) {
        break missingId;
      }

      // Fails with ClassCastException unless rootView is the FrameLayout root and not a child.
      return new FragmentViewImageBinding((FrameLayout) rootView, imageview);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
