/*
 * Wraps the fragment_weave layout, a RelativeLayout root holding one project TextView, as a typed
 * binding. inflate builds the tree and passes it to bind, which finds the label by ID and throws
 * NullPointerException naming sectionLabel when it is missing.
 */
package com.nornevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nornevel.R;
import com.nornevel.common.view.TextView;

public final class FragmentWeaveBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView sectionLabel;

  private FragmentWeaveBinding(@NonNull RelativeLayout rootView, @NonNull TextView sectionLabel) {
    this.rootView = rootView;
    this.sectionLabel = sectionLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWeaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWeaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the inflated root; a non-null parent is needed
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_weave, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWeaveBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "sectionLabel";
      TextView sectionLabel = rootView.findViewById(R.id.section_label);
      if (sectionLabel == null) {
        break missingId;
      }

      return new FragmentWeaveBinding((RelativeLayout) rootView, sectionLabel);
    }
    // The message uses the field name sectionLabel, not the resource name section_label.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
