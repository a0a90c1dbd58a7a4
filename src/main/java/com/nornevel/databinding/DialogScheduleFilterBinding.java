/*
 * Gives typed access to the dialog_schedule_filter layout, which holds a confirm text view, two
 * list views, a SettingsToggleView and a label, all under a LinearLayout root. The inflate
 * overloads create the tree and route it through bind. bind resolves the five children in
 * declaration order and throws NullPointerException naming the first one it does not find. Nothing
 * else is stored, so list adapters and toggle state are left to the caller.
 */
package com.nornevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nornevel.R;
import com.nornevel.apps.settings.view.SettingsToggleView;
import com.nornevel.common.view.TextView;

public final class DialogScheduleFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the app's TextView rather than a Button, so the layout must declare a view of that
   * class for bind to succeed.
   */
  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final ListView lvFieldFilters;

  @NonNull
  public final ListView lvProvidersList;

  /**
   * A view class from the settings package; bind fails with ClassCastException if the layout holds
   * a different class under this ID.
   */
  @NonNull
  public final SettingsToggleView stvDynamicColumns;

  @NonNull
  public final TextView tvAddMembersLabel;

  private DialogScheduleFilterBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnConfirm, @NonNull ListView lvFieldFilters,
      @NonNull ListView lvProvidersList, @NonNull SettingsToggleView stvDynamicColumns,
      @NonNull TextView tvAddMembersLabel) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.lvFieldFilters = lvFieldFilters;
    this.lvProvidersList = lvProvidersList;
    this.stvDynamicColumns = stvDynamicColumns;
    this.tvAddMembersLabel = tvAddMembersLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogScheduleFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent no layout params can be derived, so the root's layout attributes are
    // ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogScheduleFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and then calling addView means bind always receives the layout's
    // own root rather than the parent. With a null parent, attachToParent must be false.
    View root = inflater.inflate(R.layout.dialog_schedule_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogScheduleFilterBinding bind(@NonNull View rootView) {
    // Each lookup records its view name so a missing view can be reported after the block.
    String missingId;
    missingId: {
      missingId = "btnConfirm";
      TextView btnConfirm = rootView.findViewById(R.id.btnConfirm);
      if (btnConfirm == null) {
        break missingId;
      }

      missingId = "lvFieldFilters";
      ListView lvFieldFilters = rootView.findViewById(R.id.lvFieldFilters);
      if (lvFieldFilters == null) {
        break missingId;
      }

      missingId = "lvProvidersList";
      ListView lvProvidersList = rootView.findViewById(R.id.lvProvidersList);
      if (lvProvidersList == null) {
        break missingId;
      }

      missingId = "stvDynamicColumns";
      SettingsToggleView stvDynamicColumns = rootView.findViewById(R.id.stvDynamicColumns);
      if (stvDynamicColumns == null) {
        break missingId;
      }

      missingId = "tvAddMembersLabel";
      TextView tvAddMembersLabel = rootView.findViewById(R.id.tvAddMembersLabel);
      if (tvAddMembersLabel == null) {
        break missingId;
      }

      // Casting to LinearLayout requires the root to be that class, and the cast runs only after
      // all five lookups succeed.
      return new DialogScheduleFilterBinding((LinearLayout) rootView, btnConfirm, lvFieldFilters,
          lvProvidersList, stvDynamicColumns, tvAddMembersLabel);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
