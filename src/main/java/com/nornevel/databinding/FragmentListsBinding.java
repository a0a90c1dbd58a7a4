/*
 * Exposes the fragment_lists layout as a FrameLayout root plus a single RecyclerView, reached
 * through either inflate overload or by calling bind directly on an existing view.
 */
package com.nornevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.nornevel.R;

public final class FragmentListsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView listsRv;

  private FragmentListsBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView listsRv) {
    this.rootView = rootView;
    this.listsRv = listsRv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the result is detached and carries no layout
    // params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_lists, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListsBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one is reported by name.
    String missingId;
    missingId: {
      missingId = "listsRv";
      RecyclerView listsRv = rootView.findViewById(R.id.listsRv);
      if (listsRv == null) {
        break missingId;
      }

      // Built only once listsRv is non-null. A root that is not a FrameLayout throws
      // ClassCastException here instead of the NullPointerException below.
      return new FragmentListsBinding((FrameLayout) rootView, listsRv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
