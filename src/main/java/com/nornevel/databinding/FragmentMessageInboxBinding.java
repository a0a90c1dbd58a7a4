/*
 * Gives typed access to the views of the fragment_message_inbox layout, whose root is a
 * FrameLayout. inflate builds the view tree and hands its root to bind. bind checks sixteen child
 * views by ID in a fixed order and returns a binding holding all of them, or throws on the first
 * one that is absent. Since the constructor is private, bind is the only way in, and each public
 * field is assigned once and never null. getRoot returns the same FrameLayout the lookups started
 * from.
 */
package com.nornevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.nornevel.R;
import com.nornevel.common.view.SearchBar;
import com.nornevel.common.view.TextView;

public final class FragmentMessageInboxBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout bulkActionsButtonsLayout;

  @NonNull
  public final TextView bulkArchive;

  @NonNull
  public final TextView bulkRead;

  @NonNull
  public final TextView bulkTag;

  @NonNull
  public final TextView bulkUnread;

  @NonNull
  public final FloatingActionButton composeMessageFab;

  /**
   * Declared as the platform TextView, while filterTextview and the bulk fields use the app's own
   * TextView class. The layout must hold a view assignable to the declared type under each ID, or
   * the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final android.widget.TextView emptyState;

  @NonNull
  public final FrameLayout filterLayout;

  @NonNull
  public final TextView filterTextview;

  /**
   * Typed as plain View, so any view class placed under this ID satisfies the lookup.
   */
  @NonNull
  public final View hasFilterView;

  @NonNull
  public final TabLayout listFilterTabs;

  @NonNull
  public final ListView lvInbox;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final SearchBar sbSearch;

  @NonNull
  public final LinearLayout searchFilterLayout;

  @NonNull
  public final LinearLayout viewNewMessagesLayout;

  /**
   * Arguments must follow the field order exactly. Four TextView parameters sit in a row
   * (bulkArchive to bulkUnread), so a swapped pair would still compile and bind the wrong views.
   */
  private FragmentMessageInboxBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout bulkActionsButtonsLayout, @NonNull TextView bulkArchive,
      @NonNull TextView bulkRead, @NonNull TextView bulkTag, @NonNull TextView bulkUnread,
      @NonNull FloatingActionButton composeMessageFab, @NonNull android.widget.TextView emptyState,
      @NonNull FrameLayout filterLayout, @NonNull TextView filterTextview,
      @NonNull View hasFilterView, @NonNull TabLayout listFilterTabs, @NonNull ListView lvInbox,
      @NonNull ProgressBar pbLoading, @NonNull SearchBar sbSearch,
      @NonNull LinearLayout searchFilterLayout, @NonNull LinearLayout viewNewMessagesLayout) {
    this.rootView = rootView;
    this.bulkActionsButtonsLayout = bulkActionsButtonsLayout;
    this.bulkArchive = bulkArchive;
    this.bulkRead = bulkRead;
    this.bulkTag = bulkTag;
    this.bulkUnread = bulkUnread;
    this.composeMessageFab = composeMessageFab;
    this.emptyState = emptyState;
    this.filterLayout = filterLayout;
    this.filterTextview = filterTextview;
    this.hasFilterView = hasFilterView;
    this.listFilterTabs = listFilterTabs;
    this.lvInbox = lvInbox;
    this.pbLoading = pbLoading;
    this.sbSearch = sbSearch;
    this.searchFilterLayout = searchFilterLayout;
    this.viewNewMessagesLayout = viewNewMessagesLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageInboxBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is built with no container layout parameters and
    // is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageInboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When attachToParent is true the view is added afterwards,
    // and parent must then be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_message_inbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageInboxBinding bind(@NonNull View rootView) {
    // Views are looked up in order; the first missing one is reported by its field name.
    int id;
    String missingName;
    // A break from this labeled block skips the constructor and lands on the throw, carrying
    // whichever name was assigned last.
    missingId: {
      id = R.id.bulkActionsButtonsLayout;
      missingName = "bulkActionsButtonsLayout";
      // findViewById searches the root and its descendants. Its result is cast to the declared
      // type, so a view of an unrelated class under this ID throws ClassCastException instead of
      // being reported as missing.
      LinearLayout bulkActionsButtonsLayout = rootView.findViewById(id);
      if (bulkActionsButtonsLayout == null) {
        break missingId;
      }

      id = R.id.bulkArchive;
      missingName = "bulkArchive";
      TextView bulkArchive = rootView.findViewById(id);
      if (bulkArchive == null) {
        break missingId;
      }

      id = R.id.bulkRead;
      missingName = "bulkRead";
      TextView bulkRead = rootView.findViewById(id);
      if (bulkRead == null) {
        break missingId;
      }

      id = R.id.bulkTag;
      missingName = "bulkTag";
      TextView bulkTag = rootView.findViewById(id);
      if (bulkTag == null) {
        break missingId;
      }

      id = R.id.bulkUnread;
      missingName = "bulkUnread";
      TextView bulkUnread = rootView.findViewById(id);
      if (bulkUnread == null) {
        break missingId;
      }

      id = R.id.composeMessageFab;
      missingName = "composeMessageFab";
      FloatingActionButton composeMessageFab = rootView.findViewById(id);
      if (composeMessageFab == null) {
        break missingId;
      }

      id = R.id.emptyState;
      missingName = "emptyState";
      android.widget.TextView emptyState = rootView.findViewById(id);
      if (emptyState == null) {
        break missingId;
      }

      id = R.id.filterLayout;
      missingName = "filterLayout";
      FrameLayout filterLayout = rootView.findViewById(id);
      if (filterLayout == null) {
        break missingId;
      }

      id = R.id.filterTextview;
      missingName = "filterTextview";
      TextView filterTextview = rootView.findViewById(id);
      if (filterTextview == null) {
        break missingId;
      }

      id = R.id.hasFilterView;
      missingName = "hasFilterView";
      View hasFilterView = rootView.findViewById(id);
      if (hasFilterView == null) {
        break missingId;
      }

      id = R.id.listFilterTabs;
      missingName = "listFilterTabs";
      TabLayout listFilterTabs = rootView.findViewById(id);
      if (listFilterTabs == null) {
        break missingId;
      }

      // Checks stop at the first failure. If both bulkArchive and lvInbox were absent, only
      // bulkArchive would be named in the exception.
      id = R.id.lvInbox;
      missingName = "lvInbox";
      ListView lvInbox = rootView.findViewById(id);
      if (lvInbox == null) {
        break missingId;
      }

      id = R.id.pbLoading;
      missingName = "pbLoading";
      ProgressBar pbLoading = rootView.findViewById(id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.sbSearch;
      missingName = "sbSearch";
      SearchBar sbSearch = rootView.findViewById(id);
      if (sbSearch == null) {
        break missingId;
      }

      id = R.id.searchFilterLayout;
      missingName = "searchFilterLayout";
      LinearLayout searchFilterLayout = rootView.findViewById(id);
      if (searchFilterLayout == null) {
        break missingId;
      }

      id = R.id.viewNewMessagesLayout;
      missingName = "viewNewMessagesLayout";
      LinearLayout viewNewMessagesLayout = rootView.findViewById(id);
      if (viewNewMessagesLayout == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups have found a view. The cast of the root to
      // FrameLayout throws ClassCastException if the layout's top element is of another class.
      return new FragmentMessageInboxBinding((FrameLayout) rootView, bulkActionsButtonsLayout,
          bulkArchive, bulkRead, bulkTag, bulkUnread, composeMessageFab, emptyState, filterLayout,
          filterTextview, hasFilterView, listFilterTabs, lvInbox, pbLoading, sbSearch,
          searchFilterLayout, viewNewMessagesLayout);
    }
    // The message gives the field name, not the resource name; a missing sbSearch yields "Missing
    // required view with ID: sbSearch".
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
