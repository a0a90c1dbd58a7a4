/*
 * Binds dialog_chat_group_edit, a FrameLayout holding cancel, confirm and delete controls typed as
 * text views, plus a group-name field, a member ListView, a progress bar and an add-members label.
 * The inflate overloads build the tree and defer to bind, which resolves all seven children by ID
 * before constructing the holder. If any child is absent, nothing is built and a
 * NullPointerException names the first one missing. The holder contains no logic, so all behaviour
 * lives with whoever reads its fields.
 */
package com.nornevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nornevel.R;
import com.nornevel.common.view.EditText;
import com.nornevel.common.view.TextView;

public final class DialogChatGroupEditBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final TextView btnDelete;

  /**
   * etGroupName and the TextView fields use the app's own view classes from
   * com.nornevel.common.view. The layout must declare views assignable to those types, or the
   * assignments in bind throw ClassCastException.
   */
  @NonNull
  public final EditText etGroupName;

  @NonNull
  public final ListView lvMemberList;

  @NonNull
  public final ProgressBar pbCreating;

  @NonNull
  public final TextView tvAddMembersLabel;

  private DialogChatGroupEditBinding(@NonNull FrameLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnConfirm, @NonNull TextView btnDelete, @NonNull EditText etGroupName,
      @NonNull ListView lvMemberList, @NonNull ProgressBar pbCreating,
      @NonNull TextView tvAddMembersLabel) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.btnDelete = btnDelete;
    this.etGroupName = etGroupName;
    this.lvMemberList = lvMemberList;
    this.pbCreating = pbCreating;
    this.tvAddMembersLabel = tvAddMembersLabel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChatGroupEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChatGroupEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added below only if attachToParent is true, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_chat_group_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChatGroupEditBinding bind(@NonNull View rootView) {
    // Name of the view currently looked up, reported if it is missing.
    String missingView;
    // Lookups run btnCancel, btnConfirm, btnDelete, etGroupName, lvMemberList, pbCreating,
    // tvAddMembersLabel. For example, a layout missing both btnDelete and pbCreating reports only
    // btnDelete.
    missingId: {
      missingView = "btnCancel";
      TextView btnCancel = rootView.findViewById(R.id.btnCancel);
      if (btnCancel == null) {
        break missingId;
      }

      missingView = "btnConfirm";
      TextView btnConfirm = rootView.findViewById(R.id.btnConfirm);
      if (btnConfirm == null) {
        break missingId;
      }

      missingView = "btnDelete";
      TextView btnDelete = rootView.findViewById(R.id.btnDelete);
      if (btnDelete == null) {
        break missingId;
      }

      missingView = "etGroupName";
      EditText etGroupName = rootView.findViewById(R.id.etGroupName);
      if (etGroupName == null) {
        break missingId;
      }

      missingView = "lvMemberList";
      ListView lvMemberList = rootView.findViewById(R.id.lvMemberList);
      if (lvMemberList == null) {
        break missingId;
      }

      missingView = "pbCreating";
      ProgressBar pbCreating = rootView.findViewById(R.id.pbCreating);
      if (pbCreating == null) {
        break missingId;
      }

      missingView = "tvAddMembersLabel";
      TextView tvAddMembersLabel = rootView.findViewById(R.id.tvAddMembersLabel);
      if (tvAddMembersLabel == null) {
        break missingId;
      }

      // The root must be a FrameLayout. The arguments follow the constructor's parameter order,
      // and several of those parameters share the TextView type.
      return new DialogChatGroupEditBinding((FrameLayout) rootView, btnCancel, btnConfirm,
          btnDelete, etGroupName, lvMemberList, pbCreating, tvAddMembersLabel);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
