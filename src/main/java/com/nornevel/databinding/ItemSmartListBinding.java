/*
 * Binds the item_smart_list layout, whose LinearLayout root holds a loading ProgressBar and four
 * text views. Both inflate overloads end in bind, which looks up pb_loading, tv_icon,
 * tv_list_counter, tv_list_type and tv_week_label in that order and builds the binding only when
 * all five exist. The fields are final, so the binding keeps the views that were found when bind
 * ran.
 */
package com.nornevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nornevel.R;
import com.nornevel.common.view.TextView;

public final class ItemSmartListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final TextView tvIcon;

  @NonNull
  public final TextView tvListCounter;

  @NonNull
  public final TextView tvListType;

  @NonNull
  public final TextView tvWeekLabel;

  private ItemSmartListBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar pbLoading,
      @NonNull TextView tvIcon, @NonNull TextView tvListCounter, @NonNull TextView tvListType,
      @NonNull TextView tvWeekLabel) {
    this.rootView = rootView;
    this.pbLoading = pbLoading;
    this.tvIcon = tvIcon;
    this.tvListCounter = tvListCounter;
    this.tvListType = tvListType;
    this.tvWeekLabel = tvWeekLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSmartListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSmartListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes inflate return the row root itself, even when a parent is
    // given, so bind works on the row rather than on the parent.
    View root = inflater.inflate(R.layout.item_smart_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSmartListBinding bind(@NonNull View rootView) {
    // Reports the first required view that is missing.
    int id;
    String name;
    // The checks stop at the first gap: if pb_loading is present but tv_icon and tv_week_label are
    // both absent, the exception names only tvIcon, because the later lookups are skipped.
    missingId: {
      id = R.id.pb_loading;
      ProgressBar pbLoading = rootView.findViewById(id);
      if (pbLoading == null) {
        name = "pbLoading";
        break missingId;
      }

      id = R.id.tv_icon;
      TextView tvIcon = rootView.findViewById(id);
      if (tvIcon == null) {
        name = "tvIcon";
        break missingId;
      }

      id = R.id.tv_list_counter;
      TextView tvListCounter = rootView.findViewById(id);
      if (tvListCounter == null) {
        name = "tvListCounter";
        break missingId;
      }

      id = R.id.tv_list_type;
      TextView tvListType = rootView.findViewById(id);
      if (tvListType == null) {
        name = "tvListType";
        break missingId;
      }

      id = R.id.tv_week_label;
      TextView tvWeekLabel = rootView.findViewById(id);
      if (tvWeekLabel == null) {
        name = "tvWeekLabel";
        break missingId;
      }

      // The constructor arguments follow the same order as the lookups, from pbLoading through
      // tvWeekLabel.
      return new ItemSmartListBinding((LinearLayout) rootView, pbLoading, tvIcon, tvListCounter,
          tvListType, tvWeekLabel);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
