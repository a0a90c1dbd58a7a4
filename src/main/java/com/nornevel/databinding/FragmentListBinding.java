/*
 * Typed view holder for the fragment_list layout, whose FrameLayout root contains ten required
 * child views drawn from the platform, Material, RecyclerView and the app's own view package. The
 * two inflate methods inflate the layout and pass the root to bind. bind resolves the children one
 * by one and builds the binding only when all ten are present; otherwise it throws. The public
 * fields are final, so the references never change after construction.
 */
package com.nornevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.nornevel.R;
import com.nornevel.common.view.EnableConfirmationsView;
import com.nornevel.common.view.TextView;

public final class FragmentListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EnableConfirmationsView autoConfirmationView;

  /**
   * Typed as the app's own TextView class, not android.widget.TextView. The lookup fails with
   * ClassCastException if the view with this ID in the layout is of an incompatible type.
   */
  @NonNull
  public final TextView emptyItem;

  @NonNull
  public final TabLayout listFilterTabs;

  @NonNull
  public final FloatingActionButton listsFab;

  @NonNull
  public final LinearLayout llCountContainer;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final RecyclerView smartListView;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvCountLabel;

  @NonNull
  public final TextView tvStatus;

  private FragmentListBinding(@NonNull FrameLayout rootView,
      @NonNull EnableConfirmationsView autoConfirmationView, @NonNull TextView emptyItem,
      @NonNull TabLayout listFilterTabs, @NonNull FloatingActionButton listsFab,
      @NonNull LinearLayout llCountContainer, @NonNull ProgressBar pbLoading,
      @NonNull RecyclerView smartListView, @NonNull TextView tvCount,
      @NonNull TextView tvCountLabel, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.autoConfirmationView = autoConfirmationView;
    this.emptyItem = emptyItem;
    this.listFilterTabs = listFilterTabs;
    this.listsFab = listsFab;
    this.llCountContainer = llCountContainer;
    this.pbLoading = pbLoading;
    this.smartListView = smartListView;
    this.tvCount = tvCount;
    this.tvCountLabel = tvCountLabel;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced to false so the view is added at most once, by the addView call
    // below.
    View root = inflater.inflate(R.layout.fragment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one is reported by name.
    String missingId;
    // Each break jumps past the return to the throw, carrying the name set just before it; passing
    // all ten checks returns instead.
    missingId: {
      missingId = "autoConfirmationView";
      EnableConfirmationsView autoConfirmationView = rootView.findViewById(R.id.autoConfirmationView);
      if (autoConfirmationView == null) {
        break missingId;
      }

      missingId = "emptyItem";
      // The reported name and the resource ID differ here: a missing R.id.empty_item is reported
      // as 'emptyItem', so look for the snake_case ID in the layout.
      TextView emptyItem = rootView.findViewById(R.id.empty_item);
      if (emptyItem == null) {
        break missingId;
      }

      missingId = "listFilterTabs";
      TabLayout listFilterTabs = rootView.findViewById(R.id.list_filter_tabs);
      if (listFilterTabs == null) {
        break missingId;
      }

      missingId = "listsFab";
      FloatingActionButton listsFab = rootView.findViewById(R.id.lists_fab);
      if (listsFab == null) {
        break missingId;
      }

      missingId = "llCountContainer";
      LinearLayout llCountContainer = rootView.findViewById(R.id.ll_count_container);
      if (llCountContainer == null) {
        break missingId;
      }

      missingId = "pbLoading";
      ProgressBar pbLoading = rootView.findViewById(R.id.pbLoading);
      if (pbLoading == null) {
        break missingId;
      }

      missingId = "smartListView";
      // smart_list_view must resolve to an androidx RecyclerView; any other view class with this
      // ID makes the assignment throw ClassCastException.
      RecyclerView smartListView = rootView.findViewById(R.id.smart_list_view);
      if (smartListView == null) {
        break missingId;
      }

      missingId = "tvCount";
      TextView tvCount = rootView.findViewById(R.id.tvCount);
      if (tvCount == null) {
        break missingId;
      }

      missingId = "tvCountLabel";
      TextView tvCountLabel = rootView.findViewById(R.id.tvCountLabel);
      if (tvCountLabel == null) {
        break missingId;
      }

      missingId = "tvStatus";
      TextView tvStatus = rootView.findViewById(R.id.tvStatus);
      if (tvStatus == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order. Several arguments share
      // the TextView type, so a swap would still compile and bind the wrong views to the fields.
      return new FragmentListBinding((FrameLayout) rootView, autoConfirmationView, emptyItem,
          listFilterTabs, listsFab, llCountContainer, pbLoading, smartListView, tvCount,
          tvCountLabel, tvStatus);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
