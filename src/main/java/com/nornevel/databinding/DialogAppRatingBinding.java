/*
 * Binds dialog_app_rating, whose ConstraintLayout root holds a close view, a heading text view and
 * two LinearLayout containers for thumbs-down and thumbs-up. inflate builds the tree and passes it
 * to bind. bind collects all four children by ID and returns a holder, or throws naming the first
 * missing one.
 */
package com.nornevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nornevel.R;
import com.nornevel.common.view.TextView;

public final class DialogAppRatingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView close;

  /**
   * Unlike close, this field is typed as the platform android.widget.TextView. Callers therefore
   * see only the platform TextView API through it.
   */
  @NonNull
  public final android.widget.TextView howIsWeave;

  @NonNull
  public final LinearLayout thumbsDown;

  @NonNull
  public final LinearLayout thumbsUp;

  private DialogAppRatingBinding(@NonNull ConstraintLayout rootView, @NonNull TextView close,
      @NonNull android.widget.TextView howIsWeave, @NonNull LinearLayout thumbsDown,
      @NonNull LinearLayout thumbsUp) {
    this.rootView = rootView;
    this.close = close;
    this.howIsWeave = howIsWeave;
    this.thumbsDown = thumbsDown;
    this.thumbsUp = thumbsUp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAppRatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens below, not in the inflater. Passing true for attachToParent with a null
    // parent throws.
    View root = inflater.inflate(R.layout.dialog_app_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAppRatingBinding bind(@NonNull View rootView) {
    // Name of the view currently looked up, reported if it is missing.
    String missingView;
    // Checks run in the order close, howIsWeave, thumbsDown, thumbsUp. For example, if both thumbs
    // containers are absent, the message names thumbsDown.
    missingId: {
      missingView = "close";
      TextView close = rootView.findViewById(R.id.close);
      if (close == null) {
        break missingId;
      }

      missingView = "howIsWeave";
      android.widget.TextView howIsWeave = rootView.findViewById(R.id.how_is_weave);
      if (howIsWeave == null) {
        break missingId;
      }

      missingView = "thumbsDown";
      LinearLayout thumbsDown = rootView.findViewById(R.id.thumbs_down);
      if (thumbsDown == null) {
        break missingId;
      }

      missingView = "thumbsUp";
      LinearLayout thumbsUp = rootView.findViewById(R.id.thumbs_up);
      if (thumbsUp == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or the cast throws.
      return new DialogAppRatingBinding((ConstraintLayout) rootView, close, howIsWeave, thumbsDown,
          thumbsUp);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
