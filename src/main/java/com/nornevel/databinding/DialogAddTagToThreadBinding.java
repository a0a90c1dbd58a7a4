/*
 * Wraps dialog_add_tag_to_thread, exposing an add-new-tag text view and a tag RecyclerView under a
 * LinearLayout root. inflate creates the tree and calls bind, which resolves both children by ID
 * and throws if either is missing.
 */
package com.nornevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.nornevel.R;
import com.nornevel.common.view.TextView;

public final class DialogAddTagToThreadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addNewTag;

  @NonNull
  public final RecyclerView tagsRv;

  private DialogAddTagToThreadBinding(@NonNull LinearLayout rootView, @NonNull TextView addNewTag,
      @NonNull RecyclerView tagsRv) {
    this.rootView = rootView;
    this.addNewTag = addNewTag;
    this.tagsRv = tagsRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddTagToThreadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddTagToThreadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and attaching afterwards still lets the inflater use the parent's layout
    // params, while the add itself follows the caller's flag. A true flag with a null parent
    // throws.
    View root = inflater.inflate(R.layout.dialog_add_tag_to_thread, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddTagToThreadBinding bind(@NonNull View rootView) {
    // Name of the view currently looked up, reported if it is missing.
    String missingView;
    // The resource IDs use underscores (add_new_tag, tags_rv), but the reported names are the
    // camel-case field names. So an error message names addNewTag or tagsRv, not the XML ID.
    missingId: {
      missingView = "addNewTag";
      TextView addNewTag = rootView.findViewById(R.id.add_new_tag);
      if (addNewTag == null) {
        break missingId;
      }

      missingView = "tagsRv";
      RecyclerView tagsRv = rootView.findViewById(R.id.tags_rv);
      if (tagsRv == null) {
        break missingId;
      }

      // The root must be a LinearLayout.
      return new DialogAddTagToThreadBinding((LinearLayout) rootView, addNewTag, tagsRv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
