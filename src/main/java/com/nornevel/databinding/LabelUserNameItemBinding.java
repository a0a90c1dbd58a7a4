/*
 * Binds the label_user_name_item layout, whose root is a ConstraintLayout holding a name text
 * view, a LinearLayout around the name, and a remove text view. Here the text views are the
 * platform android.widget.TextView, not the com.nornevel.common.view.TextView imported by the
 * other bindings. The inflate overloads pass the new tree to bind, which looks up the three
 * children in order and throws on the first one that is absent.
 */
package com.nornevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nornevel.R;

public final class LabelUserNameItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView labelUserNameTv;

  @NonNull
  public final LinearLayout nameLayout;

  @NonNull
  public final TextView removeTv;

  private LabelUserNameItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView labelUserNameTv, @NonNull LinearLayout nameLayout,
      @NonNull TextView removeTv) {
    this.rootView = rootView;
    this.labelUserNameTv = labelUserNameTv;
    this.nameLayout = nameLayout;
    this.removeTv = removeTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LabelUserNameItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LabelUserNameItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; with attachToParent true, the parent
    // must be non-null for the add that follows.
    View root = inflater.inflate(R.layout.label_user_name_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LabelUserNameItemBinding bind(@NonNull View rootView) {
    // Reports the first required view that is missing.
    int id;
    String name;
    missingId: {
      id = R.id.label_user_name_tv;
      TextView labelUserNameTv = rootView.findViewById(id);
      if (labelUserNameTv == null) {
        name = "labelUserNameTv";
        break missingId;
      }

      id = R.id.name_layout;
      // nameLayout is looked up as a LinearLayout, so this is the one child check here that is not
      // on a text view.
      LinearLayout nameLayout = rootView.findViewById(id);
      if (nameLayout == null) {
        name = "nameLayout";
        break missingId;
      }

      id = R.id.removeTv;
      TextView removeTv = rootView.findViewById(id);
      if (removeTv == null) {
        name = "removeTv";
        break missingId;
      }

      // The root is cast to ConstraintLayout, matching getRoot's return type; a root of any other
      // type fails here with ClassCastException.
      return new LabelUserNameItemBinding((ConstraintLayout) rootView, labelUserNameTv, nameLayout,
          removeTv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
