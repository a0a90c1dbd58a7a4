/*
 * Binds a setting row, a LinearLayout root wrapping a single SettingView. inflate builds the row
 * and hands it to bind, which checks for the SettingView by ID and either returns the binding or
 * throws.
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
import com.nornevel.apps.settings.view.SettingView;

public final class ListItemSettingViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SettingView settingView;

  private ListItemSettingViewBinding(@NonNull LinearLayout rootView,
      @NonNull SettingView settingView) {
    this.rootView = rootView;
    this.settingView = settingView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSettingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSettingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater never attaches; parent only shapes the layout params, and
    // the addView below does the attach when asked.
    View root = inflater.inflate(R.layout.list_item_setting_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSettingViewBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "settingView";
      SettingView settingView = (SettingView) rootView.findViewById(R.id.settingView);
      if (settingView == null) {
        break missingId;
      }

      // Reached only when the SettingView was found; otherwise the break skips to the throw with
      // missingId "settingView".
      return new ListItemSettingViewBinding((LinearLayout) rootView, settingView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
