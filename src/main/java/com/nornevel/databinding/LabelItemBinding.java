/*
 * Binds the label_item layout: a LinearLayout root with delete and edit text views, a label name
 * and a RecyclerView. The inflate overloads inflate the layout and delegate to bind, which looks
 * up delete, edit, labelName and label_user_name_rv in that order and builds the binding only when
 * all four are present. The RecyclerView is only located here; nothing in this class sets its
 * adapter or layout manager.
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

public final class LabelItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView delete;

  @NonNull
  public final TextView edit;

  /**
   * Unlike delete and edit, which use the imported com.nornevel.common.view.TextView, this field
   * is the platform android.widget.TextView, so its name is fully qualified to keep it apart from
   * the imported class.
   */
  @NonNull
  public final android.widget.TextView labelName;

  @NonNull
  public final RecyclerView labelUserNameRv;

  private LabelItemBinding(@NonNull LinearLayout rootView, @NonNull TextView delete,
      @NonNull TextView edit, @NonNull android.widget.TextView labelName,
      @NonNull RecyclerView labelUserNameRv) {
    this.rootView = rootView;
    this.delete = delete;
    this.edit = edit;
    this.labelName = labelName;
    this.labelUserNameRv = labelUserNameRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LabelItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LabelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.label_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LabelItemBinding bind(@NonNull View rootView) {
    // Reports the first required view that is missing.
    int id;
    String name;
    missingId: {
      id = R.id.delete;
      TextView delete = rootView.findViewById(id);
      if (delete == null) {
        name = "delete";
        break missingId;
      }

      id = R.id.edit;
      TextView edit = rootView.findViewById(id);
      if (edit == null) {
        name = "edit";
        break missingId;
      }

      id = R.id.labelName;
      // The local type matches the field, so this lookup is cast to android.widget.TextView, and
      // any view that is a subclass of it is accepted.
      android.widget.TextView labelName = rootView.findViewById(id);
      if (labelName == null) {
        name = "labelName";
        break missingId;
      }

      id = R.id.label_user_name_rv;
      RecyclerView labelUserNameRv = rootView.findViewById(id);
      if (labelUserNameRv == null) {
        name = "labelUserNameRv";
        break missingId;
      }

      return new LabelItemBinding((LinearLayout) rootView, delete, edit, labelName, labelUserNameRv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
