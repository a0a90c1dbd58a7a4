/*
 * Turns the chat_member_selection_item layout into a holder with typed references to its check box
 * and name view. The inflate overloads build the view tree and pass its root to bind. bind looks
 * up every required child by ID and throws at once if one is absent, so a returned holder never
 * has a null field.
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

public final class ChatMemberSelectionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbUserSelection;

  @NonNull
  public final TextView tvName;

  private ChatMemberSelectionItemBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbUserSelection, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.cbUserSelection = cbUserSelection;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatMemberSelectionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatMemberSelectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view below lets parent supply layout params without the
    // inflater attaching it. With attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.chat_member_selection_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatMemberSelectionItemBinding bind(@NonNull View rootView) {
    // Name of the view currently looked up, reported if it is missing.
    String missingView;
    // The labelled block lets any failed lookup jump straight to the throw, with missingView
    // naming that child. For example, a layout lacking tvName yields a message ending in tvName.
    missingId: {
      missingView = "cbUserSelection";
      CheckBox cbUserSelection = rootView.findViewById(R.id.cbUserSelection);
      if (cbUserSelection == null) {
        break missingId;
      }

      missingView = "tvName";
      TextView tvName = rootView.findViewById(R.id.tvName);
      if (tvName == null) {
        break missingId;
      }

      return new ChatMemberSelectionItemBinding((LinearLayout) rootView, cbUserSelection, tvName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
