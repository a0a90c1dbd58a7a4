/*
 * Binds the tab_button layout into a parent the caller supplies, exposing its badge, icon and
 * label. inflate always attaches the layout's content to the parent and then binds the parent
 * itself. As a result, getRoot returns that parent, not a view produced by the inflater.
 */
package com.nornevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.nornevel.R;
import com.nornevel.common.view.TextView;

public final class TabButtonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView badge;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView label;

  private TabButtonBinding(@NonNull View rootView, @NonNull TextView badge, @NonNull ImageView icon,
      @NonNull TextView label) {
    this.rootView = rootView;
    this.badge = badge;
    this.icon = icon;
    this.label = label;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TabButtonBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // parent is required, because the layout's views are added into it and it becomes the
    // binding's root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the inflated content to parent. The
    // return value is not needed, since parent is bound next.
    inflater.inflate(R.layout.tab_button, parent);
    return bind(parent);
  }

  @NonNull
  public static TabButtonBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // findViewById searches rootView and all its descendants and returns the first view carrying
    // each id. The field name is recorded first, so a break reports it.
    missingId: {
      id = R.id.badge;
      missingId = "badge";
      TextView badge = rootView.findViewById(id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.icon;
      missingId = "icon";
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.label;
      missingId = "label";
      TextView label = rootView.findViewById(id);
      if (label == null) {
        break missingId;
      }

      // There is no cast, because the root can be any View.
      return new TabButtonBinding(rootView, badge, icon, label);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
