/*
 * Binds the recycler_header layout, whose root is a plain Android TextView rather than a
 * LinearLayout. Inflating creates the root detached, optionally attaches it, and passes it to
 * bind. bind requires a view with the list_item_section_text ID and returns a binding holding both
 * the root and that view.
 */
package com.nornevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nornevel.R;

public final class RecyclerHeaderBinding implements ViewBinding {
  /**
   * Typed as a TextView because this layout's root is one, so getRoot returns a TextView.
   */
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView listItemSectionText;

  private RecyclerHeaderBinding(@NonNull TextView rootView,
      @NonNull TextView listItemSectionText) {
    this.rootView = rootView;
    this.listItemSectionText = listItemSectionText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the header comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the header root; attaching is handled
    // separately.
    View root = inflater.inflate(R.layout.recycler_header, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerHeaderBinding bind(@NonNull View rootView) {
    // Holds the name of the view currently being looked up, reported if it is missing.
    String missingId;
    missingId: {
      missingId = "listItemSectionText";
      // View.findViewById also matches the view it is called on, so if the root itself carries
      // this ID, both fields refer to the same TextView.
      TextView listItemSectionText = rootView.findViewById(R.id.list_item_section_text);
      if (listItemSectionText == null) {
        break missingId;
      }

      // The root must be a TextView, or this cast throws ClassCastException.
      return new RecyclerHeaderBinding((TextView) rootView, listItemSectionText);
    }
    // The message uses the field name listItemSectionText, not the underscored resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
