/*
 * Binds the widget_todo_card layout, a LinearLayout root holding a title text and a due-date text,
 * into a holder with typed fields. inflate builds the tree unattached, adds it to the parent only
 * on request, and delegates to bind, which fails fast on the first absent id.
 */
package com.nornevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nornevel.R;
import com.nornevel.common.view.TextView;

public final class WidgetTodoCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTodoTitle;

  @NonNull
  public final TextView tvTotoDueDate;

  private WidgetTodoCardBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTodoTitle,
      @NonNull TextView tvTotoDueDate) {
    this.rootView = rootView;
    this.tvTodoTitle = tvTodoTitle;
    this.tvTotoDueDate = tvTotoDueDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetTodoCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached card; the caller decides where to add getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetTodoCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false keeps its layout params without attaching;
    // attachToParent true then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.widget_todo_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetTodoCardBinding bind(@NonNull View rootView) {
    // name of the first required view that is missing
    String missingId;
    // Ids are checked in field order; when both are absent only tvTodoTitle is reported, because
    // the first break skips the second lookup.
    missingId: {
      TextView tvTodoTitle = rootView.findViewById(R.id.tv_todo_title);
      if (tvTodoTitle == null) {
        missingId = "tvTodoTitle";
        break missingId;
      }

      TextView tvTotoDueDate = rootView.findViewById(R.id.tv_toto_dueDate);
      if (tvTotoDueDate == null) {
        missingId = "tvTotoDueDate";
        break missingId;
      }

      // The root must be a LinearLayout or the cast throws.
      return new WidgetTodoCardBinding((LinearLayout) rootView, tvTodoTitle, tvTotoDueDate);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
