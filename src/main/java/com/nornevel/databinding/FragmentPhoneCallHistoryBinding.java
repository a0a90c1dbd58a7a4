/*
 * Inflates the fragment_phone_call_history layout and binds its FrameLayout root to four children:
 * a LinearLayout, a material TabLayout, a RecyclerView and a ProgressBar. Both inflate overloads
 * end in bind, which resolves the children in declaration order. It either constructs the binding
 * with all of them or throws a NullPointerException for the first one absent.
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

import com.google.android.material.tabs.TabLayout;
import com.nornevel.R;

public final class FragmentPhoneCallHistoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TabLayout listFilterTabs;

  @NonNull
  public final RecyclerView lvCallHistory;

  @NonNull
  public final ProgressBar pbLoading;

  private FragmentPhoneCallHistoryBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout content, @NonNull TabLayout listFilterTabs,
      @NonNull RecyclerView lvCallHistory, @NonNull ProgressBar pbLoading) {
    this.rootView = rootView;
    this.content = content;
    this.listFilterTabs = listFilterTabs;
    this.lvCallHistory = lvCallHistory;
    this.pbLoading = pbLoading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhoneCallHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the returned root is detached and the caller must add it to a view
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhoneCallHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView does so when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_phone_call_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A missing child stops the search at once. With list_filter_tabs absent, lv_call_history and
   * pb_loading are never looked up and the message reads Missing required view with ID:
   * listFilterTabs.
   */
  @NonNull
  public static FragmentPhoneCallHistoryBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding that view's field name.
    String id;
    missingId: {
      id = "content";
      LinearLayout content = rootView.findViewById(R.id.content);
      if (content == null) {
        break missingId;
      }

      id = "listFilterTabs";
      TabLayout listFilterTabs = rootView.findViewById(R.id.list_filter_tabs);
      if (listFilterTabs == null) {
        break missingId;
      }

      id = "lvCallHistory";
      RecyclerView lvCallHistory = rootView.findViewById(R.id.lv_call_history);
      if (lvCallHistory == null) {
        break missingId;
      }

      id = "pbLoading";
      ProgressBar pbLoading = rootView.findViewById(R.id.pb_loading);
      if (pbLoading == null) {
        break missingId;
      }

      // rootView must be a FrameLayout; any other root type makes this cast throw
      // ClassCastException.
      return new FragmentPhoneCallHistoryBinding((FrameLayout) rootView, content, listFilterTabs,
          lvCallHistory, pbLoading);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
