/*
 * Binds the incoming-call layout: a LinearLayout root holding answer and decline blocks, both
 * on-hold and not-on-hold blocks, and four labels. bind resolves all eight children by ID in field
 * order and throws at the first missing one, so inflate either returns a fully populated binding
 * or fails. Because both hold blocks are required, the layout must contain both of them for bind
 * to succeed.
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

public final class NotificationCallIncomingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llAnswer;

  @NonNull
  public final LinearLayout llDecline;

  @NonNull
  public final LinearLayout llIsOnHold;

  @NonNull
  public final LinearLayout llNotOnHold;

  /**
   * Labels are android.widget.TextView, so the casts in bind accept any subclass carrying these
   * IDs.
   */
  @NonNull
  public final TextView tvDeclineEnd;

  @NonNull
  public final TextView tvHold;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNumber;

  private NotificationCallIncomingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llAnswer, @NonNull LinearLayout llDecline,
      @NonNull LinearLayout llIsOnHold, @NonNull LinearLayout llNotOnHold,
      @NonNull TextView tvDeclineEnd, @NonNull TextView tvHold, @NonNull TextView tvName,
      @NonNull TextView tvNumber) {
    this.rootView = rootView;
    this.llAnswer = llAnswer;
    this.llDecline = llDecline;
    this.llIsOnHold = llIsOnHold;
    this.llNotOnHold = llNotOnHold;
    this.tvDeclineEnd = tvDeclineEnd;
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
  public static NotificationCallIncomingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationCallIncomingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below rather than by the inflater; parent only shapes the
    // layout params, and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.notification_call_incoming, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationCallIncomingBinding bind(@NonNull View rootView) {
    String missingId;
    // missingId always holds the ID being looked up, so the throw after the block names the first
    // view not found; e.g. with llAnswer and llDecline present but llIsOnHold absent the message
    // ends in "llIsOnHold".
    missingId: {
      missingId = "llAnswer";
      LinearLayout llAnswer = (LinearLayout) rootView.findViewById(R.id.llAnswer);
      if (llAnswer == null) {
        break missingId;
      }

      missingId = "llDecline";
      LinearLayout llDecline = (LinearLayout) rootView.findViewById(R.id.llDecline);
      if (llDecline == null) {
        break missingId;
      }

      missingId = "llIsOnHold";
      LinearLayout llIsOnHold = (LinearLayout) rootView.findViewById(R.id.llIsOnHold);
      if (llIsOnHold == null) {
        break missingId;
      }

      missingId = "llNotOnHold";
      LinearLayout llNotOnHold = (LinearLayout) rootView.findViewById(R.id.llNotOnHold);
      if (llNotOnHold == null) {
        break missingId;
      }

      missingId = "tvDeclineEnd";
      TextView tvDeclineEnd = (TextView) rootView.findViewById(R.id.tvDeclineEnd);
      if (tvDeclineEnd == null) {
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

      // Reached after eight successful lookups; the root is cast without a check and throws
      // ClassCastException if it is not a LinearLayout.
      return new NotificationCallIncomingBinding((LinearLayout) rootView, llAnswer, llDecline,
          llIsOnHold, llNotOnHold, tvDeclineEnd, tvHold, tvName, tvNumber);
    }
    // Only reachable through a break, so missingId is one of the eight ID names set above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
