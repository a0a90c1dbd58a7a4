/*
 * Binds the layout named for call control while on hold: a LinearLayout root with an end-call
 * block, an on-hold block and four labels. bind checks six children by ID in field order and
 * throws at the first that is absent, so a returned binding has every field filled.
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

public final class NotificationCallControlOnHoldBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llEndCall;

  @NonNull
  public final LinearLayout llIsOnHold;

  /**
   * Labels use android.widget.TextView, so the lookups in bind succeed for any TextView subclass
   * with the matching ID.
   */
  @NonNull
  public final TextView tvEnd;

  @NonNull
  public final TextView tvHold;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNumber;

  private NotificationCallControlOnHoldBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llEndCall, @NonNull LinearLayout llIsOnHold, @NonNull TextView tvEnd,
      @NonNull TextView tvHold, @NonNull TextView tvName, @NonNull TextView tvNumber) {
    this.rootView = rootView;
    this.llEndCall = llEndCall;
    this.llIsOnHold = llIsOnHold;
    this.tvEnd = tvEnd;
    this.tvHold = tvHold;
    this.tvName = tvName;
    this.tvNumber = tvNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationCallControlOnHoldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationCallControlOnHoldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; parent only lends layout params, and addView below
    // attaches it when attachToParent is true, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.notification_call_control_on_hold, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationCallControlOnHoldBinding bind(@NonNull View rootView) {
    String missingId;
    // Each step sets missingId before its lookup; when tvHold is absent but llEndCall, llIsOnHold
    // and tvEnd exist, the break yields "Missing required view with ID: tvHold".
    missingId: {
      missingId = "llEndCall";
      LinearLayout llEndCall = (LinearLayout) rootView.findViewById(R.id.llEndCall);
      if (llEndCall == null) {
        break missingId;
      }

      missingId = "llIsOnHold";
      LinearLayout llIsOnHold = (LinearLayout) rootView.findViewById(R.id.llIsOnHold);
      if (llIsOnHold == null) {
        break missingId;
      }

      missingId = "tvEnd";
      TextView tvEnd = (TextView) rootView.findViewById(R.id.tvEnd);
      if (tvEnd == null) {
        break missingId;
      }

      missingId = "tvHold";
      TextView tvHold = (TextView) rootView.findViewById(R.id.tvHold);
      if (tvHold == null) {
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

      // All six lookups succeeded by this point; the root cast throws ClassCastException if the
      // top view is not a LinearLayout.
      return new NotificationCallControlOnHoldBinding((LinearLayout) rootView, llEndCall, llIsOnHold,
          tvEnd, tvHold, tvName, tvNumber);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
