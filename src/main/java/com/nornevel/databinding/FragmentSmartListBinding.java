/*
 * Wraps the fragment_smart_list layout, a FrameLayout root holding one FrameLayout container, as a
 * typed binding. inflate builds the tree and passes it to bind, which looks up the container by ID
 * and throws NullPointerException naming smartListContainer if it is absent.
 */
package com.nornevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nornevel.R;

public final class FragmentSmartListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout smartListContainer;

  private FragmentSmartListBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout smartListContainer) {
    this.rootView = rootView;
    this.smartListContainer = smartListContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSmartListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSmartListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned View as the inflated root; the later addView attaches
    // it only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_smart_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSmartListBinding bind(@NonNull View rootView) {
    FrameLayout smartListContainer = rootView.findViewById(R.id.smart_list_container);
    if (smartListContainer == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("smartListContainer"));
    }

    // Casting rootView fails with ClassCastException unless bind was given the FrameLayout root
    // itself.
    return new FragmentSmartListBinding((FrameLayout) rootView, smartListContainer);
  }
}
