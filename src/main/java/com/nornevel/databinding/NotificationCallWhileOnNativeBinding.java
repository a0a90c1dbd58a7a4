/*
 * Binds the layout named for a call arriving during a native call: a LinearLayout root with a
 * decline block, a messaging block and four labels, one of them a warning label. bind looks up the
 * six children by ID in field order and throws at the first absent one, so the inflate overloads
 * never return a partly filled binding.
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

public final class NotificationCallWhileOnNativeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llDecline;

  @NonNull
  public final LinearLayout llNativeCallMessaging;

  @NonNull
  public final TextView tvDeclineEnd;

  @NonNull
  public final TextView tvName;

  /**
   * Like the other labels, typed as android.widget.TextView, so the cast in bind accepts any
   * TextView subclass under this ID.
   */
  @NonNull
  public final TextView tvNativeWarning;

  @NonNull
  public final TextView tvNumber;

  private NotificationCallWhileOnNativeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llDecline, @NonNull LinearLayout llNativeCallMessaging,
      @NonNull TextView tvDeclineEnd, @NonNull TextView tvName, @NonNull TextView tvNativeWarning,
      @NonNull TextView tvNumber) {
    this.rootView = rootView;
    this.llDecline = llDecline;
    this.llNativeCallMessaging = llNativeCallMessaging;
    this.tvDeclineEnd = tvDeclineEnd;
    this.tvName = tvName;
    this.tvNativeWarning = tvNativeWarning;
    this.tvNumber = tvNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationCallWhileOnNativeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationCallWhileOnNativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; parent, when given, only supplies layout params, and
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.notification_call_while_on_native, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationCallWhileOnNativeBinding bind(@NonNull View rootView) {
    String missingId;
    // missingId tracks the ID about to be searched, so a break reports the first gap; a layout
    // lacking only tvNativeWarning throws "Missing required view with ID: tvNativeWarning".
    missingId: {
      missingId = "llDecline";
      LinearLayout llDecline = (LinearLayout) rootView.findViewById(R.id.llDecline);
      if (llDecline == null) {
        break missingId;
      }

      missingId = "llNativeCallMessaging";
      // Like every lookup here, findViewById searches the root and its descendants, and the cast
      // throws ClassCastException if the view with this ID is not a LinearLayout.
      LinearLayout llNativeCallMessaging =
          (LinearLayout) rootView.findViewById(R.id.llNativeCallMessaging);
      if (llNativeCallMessaging == null) {
        break missingId;
      }

      missingId = "tvDeclineEnd";
      TextView tvDeclineEnd = (TextView) rootView.findViewById(R.id.tvDeclineEnd);
      if (tvDeclineEnd == null) {
        break missingId;
      }

      missingId = "tvName";
      TextView tvName = (TextView) rootView.findViewById(R.id.tvName);
      if (tvName == null) {
        break missingId;
      }

      missingId = "tvNativeWarning";
      TextView tvNativeWarning = (TextView) rootView.findViewById(R.id.tvNativeWarning);
      if (tvNativeWarning == null) {
        break missingId;
      }

      missingId = "tvNumber";
      TextView tvNumber = (TextView) rootView.findViewById(R.id.tvNumber);
      if (tvNumber == null) {
        break missingId;
      }

      // All six children were found; the unchecked root cast throws ClassCastException if the top
      // view is not a LinearLayout.
      return new NotificationCallWhileOnNativeBinding((LinearLayout) rootView, llDecline,
          llNativeCallMessaging, tvDeclineEnd, tvName, tvNativeWarning, tvNumber);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
