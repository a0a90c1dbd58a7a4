/*
 * Binds the forwarding-number editing layout, exposing its name input and number label as typed
 * fields. inflate creates the layout and then calls bind. bind looks up both views in order and
 * fails with a NullPointerException naming the first field it cannot find.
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
import com.nornevel.common.view.EditText;
import com.nornevel.common.view.TextView;

public final class ViewEditForwardingNumberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etName;

  @NonNull
  public final TextView tvNumber;

  private ViewEditForwardingNumberBinding(@NonNull LinearLayout rootView, @NonNull EditText etName,
      @NonNull TextView tvNumber) {
    this.rootView = rootView;
    this.etName = etName;
    this.tvNumber = tvNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEditForwardingNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEditForwardingNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that inflate returns the layout root. parent is used only for
    // LayoutParams, and the explicit addView attaches the root when requested.
    View root = inflater.inflate(R.layout.view_edit_forwarding_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEditForwardingNumberBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "etName";
      EditText etName = rootView.findViewById(R.id.etName);
      if (etName == null) {
        break missingId;
      }

      missingId = "tvNumber";
      TextView tvNumber = rootView.findViewById(R.id.tvNumber);
      if (tvNumber == null) {
        break missingId;
      }

      return new ViewEditForwardingNumberBinding((LinearLayout) rootView, etName, tvNumber);
    }
    // missingId holds whichever name was assigned last before the break, for example "tvNumber"
    // when only that view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
