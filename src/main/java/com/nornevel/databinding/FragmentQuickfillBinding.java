/*
 * Inflates the fragment_quickfill layout and binds its ConstraintLayout root to a Button, a
 * platform TextView and a material FloatingActionButton. Both inflate overloads end in bind, which
 * finds the three children in order and throws a NullPointerException naming the first absent one.
 * Otherwise, it builds the binding through the private constructor.
 */
package com.nornevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.nornevel.R;

public final class FragmentQuickfillBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button chooseTimeBtn;

  @NonNull
  public final TextView emptyState;

  @NonNull
  public final FloatingActionButton quickfillFab;

  private FragmentQuickfillBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button chooseTimeBtn, @NonNull TextView emptyState,
      @NonNull FloatingActionButton quickfillFab) {
    this.rootView = rootView;
    this.chooseTimeBtn = chooseTimeBtn;
    this.emptyState = emptyState;
    this.quickfillFab = quickfillFab;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuickfillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuickfillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater only borrows parent's layout params. The addView below attaches
    // on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_quickfill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuickfillBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding that view's field name.
    String id;
    missingId: {
      id = "chooseTimeBtn";
      // Ids here use snake case while fields use camel case, so a missing R.id.choose_time_btn is
      // reported as chooseTimeBtn.
      Button chooseTimeBtn = rootView.findViewById(R.id.choose_time_btn);
      if (chooseTimeBtn == null) {
        break missingId;
      }

      id = "emptyState";
      TextView emptyState = rootView.findViewById(R.id.empty_state);
      if (emptyState == null) {
        break missingId;
      }

      id = "quickfillFab";
      FloatingActionButton quickfillFab = rootView.findViewById(R.id.quickfill_fab);
      if (quickfillFab == null) {
        break missingId;
      }

      // All three children exist at this point; the cast throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new FragmentQuickfillBinding((ConstraintLayout) rootView, chooseTimeBtn, emptyState,
          quickfillFab);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
