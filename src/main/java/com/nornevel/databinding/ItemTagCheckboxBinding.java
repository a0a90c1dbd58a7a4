/*
 * Binds the item_tag_checkbox row layout: a LinearLayout root holding a CheckBox and a text view,
 * exposed as tagCheckedCb and tagNameTv. The inflate overloads inflate the layout and call bind,
 * which looks up both children by id and either builds the binding or throws, naming the first
 * child it could not find.
 */
package com.nornevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nornevel.R;
import com.nornevel.common.view.TextView;

public final class ItemTagCheckboxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox tagCheckedCb;

  @NonNull
  public final TextView tagNameTv;

  private ItemTagCheckboxBinding(@NonNull LinearLayout rootView, @NonNull CheckBox tagCheckedCb,
      @NonNull TextView tagNameTv) {
    this.rootView = rootView;
    this.tagCheckedCb = tagCheckedCb;
    this.tagNameTv = tagNameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTagCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTagCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but leaving attachment to the following step lets the inflater set the root's
    // layout params for that parent; the one-argument overload supplies a null parent and does not
    // attach.
    View root = inflater.inflate(R.layout.item_tag_checkbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTagCheckboxBinding bind(@NonNull View rootView) {
    // Reports the first required view that is missing.
    int id;
    String name;
    missingId: {
      id = R.id.tag_checked_cb;
      // A view under tag_checked_cb that is not a CheckBox makes this assignment throw
      // ClassCastException instead of the missing-view exception.
      CheckBox tagCheckedCb = rootView.findViewById(id);
      if (tagCheckedCb == null) {
        name = "tagCheckedCb";
        break missingId;
      }

      id = R.id.tag_name_tv;
      TextView tagNameTv = rootView.findViewById(id);
      if (tagNameTv == null) {
        name = "tagNameTv";
        break missingId;
      }

      return new ItemTagCheckboxBinding((LinearLayout) rootView, tagCheckedCb, tagNameTv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
