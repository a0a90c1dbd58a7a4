/*
 * Binds the enable-confirmation layout: two clickable LinearLayout containers for dismissing and
 * enabling, plus a subtitle label. inflate builds the layout from
 * R.layout.view_enable_confirmation and hands the root to bind. bind resolves the three views in a
 * fixed order, stopping at the first that is absent. Because the constructor is private, every
 * instance has all three views present.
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

public final class ViewEnableConfirmationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both buttons are LinearLayout containers rather than Button widgets, so click handling goes on
   * the container.
   */
  @NonNull
  public final LinearLayout btnDismiss;

  @NonNull
  public final LinearLayout btnEnable;

  @NonNull
  public final TextView tvSubtitle;

  private ViewEnableConfirmationBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnDismiss, @NonNull LinearLayout btnEnable,
      @NonNull TextView tvSubtitle) {
    this.rootView = rootView;
    this.btnDismiss = btnDismiss;
    this.btnEnable = btnEnable;
    this.tvSubtitle = tvSubtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEnableConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEnableConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honoured by the addView below, not by inflate, so the returned root is
    // always the layout's own root view.
    View root = inflater.inflate(R.layout.view_enable_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEnableConfirmationBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "btnDismiss";
      LinearLayout btnDismiss = rootView.findViewById(R.id.btnDismiss);
      if (btnDismiss == null) {
        break missingId;
      }

      missingId = "btnEnable";
      LinearLayout btnEnable = rootView.findViewById(R.id.btnEnable);
      if (btnEnable == null) {
        break missingId;
      }

      missingId = "tvSubtitle";
      TextView tvSubtitle = rootView.findViewById(R.id.tvSubtitle);
      if (tvSubtitle == null) {
        break missingId;
      }

      return new ViewEnableConfirmationBinding((LinearLayout) rootView, btnDismiss, btnEnable,
          tvSubtitle);
    }
    // Thrown only after a break, with the field name of the view that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
