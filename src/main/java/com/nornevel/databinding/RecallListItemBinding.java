/*
 * Binds the recall_list_item layout, exposing eight required children: two nested LinearLayouts, a
 * PersonContactButtonsView and five TextViews. The inflate overloads create the row detached,
 * optionally attach it to a parent, and pass it to bind. bind searches for the children one after
 * another in the order they are declared. It returns a binding only when all eight exist, and
 * otherwise throws naming the first one missing. The root itself must also be a LinearLayout.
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
import com.nornevel.common.view.PersonContactButtonsView;
import com.nornevel.common.view.TextView;

public final class RecallListItemBinding implements ViewBinding {
  /**
   * Distinct from llExpansionView and llMainView, which are looked up beneath it and stored as
   * separate fields.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llExpansionView;

  @NonNull
  public final LinearLayout llMainView;

  @NonNull
  public final PersonContactButtonsView personContactButtonsView;

  @NonNull
  public final TextView tvDaysOverdue;

  @NonNull
  public final TextView tvLastAppointment;

  @NonNull
  public final TextView tvLastContact;

  @NonNull
  public final TextView tvMessageTypeIcon;

  @NonNull
  public final TextView tvName;

  /**
   * Private; bind is the only caller, so all eight child fields are non-null in every instance.
   */
  private RecallListItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llExpansionView, @NonNull LinearLayout llMainView,
      @NonNull PersonContactButtonsView personContactButtonsView, @NonNull TextView tvDaysOverdue,
      @NonNull TextView tvLastAppointment, @NonNull TextView tvLastContact,
      @NonNull TextView tvMessageTypeIcon, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.llExpansionView = llExpansionView;
    this.llMainView = llMainView;
    this.personContactButtonsView = personContactButtonsView;
    this.tvDaysOverdue = tvDaysOverdue;
    this.tvLastAppointment = tvLastAppointment;
    this.tvLastContact = tvLastContact;
    this.tvMessageTypeIcon = tvMessageTypeIcon;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecallListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A detached row with no parent, so the root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecallListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the row's root, with the parent
    // used only for layout parameters.
    View root = inflater.inflate(R.layout.recall_list_item, parent, false);
    // If attachToParent is true, parent must be non-null because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecallListItemBinding bind(@NonNull View rootView) {
    // Holds the name of the view currently being looked up, reported if it is missing.
    String missingId;
    // Eight lookups share one labelled block; the first null result breaks to the throw. If
    // tvLastContact and tvName were both absent, the message names tvLastContact, the sixth
    // lookup, because tvName is checked last.
    missingId: {
      missingId = "llExpansionView";
      LinearLayout llExpansionView = rootView.findViewById(R.id.llExpansionView);
      if (llExpansionView == null) {
        break missingId;
      }

      missingId = "llMainView";
      LinearLayout llMainView = rootView.findViewById(R.id.llMainView);
      if (llMainView == null) {
        break missingId;
      }

      missingId = "personContactButtonsView";
      PersonContactButtonsView personContactButtonsView = rootView.findViewById(R.id.personContactButtonsView);
      if (personContactButtonsView == null) {
        break missingId;
      }

      missingId = "tvDaysOverdue";
      TextView tvDaysOverdue = rootView.findViewById(R.id.tvDaysOverdue);
      if (tvDaysOverdue == null) {
        break missingId;
      }

      missingId = "tvLastAppointment";
      TextView tvLastAppointment = rootView.findViewById(R.id.tvLastAppointment);
      if (tvLastAppointment == null) {
        break missingId;
      }

      missingId = "tvLastContact";
      TextView tvLastContact = rootView.findViewById(R.id.tvLastContact);
      if (tvLastContact == null) {
        break missingId;
      }

      missingId = "tvMessageTypeIcon";
      TextView tvMessageTypeIcon = rootView.findViewById(R.id.tvMessageTypeIcon);
      if (tvMessageTypeIcon == null) {
        break missingId;
      }

      missingId = "tvName";
      TextView tvName = rootView.findViewById(R.id.tvName);
      if (tvName == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; a root of another type throws ClassCastException
      // even when all eight children were found.
      return new RecallListItemBinding((LinearLayout) rootView, llExpansionView, llMainView,
          personContactButtonsView, tvDaysOverdue, tvLastAppointment, tvLastContact,
          tvMessageTypeIcon, tvName);
    }
    // Only reachable by break, so missingId is set; the message carries the field name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
