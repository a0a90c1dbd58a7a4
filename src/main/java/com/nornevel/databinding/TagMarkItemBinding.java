/*
 * Holds the tag name and tick views of the tag_mark_item layout, whose root is a ConstraintLayout.
 * The inflate overloads create the layout and hand its root to bind. bind looks up both text views
 * by id and throws, naming the first one absent.
 */
package com.nornevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nornevel.R;
import com.nornevel.common.view.TextView;

public final class TagMarkItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Both fields use the TextView class from com.nornevel.common.view, not the platform widget.
   */
  @NonNull
  public final TextView tagName;

  @NonNull
  public final TextView tagTick;

  private TagMarkItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tagName,
      @NonNull TextView tagTick) {
    this.rootView = rootView;
    this.tagName = tagName;
    this.tagTick = tagTick;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TagMarkItemBinding inflate(@NonNull LayoutInflater inflater) {
    // This convenience form passes no parent and does not attach the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TagMarkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if any, supplies LayoutParams only; attaching happens below.
    View root = inflater.inflate(R.layout.tag_mark_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TagMarkItemBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Each lookup first stores its field name, and a break jumps to the throw with that name. So
    // tagTick is only looked up once tagName was found.
    missingId: {
      id = R.id.tagName;
      missingId = "tagName";
      TextView tagName = rootView.findViewById(id);
      if (tagName == null) {
        break missingId;
      }

      id = R.id.tagTick;
      missingId = "tagTick";
      TextView tagTick = rootView.findViewById(id);
      if (tagTick == null) {
        break missingId;
      }

      // This cast requires a ConstraintLayout root.
      return new TagMarkItemBinding((ConstraintLayout) rootView, tagName, tagTick);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
