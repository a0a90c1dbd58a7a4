/*
 * Binds the widget_search_bar views, which are inflated straight into a caller-supplied container
 * rather than under a root of their own. The container therefore becomes the binding's root, and
 * bind searches it for the edit field, the search label and the wrapper layout.
 */
package com.nornevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.nornevel.R;
import com.nornevel.common.view.SearchBar;
import com.nornevel.common.view.TextView;

public final class WidgetSearchBarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final SearchBar.SearchEditText etSearch;

  @NonNull
  public final TextView ivSearch;

  @NonNull
  public final RelativeLayout rlSearch;

  private WidgetSearchBarBinding(@NonNull View rootView, @NonNull SearchBar.SearchEditText etSearch,
      @NonNull TextView ivSearch, @NonNull RelativeLayout rlSearch) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.ivSearch = ivSearch;
    this.rlSearch = rlSearch;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetSearchBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Attaching needs a real parent, so a null one is rejected up front with a
    // NullPointerException naming the argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so bind runs on parent
    // itself and the views are found among whatever children parent already holds.
    inflater.inflate(R.layout.widget_search_bar, parent);
    return bind(parent);
  }

  @NonNull
  public static WidgetSearchBarBinding bind(@NonNull View rootView) {
    // name of the first required view that is missing
    String missingId;
    // The first missing id breaks to the throw below; a complete set returns the holder with
    // rootView kept as the plain View it was given, with no cast.
    missingId: {
      SearchBar.SearchEditText etSearch = rootView.findViewById(R.id.etSearch);
      if (etSearch == null) {
        missingId = "etSearch";
        break missingId;
      }

      TextView ivSearch = rootView.findViewById(R.id.ivSearch);
      if (ivSearch == null) {
        missingId = "ivSearch";
        break missingId;
      }

      RelativeLayout rlSearch = rootView.findViewById(R.id.rlSearch);
      if (rlSearch == null) {
        missingId = "rlSearch";
        break missingId;
      }

      return new WidgetSearchBarBinding(rootView, etSearch, ivSearch, rlSearch);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
