/*
 * Binds the item_list_task row layout: a LinearLayout root containing a FrameLayout, a ProgressBar
 * and a text view. Inflation and binding are split, so the same bind step serves both freshly
 * inflated rows and views the caller already holds. bind fills the three final fields in lookup
 * order, or throws on the first id that has no view.
 */
package com.nornevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nornevel.R;
import com.nornevel.common.view.TextView;

public final class ItemListTaskBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout completionIndicator;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvTask;

  private ItemListTaskBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout completionIndicator, @NonNull ProgressBar progressBar,
      @NonNull TextView tvTask) {
    this.rootView = rootView;
    this.completionIndicator = completionIndicator;
    this.progressBar = progressBar;
    this.tvTask = tvTask;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation but nothing is attached here;
    // attachToParent true requires a non-null parent for the add that follows.
    View root = inflater.inflate(R.layout.item_list_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListTaskBinding bind(@NonNull View rootView) {
    // Reports the first required view that is missing.
    int id;
    String name;
    missingId: {
      id = R.id.completionIndicator;
      // findViewById returns whatever type the local variable asks for, so a view under
      // completionIndicator that is not a FrameLayout fails here with ClassCastException rather
      // than being reported as missing.
      FrameLayout completionIndicator = rootView.findViewById(id);
      if (completionIndicator == null) {
        name = "completionIndicator";
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        name = "progressBar";
        break missingId;
      }

      id = R.id.tvTask;
      TextView tvTask = rootView.findViewById(id);
      if (tvTask == null) {
        name = "tvTask";
        break missingId;
      }

      return new ItemListTaskBinding((LinearLayout) rootView, completionIndicator, progressBar,
          tvTask);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
