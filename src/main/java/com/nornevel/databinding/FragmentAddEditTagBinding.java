/*
 * Holds typed references to the tag add/edit layout: a ConstraintLayout root with a tag-name
 * field, an employee spinner and list, a separator, a bottom layout and a save button. inflate
 * builds the view tree and hands its root to bind, which looks up each child by ID and throws if
 * any is absent, so a constructed instance never has a null field. Button and EditText here are
 * the imported common.view classes, not the platform widgets.
 */
package com.nornevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.nornevel.R;
import com.nornevel.common.view.Button;
import com.nornevel.common.view.EditText;

public final class FragmentAddEditTagBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final EditText edTagName;

  @NonNull
  public final RecyclerView rvEmployees;

  @NonNull
  public final Button saveTagBtn;

  /**
   * Typed as plain View, so any view class carrying this ID satisfies the lookup.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final Spinner spnrEmployees;

  /**
   * Private, so instances come only from bind, after all six lookups have succeeded.
   */
  private FragmentAddEditTagBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull EditText edTagName,
      @NonNull RecyclerView rvEmployees, @NonNull Button saveTagBtn, @NonNull View separator,
      @NonNull Spinner spnrEmployees) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.edTagName = edTagName;
    this.rvEmployees = rvEmployees;
    this.saveTagBtn = saveTagBtn;
    this.separator = separator;
    this.spnrEmployees = spnrEmployees;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddEditTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddEditTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the return value is the layout root itself; the parent only
    // supplies layout params. Attaching afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_add_edit_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddEditTagBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is named in the exception.
    String missingId;
    missingId: {
      missingId = "bottomLayout";
      LinearLayout bottomLayout = rootView.findViewById(R.id.bottom_layout);
      if (bottomLayout == null) {
        break missingId;
      }

      missingId = "edTagName";
      EditText edTagName = rootView.findViewById(R.id.ed_tag_name);
      if (edTagName == null) {
        break missingId;
      }

      missingId = "rvEmployees";
      RecyclerView rvEmployees = rootView.findViewById(R.id.rv_employees);
      if (rvEmployees == null) {
        break missingId;
      }

      missingId = "saveTagBtn";
      // findViewById's result is cast to the declared local type, so a view with this ID that is
      // not the common.view Button throws ClassCastException here instead of being reported as
      // missing.
      Button saveTagBtn = rootView.findViewById(R.id.save_tag_btn);
      if (saveTagBtn == null) {
        break missingId;
      }

      missingId = "separator";
      View separator = rootView.findViewById(R.id.separator);
      if (separator == null) {
        break missingId;
      }

      missingId = "spnrEmployees";
      Spinner spnrEmployees = rootView.findViewById(R.id.spnr_employees);
      if (spnrEmployees == null) {
        break missingId;
      }

      // rootView must be the layout's ConstraintLayout root, or the cast throws.
      return new FragmentAddEditTagBinding((ConstraintLayout) rootView, bottomLayout, edTagName,
          rvEmployees, saveTagBtn, separator, spnrEmployees);
    }
    // For example, if bottomLayout resolves but ed_tag_name is absent, the message ends in
    // "edTagName" and the remaining four IDs are never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
