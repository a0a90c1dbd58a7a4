/*
 * Binds the add-photo widget layout, whose root is a LinearLayout, to a custom TextView label, a
 * GridView, an inner LinearLayout and a separator view. inflate builds the tree from the layout
 * resource and passes its root to bind. bind resolves the four children by ID and returns the
 * holder, or throws NullPointerException for the first one missing.
 */
package com.nornevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nornevel.R;
import com.nornevel.common.view.TextView;

public final class AddPhotoWidgetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addPhotosTv;

  @NonNull
  public final GridView myGridView;

  /**
   * This field is found by ID, so it is distinct from rootView unless the root itself carries
   * R.id.parent_layout. findViewById tests the view it is called on as well as its descendants.
   */
  @NonNull
  public final LinearLayout parentLayout;

  @NonNull
  public final View separator;

  private AddPhotoWidgetBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addPhotosTv, @NonNull GridView myGridView,
      @NonNull LinearLayout parentLayout, @NonNull View separator) {
    this.rootView = rootView;
    this.addPhotosTv = addPhotosTv;
    this.myGridView = myGridView;
    this.parentLayout = parentLayout;
    this.separator = separator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddPhotoWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddPhotoWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is done by addView and requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.add_photo_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddPhotoWidgetBinding bind(@NonNull View rootView) {
    // Holds the field name of the first required view that is not found.
    String missingId;
    // Lookups run addPhotosTv, myGridView, parentLayout, separator. If the grid and the separator
    // are both absent, the message names only myGridView.
    missingId: {
      missingId = "addPhotosTv";
      TextView addPhotosTv = (TextView) rootView.findViewById(R.id.add_photos_tv);
      if (addPhotosTv == null) {
        break missingId;
      }

      missingId = "myGridView";
      GridView myGridView = (GridView) rootView.findViewById(R.id.myGridView);
      if (myGridView == null) {
        break missingId;
      }

      missingId = "parentLayout";
      LinearLayout parentLayout = (LinearLayout) rootView.findViewById(R.id.parent_layout);
      if (parentLayout == null) {
        break missingId;
      }

      missingId = "separator";
      // There is no cast, so any view type with this ID is accepted as the separator.
      View separator = rootView.findViewById(R.id.separator);
      if (separator == null) {
        break missingId;
      }

      return new AddPhotoWidgetBinding((LinearLayout) rootView, addPhotosTv, myGridView,
          parentLayout, separator);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
