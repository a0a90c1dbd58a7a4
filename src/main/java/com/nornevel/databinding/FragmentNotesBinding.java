/*
 * Gives typed access to the fragment_notes layout. inflate builds the view tree and passes its
 * LinearLayout root to bind, which returns a binding holding the one required ListView, lvNotes,
 * or throws if it is absent.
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

public final class FragmentNotesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView lvNotes;

  private FragmentNotesBinding(@NonNull LinearLayout rootView, @NonNull ListView lvNotes) {
    this.rootView = rootView;
    this.lvNotes = lvNotes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_notes, parent, false);
    // When attachToParent is true the root is added to parent after inflation, so parent must be
    // non-null then.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotesBinding bind(@NonNull View rootView) {
    // Views are looked up in order; the first missing one is reported by its field name.
    int id;
    String missingName;
    missingId: {
      id = R.id.lvNotes;
      missingName = "lvNotes";
      ListView lvNotes = rootView.findViewById(id);
      if (lvNotes == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the layout's root is of another
      // class.
      return new FragmentNotesBinding((LinearLayout) rootView, lvNotes);
    }
    // Only lvNotes can be reported missing, since it is the single lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
