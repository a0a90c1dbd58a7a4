/*
 * Binds the practice_analytics_scheduled layout, whose one required child is a
 * NumberedMountainGraph exposed as nmgScheduled. Inflating creates the layout detached, optionally
 * adds it to a parent, and passes the root to bind. bind returns a binding when the graph is found
 * and throws naming it otherwise.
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
import com.nornevel.apps.analytics.graphs.NumberedMountainGraph;

public final class PracticeAnalyticsScheduledBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NumberedMountainGraph nmgScheduled;

  /**
   * Private; instances are built only by bind once the graph lookup has succeeded.
   */
  private PracticeAnalyticsScheduledBinding(@NonNull LinearLayout rootView,
      @NonNull NumberedMountainGraph nmgScheduled) {
    this.rootView = rootView;
    this.nmgScheduled = nmgScheduled;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PracticeAnalyticsScheduledBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PracticeAnalyticsScheduledBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attachToRoot false keeps the returned view as
    // this layout's root.
    View root = inflater.inflate(R.layout.practice_analytics_scheduled, parent, false);
    // A true attachToParent with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PracticeAnalyticsScheduledBinding bind(@NonNull View rootView) {
    // Holds the name of the view currently being looked up, reported if it is missing.
    String missingId;
    // With a single lookup the label still routes the one failure to the shared throw below.
    missingId: {
      missingId = "nmgScheduled";
      NumberedMountainGraph nmgScheduled = rootView.findViewById(R.id.nmgScheduled);
      if (nmgScheduled == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new PracticeAnalyticsScheduledBinding((LinearLayout) rootView, nmgScheduled);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
