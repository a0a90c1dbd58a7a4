/*
 * Binds the activity_intro layout to its two Button views, one for current and one for new
 * customers, both resolved once in bind.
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
import com.nornevel.common.view.Button;

public final class ActivityIntroBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btCurrentCustomer;

  @NonNull
  public final Button btNewCustomer;

  private ActivityIntroBinding(@NonNull LinearLayout rootView, @NonNull Button btCurrentCustomer,
      @NonNull Button btNewCustomer) {
    this.rootView = rootView;
    this.btCurrentCustomer = btCurrentCustomer;
    this.btNewCustomer = btNewCustomer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIntroBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false; attaching happens only through the addView below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIntroBinding bind(@NonNull View rootView) {
    String missingId;
    // missingId names the lookup in progress. If btCurrentCustomer is found but btNewCustomer is
    // absent, the exception message ends in btNewCustomer.
    missingId: {
      missingId = "btCurrentCustomer";
      Button btCurrentCustomer = rootView.findViewById(R.id.btCurrentCustomer);
      if (btCurrentCustomer == null) {
        break missingId;
      }

      missingId = "btNewCustomer";
      Button btNewCustomer = rootView.findViewById(R.id.btNewCustomer);
      if (btNewCustomer == null) {
        break missingId;
      }

      // Casting requires the inflated root to be a LinearLayout.
      return new ActivityIntroBinding((LinearLayout) rootView, btCurrentCustomer, btNewCustomer);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
