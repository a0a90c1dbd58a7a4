/*
 * Binds the activity_location_select layout: a close TextView, three heading TextViews, a
 * RecyclerView for the location list and an ImageView graphic. Views come either from inflating
 * the layout or from an existing tree passed to bind. bind resolves all six before constructing
 * the binding, so no field is null.
 */
package com.nornevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.nornevel.R;
import com.nornevel.common.view.TextView;

public final class ActivityLocationSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView closeScreenButton;

  @NonNull
  public final TextView heading;

  @NonNull
  public final RecyclerView locationListView;

  @NonNull
  public final ImageView rainGraphic;

  @NonNull
  public final TextView smallHeading;

  @NonNull
  public final TextView smallerHeading;

  /**
   * Private so that instances only come from bind, which has already null-checked all six views.
   */
  private ActivityLocationSelectBinding(@NonNull LinearLayout rootView,
      @NonNull TextView closeScreenButton, @NonNull TextView heading,
      @NonNull RecyclerView locationListView, @NonNull ImageView rainGraphic,
      @NonNull TextView smallHeading, @NonNull TextView smallerHeading) {
    this.rootView = rootView;
    this.closeScreenButton = closeScreenButton;
    this.heading = heading;
    this.locationListView = locationListView;
    this.rainGraphic = rainGraphic;
    this.smallHeading = smallHeading;
    this.smallerHeading = smallerHeading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocationSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocationSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; parent is passed only so the root's layout params
    // fit it.
    View root = inflater.inflate(R.layout.activity_location_select, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocationSelectBinding bind(@NonNull View rootView) {
    String missingId;
    // The block is left by break at the first null lookup, in the order closeScreenButton,
    // heading, locationListView, rainGraphic, smallHeading, smallerHeading. missingId then names
    // that view, so the exception reports only the first missing one even if several are absent.
    missingId: {
      missingId = "closeScreenButton";
      TextView closeScreenButton = rootView.findViewById(R.id.closeScreenButton);
      if (closeScreenButton == null) {
        break missingId;
      }

      missingId = "heading";
      TextView heading = rootView.findViewById(R.id.heading);
      if (heading == null) {
        break missingId;
      }

      missingId = "locationListView";
      RecyclerView locationListView = rootView.findViewById(R.id.locationListView);
      if (locationListView == null) {
        break missingId;
      }

      missingId = "rainGraphic";
      ImageView rainGraphic = rootView.findViewById(R.id.rainGraphic);
      if (rainGraphic == null) {
        break missingId;
      }

      missingId = "smallHeading";
      TextView smallHeading = rootView.findViewById(R.id.smallHeading);
      if (smallHeading == null) {
        break missingId;
      }

      missingId = "smallerHeading";
      TextView smallerHeading = rootView.findViewById(R.id.smallerHeading);
      if (smallerHeading == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout root is not a LinearLayout.
      return new ActivityLocationSelectBinding((LinearLayout) rootView, closeScreenButton, heading,
          locationListView, rainGraphic, smallHeading, smallerHeading);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
