/*
 * Exposes the badge, icon and label text views of dashboard_icon_layout through one holder.
 * inflate builds the layout, optionally attaches it to a parent and calls bind. bind resolves the
 * three children by ID and throws if any is absent. Callers then read the views directly through
 * the public final fields.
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
import com.nornevel.common.view.TextView;

public final class DashboardIconLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvBadge;

  @NonNull
  public final TextView tvIcon;

  @NonNull
  public final TextView tvLabel;

  private DashboardIconLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView tvBadge,
      @NonNull TextView tvIcon, @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.tvBadge = tvBadge;
    this.tvIcon = tvIcon;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardIconLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardIconLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the explicit addView below does so only when asked. So parent
    // may be null only when attachToParent is false.
    View root = inflater.inflate(R.layout.dashboard_icon_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardIconLayoutBinding bind(@NonNull View rootView) {
    // Name of the view currently looked up, reported if it is missing.
    String missingView;
    // Lookups run tvBadge, tvIcon, tvLabel, and whichever is first missing breaks out with
    // missingView set to its name. For example, a missing tvIcon gives "Missing required view with
    // ID: tvIcon".
    missingId: {
      missingView = "tvBadge";
      TextView tvBadge = rootView.findViewById(R.id.tvBadge);
      if (tvBadge == null) {
        break missingId;
      }

      missingView = "tvIcon";
      TextView tvIcon = rootView.findViewById(R.id.tvIcon);
      if (tvIcon == null) {
        break missingId;
      }

      missingView = "tvLabel";
      TextView tvLabel = rootView.findViewById(R.id.tvLabel);
      if (tvLabel == null) {
        break missingId;
      }

      return new DashboardIconLayoutBinding((LinearLayout) rootView, tvBadge, tvIcon, tvLabel);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
