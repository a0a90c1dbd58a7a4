/*
 * Wraps the fragment_view_fax layout, a FrameLayout root around a single RecyclerView, as a typed
 * binding. inflate creates the tree and bind resolves the RecyclerView by ID, throwing
 * NullPointerException with its field name if it is absent.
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

public final class FragmentViewFaxBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvPdf;

  private FragmentViewFaxBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView rvPdf) {
    this.rootView = rootView;
    this.rvPdf = rvPdf;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentViewFaxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentViewFaxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root itself; attaching is then done by
    // addView only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_view_fax, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentViewFaxBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "rvPdf";
      RecyclerView rvPdf = rootView.findViewById(R.id.rvPdf);
      if (rvPdf == null) {
        break missingId;
      }

      return new FragmentViewFaxBinding((FrameLayout) rootView, rvPdf);
    }
    // Reached only when the lookup returns null, giving "Missing required view with ID: rvPdf".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
