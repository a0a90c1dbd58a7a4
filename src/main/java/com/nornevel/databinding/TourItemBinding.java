/*
 * Exposes the title, description and image views of the tour_item layout, whose root is a
 * LinearLayout. Either inflate overload builds the layout and passes its root to bind. bind finds
 * the three views by id in the order description, image, title, and throws naming the first one
 * absent.
 */
package com.nornevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nornevel.R;
import com.nornevel.common.view.TextView;

public final class TourItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * description and title use the TextView class from com.nornevel.common.view, not the platform
   * widget.
   */
  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView title;

  private TourItemBinding(@NonNull LinearLayout rootView, @NonNull TextView description,
      @NonNull ImageView image, @NonNull TextView title) {
    this.rootView = rootView;
    this.description = description;
    this.image = image;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TourItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TourItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only sets up LayoutParams; addView below attaches the root.
    View root = inflater.inflate(R.layout.tour_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TourItemBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // The field name is stored before each lookup, so a break reports that name.
    missingId: {
      id = R.id.description;
      missingId = "description";
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.image;
      missingId = "image";
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.title;
      missingId = "title";
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // This is reached only with all three views found. The cast needs a LinearLayout root.
      return new TourItemBinding((LinearLayout) rootView, description, image, title);
    }
    // For example, a layout lacking the image view yields a message ending in image, since
    // description was found first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
