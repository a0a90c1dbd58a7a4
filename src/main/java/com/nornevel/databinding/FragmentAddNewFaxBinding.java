/*
 * Binds the new-fax layout, a ConstraintLayout root holding a FrameLayout container, a next-step
 * view and an add-note text view, to typed fields. inflate creates the tree and bind resolves the
 * three children by ID, throwing NullPointerException with the first missing name, so all fields
 * are non-null.
 */
package com.nornevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nornevel.R;
import com.nornevel.common.view.TextView;

public final class FragmentAddNewFaxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * The common.view TextView, while tvAddNote is the platform TextView. Each ID must resolve to a
   * view of its own field's class, or the lookup throws ClassCastException.
   */
  @NonNull
  public final TextView nextStepButton;

  @NonNull
  public final android.widget.TextView tvAddNote;

  private FragmentAddNewFaxBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull TextView nextStepButton,
      @NonNull android.widget.TextView tvAddNote) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.nextStepButton = nextStepButton;
    this.tvAddNote = tvAddNote;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddNewFaxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddNewFaxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root rather than the parent because attachToRoot is false. Attaching
    // afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_add_new_fax, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddNewFaxBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is named in the exception.
    String missingId;
    missingId: {
      missingId = "fragmentContainer";
      FrameLayout fragmentContainer = rootView.findViewById(R.id.fragment_container);
      if (fragmentContainer == null) {
        break missingId;
      }

      missingId = "nextStepButton";
      TextView nextStepButton = rootView.findViewById(R.id.next_step_button);
      if (nextStepButton == null) {
        break missingId;
      }

      missingId = "tvAddNote";
      android.widget.TextView tvAddNote = rootView.findViewById(R.id.tv_add_note);
      if (tvAddNote == null) {
        break missingId;
      }

      // Throws ClassCastException unless rootView is the ConstraintLayout root.
      return new FragmentAddNewFaxBinding((ConstraintLayout) rootView, fragmentContainer,
          nextStepButton, tvAddNote);
    }
    // For example, a missing tv_add_note gives a message ending in "tvAddNote", after the
    // container and button were found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
