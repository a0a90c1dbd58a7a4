/*
 * Exposes the fragment_media_library layout through typed fields: a LinearLayout root containing a
 * ListView, a nested LinearLayout and the app's SearchBar. Both inflate overloads inflate without
 * letting the inflater attach, optionally add the root to a parent, and pass it to bind. bind
 * resolves the three children by ID and throws for the first one that is absent.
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

public final class FragmentMediaLibraryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView lvGreetings;

  /**
   * A LinearLayout like the root, but a distinct child found by R.id.recordNewViewGroup.
   */
  @NonNull
  public final LinearLayout recordNewViewGroup;

  @NonNull
  public final SearchBar searchBar;

  private FragmentMediaLibraryBinding(@NonNull LinearLayout rootView,
      @NonNull ListView lvGreetings, @NonNull LinearLayout recordNewViewGroup,
      @NonNull SearchBar searchBar) {
    this.rootView = rootView;
    this.lvGreetings = lvGreetings;
    this.recordNewViewGroup = recordNewViewGroup;
    this.searchBar = searchBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMediaLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached view; the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMediaLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_media_library, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMediaLibraryBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one is reported by name.
    String missingId;
    // Lookups run lvGreetings, then recordNewViewGroup, then searchBar. For example, a layout
    // missing only searchBar fails after the first two succeed, with a message ending in
    // 'searchBar'.
    missingId: {
      missingId = "lvGreetings";
      ListView lvGreetings = rootView.findViewById(R.id.lvGreetings);
      if (lvGreetings == null) {
        break missingId;
      }

      missingId = "recordNewViewGroup";
      LinearLayout recordNewViewGroup = rootView.findViewById(R.id.recordNewViewGroup);
      if (recordNewViewGroup == null) {
        break missingId;
      }

      missingId = "searchBar";
      SearchBar searchBar = rootView.findViewById(R.id.searchBar);
      if (searchBar == null) {
        break missingId;
      }

      // No field of the returned object is null, so callers need no null checks on these views.
      return new FragmentMediaLibraryBinding((LinearLayout) rootView, lvGreetings,
          recordNewViewGroup, searchBar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
