/*
 * Gives typed access to the views of the fragment_new_group layout. inflate builds the view tree
 * and hands its root to bind, which looks up five child views by ID, one of them a
 * MessageContactCompletionView from the messages package. bind returns a binding only when all
 * five exist. The private constructor means each field of an instance is set once and never null.
 */
package com.nornevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nornevel.R;
import com.nornevel.apps.messages.MessageContactCompletionView;
import com.nornevel.common.view.EditText;
import com.nornevel.common.view.TextView;

public final class FragmentNewGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The element under ccv_new_group must be a MessageContactCompletionView or a subclass. Any
   * other class makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final MessageContactCompletionView ccvNewGroup;

  @NonNull
  public final EditText etGroupName;

  @NonNull
  public final ListView lvContacts;

  @NonNull
  public final RelativeLayout rlGroupAdd;

  @NonNull
  public final TextView tvAddPeople;

  private FragmentNewGroupBinding(@NonNull LinearLayout rootView,
      @NonNull MessageContactCompletionView ccvNewGroup, @NonNull EditText etGroupName,
      @NonNull ListView lvContacts, @NonNull RelativeLayout rlGroupAdd,
      @NonNull TextView tvAddPeople) {
    this.rootView = rootView;
    this.ccvNewGroup = ccvNewGroup;
    this.etGroupName = etGroupName;
    this.lvContacts = lvContacts;
    this.rlGroupAdd = rlGroupAdd;
    this.tvAddPeople = tvAddPeople;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false. Attaching happens below through addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_new_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewGroupBinding bind(@NonNull View rootView) {
    // Views are looked up in order; the first missing one is reported by its field name.
    int id;
    String missingName;
    missingId: {
      // Resource IDs here mix underscored and camelCase forms, but the message always uses the
      // field name: a missing et_group_name is reported as etGroupName.
      id = R.id.ccv_new_group;
      missingName = "ccvNewGroup";
      MessageContactCompletionView ccvNewGroup = rootView.findViewById(id);
      if (ccvNewGroup == null) {
        break missingId;
      }

      id = R.id.et_group_name;
      missingName = "etGroupName";
      EditText etGroupName = rootView.findViewById(id);
      if (etGroupName == null) {
        break missingId;
      }

      id = R.id.lvContacts;
      missingName = "lvContacts";
      ListView lvContacts = rootView.findViewById(id);
      if (lvContacts == null) {
        break missingId;
      }

      id = R.id.rl_group_add;
      missingName = "rlGroupAdd";
      RelativeLayout rlGroupAdd = rootView.findViewById(id);
      if (rlGroupAdd == null) {
        break missingId;
      }

      id = R.id.tvAddPeople;
      missingName = "tvAddPeople";
      TextView tvAddPeople = rootView.findViewById(id);
      if (tvAddPeople == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. A root that is not a LinearLayout throws
      // ClassCastException here.
      return new FragmentNewGroupBinding((LinearLayout) rootView, ccvNewGroup, etGroupName,
          lvContacts, rlGroupAdd, tvAddPeople);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
