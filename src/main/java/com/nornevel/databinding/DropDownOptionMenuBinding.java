/*
 * Binds the drop_down_option_menu layout to typed fields for its background view, its cancel and
 * save texts, its two content areas and its saving container. inflate builds the view tree from
 * the layout and hands the root to bind. bind looks up six required children by id and builds the
 * binding only when all of them exist; otherwise it throws an exception naming the first one
 * missing.
 */
package com.nornevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nornevel.R;
import com.nornevel.common.view.TextView;

public final class DropDownOptionMenuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as a plain View, so bind accepts any view class under this id. The other fields fail
   * with ClassCastException when the view found is not of their declared type.
   */
  @NonNull
  public final View background;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final LinearLayout savingContainer;

  private DropDownOptionMenuBinding(@NonNull RelativeLayout rootView, @NonNull View background,
      @NonNull TextView btnCancel, @NonNull TextView btnSave, @NonNull LinearLayout content,
      @NonNull FrameLayout contentContainer, @NonNull LinearLayout savingContainer) {
    this.rootView = rootView;
    this.background = background;
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
    this.content = content;
    this.contentContainer = contentContainer;
    this.savingContainer = savingContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DropDownOptionMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DropDownOptionMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the tree. When attachToParent is true the root is added here
    // instead, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.drop_down_option_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DropDownOptionMenuBinding bind(@NonNull View rootView) {
    int id;
    String name;
    // Lookups run in field order. Because name is set just before each lookup, a case where
    // btnCancel is found but btnSave is missing reports btnSave.
    missingId: {
      id = R.id.background;
      name = "background";
      View background = rootView.findViewById(id);
      if (background == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      name = "btnCancel";
      TextView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnSave;
      name = "btnSave";
      TextView btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.content;
      name = "content";
      LinearLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      name = "contentContainer";
      FrameLayout contentContainer = rootView.findViewById(id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.savingContainer;
      name = "savingContainer";
      LinearLayout savingContainer = rootView.findViewById(id);
      if (savingContainer == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so passing a view of any other class throws
      // ClassCastException, but only after all six lookups have succeeded.
      return new DropDownOptionMenuBinding((RelativeLayout) rootView, background, btnCancel,
          btnSave, content, contentContainer, savingContainer);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
