/*
 * Provides typed access to the fragment_mailbox layout: a LinearLayout root holding five
 * RelativeLayout buttons, five ImageView icons with matching names, and a SearchBar. Construction
 * happens only through bind, reached from either inflate overload or called on a view that is
 * already inflated. bind checks eleven IDs in field order and builds the object only when all of
 * them resolve. The fields are final and public, so callers read views directly but cannot replace
 * them.
 */
package com.nornevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nornevel.R;
import com.nornevel.common.view.SearchBar;

public final class FragmentMailboxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout btnDrafts;

  @NonNull
  public final RelativeLayout btnInbox;

  @NonNull
  public final RelativeLayout btnJunk;

  @NonNull
  public final RelativeLayout btnSent;

  @NonNull
  public final RelativeLayout btnTrash;

  /**
   * The icon fields use snake_case resource IDs such as R.id.icon_drafts, while the btn fields use
   * camelCase IDs like R.id.btnDrafts. An ID renamed in the layout must be renamed in its lookup
   * below as well.
   */
  @NonNull
  public final ImageView iconDrafts;

  @NonNull
  public final ImageView iconInbox;

  @NonNull
  public final ImageView iconJunk;

  @NonNull
  public final ImageView iconSent;

  @NonNull
  public final ImageView iconTrash;

  @NonNull
  public final SearchBar sbMailboxSearch;

  private FragmentMailboxBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout btnDrafts, @NonNull RelativeLayout btnInbox,
      @NonNull RelativeLayout btnJunk, @NonNull RelativeLayout btnSent,
      @NonNull RelativeLayout btnTrash, @NonNull ImageView iconDrafts,
      @NonNull ImageView iconInbox, @NonNull ImageView iconJunk, @NonNull ImageView iconSent,
      @NonNull ImageView iconTrash, @NonNull SearchBar sbMailboxSearch) {
    this.rootView = rootView;
    this.btnDrafts = btnDrafts;
    this.btnInbox = btnInbox;
    this.btnJunk = btnJunk;
    this.btnSent = btnSent;
    this.btnTrash = btnTrash;
    this.iconDrafts = iconDrafts;
    this.iconInbox = iconInbox;
    this.iconJunk = iconJunk;
    this.iconSent = iconSent;
    this.iconTrash = iconTrash;
    this.sbMailboxSearch = sbMailboxSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMailboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMailboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching lets the root get LayoutParams suited to the
    // parent. Attaching, if requested, is the separate addView step.
    View root = inflater.inflate(R.layout.fragment_mailbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMailboxBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one is reported by name.
    String missingId;
    // The first failing lookup wins: if btnDrafts and sbMailboxSearch are both absent, the message
    // names only btnDrafts, since the break skips every later check.
    missingId: {
      missingId = "btnDrafts";
      RelativeLayout btnDrafts = rootView.findViewById(R.id.btnDrafts);
      if (btnDrafts == null) {
        break missingId;
      }

      missingId = "btnInbox";
      RelativeLayout btnInbox = rootView.findViewById(R.id.btnInbox);
      if (btnInbox == null) {
        break missingId;
      }

      missingId = "btnJunk";
      RelativeLayout btnJunk = rootView.findViewById(R.id.btnJunk);
      if (btnJunk == null) {
        break missingId;
      }

      missingId = "btnSent";
      RelativeLayout btnSent = rootView.findViewById(R.id.btnSent);
      if (btnSent == null) {
        break missingId;
      }

      missingId = "btnTrash";
      RelativeLayout btnTrash = rootView.findViewById(R.id.btnTrash);
      if (btnTrash == null) {
        break missingId;
      }

      missingId = "iconDrafts";
      // A missing R.id.icon_drafts is reported as 'iconDrafts', the field name, not the resource
      // name.
      ImageView iconDrafts = rootView.findViewById(R.id.icon_drafts);
      if (iconDrafts == null) {
        break missingId;
      }

      missingId = "iconInbox";
      ImageView iconInbox = rootView.findViewById(R.id.icon_inbox);
      if (iconInbox == null) {
        break missingId;
      }

      missingId = "iconJunk";
      ImageView iconJunk = rootView.findViewById(R.id.icon_junk);
      if (iconJunk == null) {
        break missingId;
      }

      missingId = "iconSent";
      ImageView iconSent = rootView.findViewById(R.id.icon_sent);
      if (iconSent == null) {
        break missingId;
      }

      missingId = "iconTrash";
      ImageView iconTrash = rootView.findViewById(R.id.icon_trash);
      if (iconTrash == null) {
        break missingId;
      }

      missingId = "sbMailboxSearch";
      SearchBar sbMailboxSearch = rootView.findViewById(R.id.sbMailboxSearch);
      if (sbMailboxSearch == null) {
        break missingId;
      }

      // Eleven child views are passed by position. The five RelativeLayouts share a type, as do
      // the five ImageViews, so their order must match the constructor exactly or views would land
      // in the wrong fields without a compile error.
      return new FragmentMailboxBinding((LinearLayout) rootView, btnDrafts, btnInbox, btnJunk,
          btnSent, btnTrash, iconDrafts, iconInbox, iconJunk, iconSent, iconTrash,
          sbMailboxSearch);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
