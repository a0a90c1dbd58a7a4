/*
 * Holds typed references to the fragment_inbox layout: a LinearLayout root, a ListView and a
 * SearchBar. Inflating goes through bind, so an instance exists only when both children were
 * found.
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
import com.nornevel.common.view.SearchBar;

public final class FragmentInboxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView lvInbox;

  @NonNull
  public final SearchBar sbSearch;

  private FragmentInboxBinding(@NonNull LinearLayout rootView, @NonNull ListView lvInbox,
      @NonNull SearchBar sbSearch) {
    this.rootView = rootView;
    this.lvInbox = lvInbox;
    this.sbSearch = sbSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot to false lets the inflater build layout params for
    // parent without adding the view. The addView below then attaches it, and throws
    // NullPointerException if attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.fragment_inbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInboxBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one is reported by name.
    String missingId;
    missingId: {
      missingId = "lvInbox";
      ListView lvInbox = rootView.findViewById(R.id.lvInbox);
      if (lvInbox == null) {
        break missingId;
      }

      // Reached only after lvInbox was found, so a layout lacking both views reports lvInbox, not
      // sbSearch.
      missingId = "sbSearch";
      SearchBar sbSearch = rootView.findViewById(R.id.sbSearch);
      if (sbSearch == null) {
        break missingId;
      }

      return new FragmentInboxBinding((LinearLayout) rootView, lvInbox, sbSearch);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
