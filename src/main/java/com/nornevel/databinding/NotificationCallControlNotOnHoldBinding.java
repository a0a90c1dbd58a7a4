/*
 * Binds the layout named for call control when not on hold: a LinearLayout root with an end-call
 * block, a not-on-hold block and three labels. bind resolves the five children by ID in a fixed
 * order and throws on the first missing one, so both inflate overloads yield either a complete
 * binding or an exception.
 */
package com.nornevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nornevel.R;

public final class NotificationCallControlNotOnHoldBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llEndCall;

  @NonNull
  public final LinearLayout llNotOnHold;

  /**
   * Typed as android.widget.TextView, so any TextView subclass placed under this ID passes the
   * cast in bind.
   */
  @NonNull
  public final TextView tvEnd;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNumber;

  private NotificationCallControlNotOnHoldBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llEndCall, @NonNull LinearLayout llNotOnHold, @NonNull TextView tvEnd,
      @NonNull TextView tvName, @NonNull TextView tvNumber) {
    this.rootView = rootView;
    this.llEndCall = llEndCall;
    this.llNotOnHold = llNotOnHold;
    this.tvEnd = tvEnd;
    this.tvName = tvName;
    this.tvNumber = tvNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationCallControlNotOnHoldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationCallControlNotOnHoldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only provides layout params; attaching is done by the addView below,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.notification_call_control_not_on_hold, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationCallControlNotOnHoldBinding bind(@NonNull View rootView) {
    String missingId;
    // missingId is updated before every lookup, so if, say, llNotOnHold is absent while llEndCall
    // exists, the exception reads "Missing required view with ID: llNotOnHold".
    missingId: {
      missingId = "llEndCall";
      LinearLayout llEndCall = (LinearLayout) rootView.findViewById(R.id.llEndCall);
      if (llEndCall == null) {
        break missingId;
      }

      missingId = "llNotOnHold";
      LinearLayout llNotOnHold = (LinearLayout) rootView.findViewById(R.id.llNotOnHold);
      if (llNotOnHold == null) {
        break missingId;
      }

      missingId = "tvEnd";
      TextView tvEnd = (TextView) rootView.findViewById(R.id.tvEnd);
      if (tvEnd == null) {
        break missingId;
      }

      missingId = "tvName";
      TextView tvName = (TextView) rootView.findViewById(R.id.tvName);
      if (tvName == null) {
        break missingId;
      }

      missingId = "tvNumber";
      TextView tvNumber = (TextView) rootView.findViewById(R.id.tvNumber);
      if (tvNumber == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the unchecked cast throws ClassCastException
      // when the root is not a LinearLayout.
      return new NotificationCallControlNotOnHoldBinding((LinearLayout) rootView, llEndCall,
          llNotOnHold, tvEnd, tvName, tvNumber);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
