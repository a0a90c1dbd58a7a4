/*
 * Gives typed access to the fragment_more_apps layout, whose root is a ScrollView holding one
 * required GridLayout. inflate builds the view tree and passes its root to bind, which returns a
 * binding once appGrid is found and throws otherwise.
 */
package com.nornevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nornevel.R;

public final class FragmentMoreAppsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final GridLayout appGrid;

  private FragmentMoreAppsBinding(@NonNull ScrollView rootView, @NonNull GridLayout appGrid) {
    this.rootView = rootView;
    this.appGrid = appGrid;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoreAppsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoreAppsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_more_apps, parent, false);
    // When attachToParent is true the root is added by hand, so parent must not be null in that
    // case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoreAppsBinding bind(@NonNull View rootView) {
    // Views are looked up in order; the first missing one is reported by its field name.
    int id;
    String missingName;
    missingId: {
      id = R.id.appGrid;
      missingName = "appGrid";
      GridLayout appGrid = rootView.findViewById(id);
      if (appGrid == null) {
        break missingId;
      }

      // With a single required view, the only possible message is "Missing required view with ID:
      // appGrid". A root that is not a ScrollView fails the cast instead.
      return new FragmentMoreAppsBinding((ScrollView) rootView, appGrid);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
