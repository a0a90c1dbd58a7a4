/*
 * Binds the dialog_incoming_call layout, whose root is a CallDrawerLayout, to ten typed views.
 * These include answer and decline controls, a profile image, answer and messaging containers, and
 * three labels from the project's TextView beside one platform TextView. inflate creates the tree
 * and delegates to bind. bind resolves every ID in order and throws a NullPointerException naming
 * the first field it cannot find. Callers reach the views through the returned object's final
 * fields, and getRoot returns the CallDrawerLayout itself.
 */
package com.nornevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.nornevel.R;
import com.nornevel.common.view.CallDrawerLayout;

public final class DialogIncomingCallBinding implements ViewBinding {
  @NonNull
  private final CallDrawerLayout rootView;

  /**
   * Held separately from rootView and looked up by ID. findViewById also matches the view it is
   * called on, so if the root carries this ID, both fields refer to the same object.
   */
  @NonNull
  public final CallDrawerLayout callDrawerLayout;

  @NonNull
  public final ImageView ivAnswer;

  @NonNull
  public final ImageView ivDecline;

  @NonNull
  public final RoundedImageView ivProfile;

  @NonNull
  public final LinearLayout llAnswer;

  @NonNull
  public final LinearLayout llNativeCallMessaging;

  /**
   * The only label here typed as the platform TextView; the other three use the project's
   * TextView, and each type must match what the layout declares.
   */
  @NonNull
  public final TextView tvNativeWarning;

  @NonNull
  public final com.nornevel.common.view.TextView tvPatientInfo;

  @NonNull
  public final com.nornevel.common.view.TextView tvPatientName;

  @NonNull
  public final com.nornevel.common.view.TextView tvPatientStatus;

  private DialogIncomingCallBinding(@NonNull CallDrawerLayout rootView,
      @NonNull CallDrawerLayout callDrawerLayout, @NonNull ImageView ivAnswer,
      @NonNull ImageView ivDecline, @NonNull RoundedImageView ivProfile,
      @NonNull LinearLayout llAnswer, @NonNull LinearLayout llNativeCallMessaging,
      @NonNull TextView tvNativeWarning, @NonNull com.nornevel.common.view.TextView tvPatientInfo,
      @NonNull com.nornevel.common.view.TextView tvPatientName,
      @NonNull com.nornevel.common.view.TextView tvPatientStatus) {
    this.rootView = rootView;
    this.callDrawerLayout = callDrawerLayout;
    this.ivAnswer = ivAnswer;
    this.ivDecline = ivDecline;
    this.ivProfile = ivProfile;
    this.llAnswer = llAnswer;
    this.llNativeCallMessaging = llNativeCallMessaging;
    this.tvNativeWarning = tvNativeWarning;
    this.tvPatientInfo = tvPatientInfo;
    this.tvPatientName = tvPatientName;
    this.tvPatientStatus = tvPatientStatus;
  }

  @Override
  @NonNull
  public CallDrawerLayout getRoot() {
    // Returns the narrower CallDrawerLayout type rather than View, so callers can use its own
    // methods without a cast.
    return rootView;
  }

  @NonNull
  public static DialogIncomingCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogIncomingCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is off during inflation so the returned view is this layout's root, which bind
    // later casts to CallDrawerLayout. The parent is attached to by hand only when requested.
    View root = inflater.inflate(R.layout.dialog_incoming_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogIncomingCallBinding bind(@NonNull View rootView) {
    // The name of each required view is recorded before its lookup so a failed lookup can report it.
    String missingId;
    missingId: {
      // The search starts with callDrawerLayout, so if the tree is missing several views, this one
      // is reported ahead of any later field.
      missingId = "callDrawerLayout";
      CallDrawerLayout callDrawerLayout = rootView.findViewById(R.id.callDrawerLayout);
      if (callDrawerLayout == null) {
        break missingId;
      }

      missingId = "ivAnswer";
      ImageView ivAnswer = rootView.findViewById(R.id.ivAnswer);
      if (ivAnswer == null) {
        break missingId;
      }

      missingId = "ivDecline";
      ImageView ivDecline = rootView.findViewById(R.id.ivDecline);
      if (ivDecline == null) {
        break missingId;
      }

      missingId = "ivProfile";
      RoundedImageView ivProfile = rootView.findViewById(R.id.ivProfile);
      if (ivProfile == null) {
        break missingId;
      }

      missingId = "llAnswer";
      LinearLayout llAnswer = rootView.findViewById(R.id.llAnswer);
      if (llAnswer == null) {
        break missingId;
      }

      missingId = "llNativeCallMessaging";
      LinearLayout llNativeCallMessaging = rootView.findViewById(R.id.llNativeCallMessaging);
      if (llNativeCallMessaging == null) {
        break missingId;
      }

      missingId = "tvNativeWarning";
      TextView tvNativeWarning = rootView.findViewById(R.id.tvNativeWarning);
      if (tvNativeWarning == null) {
        break missingId;
      }

      missingId = "tvPatientInfo";
      // A view with this ID but of another class throws ClassCastException at this assignment
      // rather than producing the missing-view message.
      com.nornevel.common.view.TextView tvPatientInfo = rootView.findViewById(R.id.tvPatientInfo);
      if (tvPatientInfo == null) {
        break missingId;
      }

      missingId = "tvPatientName";
      com.nornevel.common.view.TextView tvPatientName = rootView.findViewById(R.id.tvPatientName);
      if (tvPatientName == null) {
        break missingId;
      }

      missingId = "tvPatientStatus";
      com.nornevel.common.view.TextView tvPatientStatus = rootView.findViewById(R.id.tvPatientStatus);
      if (tvPatientStatus == null) {
        break missingId;
      }

      // The root cast comes after all ten lookups. A tree whose root is not a CallDrawerLayout
      // therefore fails with ClassCastException, even if every child is present.
      return new DialogIncomingCallBinding((CallDrawerLayout) rootView, callDrawerLayout, ivAnswer,
          ivDecline, ivProfile, llAnswer, llNativeCallMessaging, tvNativeWarning, tvPatientInfo,
          tvPatientName, tvPatientStatus);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
