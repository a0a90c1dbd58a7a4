/*
 * Binds a patient card: a profile image, three action images for call, email and message, and four
 * text views for name and details. Either inflate overload builds R.layout.view_patient and passes
 * its root to bind. bind resolves the eight child views in a fixed order and throws a
 * NullPointerException naming the first one missing. The private constructor is reached only after
 * every lookup succeeds, so all public fields are non-null.
 */
package com.nornevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nornevel.R;
import com.nornevel.common.view.TextView;

public final class ViewPatientBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The call, email and message controls are ImageViews, not Button widgets.
   */
  @NonNull
  public final ImageView btnContactCall;

  @NonNull
  public final ImageView btnContactEmail;

  @NonNull
  public final ImageView btnContactMessage;

  @NonNull
  public final ImageView civContactProfile;

  @NonNull
  public final TextView tvContactInfo;

  @NonNull
  public final TextView tvContactInfo2;

  @NonNull
  public final TextView tvContactName;

  @NonNull
  public final TextView tvContactViewFullInfo;

  private ViewPatientBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnContactCall,
      @NonNull ImageView btnContactEmail, @NonNull ImageView btnContactMessage,
      @NonNull ImageView civContactProfile, @NonNull TextView tvContactInfo,
      @NonNull TextView tvContactInfo2, @NonNull TextView tvContactName,
      @NonNull TextView tvContactViewFullInfo) {
    this.rootView = rootView;
    this.btnContactCall = btnContactCall;
    this.btnContactEmail = btnContactEmail;
    this.btnContactMessage = btnContactMessage;
    this.civContactProfile = civContactProfile;
    this.tvContactInfo = tvContactInfo;
    this.tvContactInfo2 = tvContactInfo2;
    this.tvContactName = tvContactName;
    this.tvContactViewFullInfo = tvContactViewFullInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPatientBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPatientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that inflate returns the layout root. parent is used only for
    // LayoutParams, and addView attaches the root when asked.
    View root = inflater.inflate(R.layout.view_patient, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPatientBinding bind(@NonNull View rootView) {
    String missingId;
    // Each step assigns the field name before looking up the view, so a break leaves missingId
    // naming the failed one. The ids mix styles: seven use underscores, such as
    // R.id.btn_contact_call, while R.id.tvContactViewFullInfo does not. The message always uses
    // the field name. For example, a missing R.id.civ_contact_profile reports "civContactProfile",
    // after the three action images have already been found.
    missingId: {
      missingId = "btnContactCall";
      ImageView btnContactCall = rootView.findViewById(R.id.btn_contact_call);
      if (btnContactCall == null) {
        break missingId;
      }

      missingId = "btnContactEmail";
      ImageView btnContactEmail = rootView.findViewById(R.id.btn_contact_email);
      if (btnContactEmail == null) {
        break missingId;
      }

      missingId = "btnContactMessage";
      ImageView btnContactMessage = rootView.findViewById(R.id.btn_contact_message);
      if (btnContactMessage == null) {
        break missingId;
      }

      missingId = "civContactProfile";
      ImageView civContactProfile = rootView.findViewById(R.id.civ_contact_profile);
      if (civContactProfile == null) {
        break missingId;
      }

      missingId = "tvContactInfo";
      TextView tvContactInfo = rootView.findViewById(R.id.tv_contact_info);
      if (tvContactInfo == null) {
        break missingId;
      }

      missingId = "tvContactInfo2";
      TextView tvContactInfo2 = rootView.findViewById(R.id.tv_contact_info2);
      if (tvContactInfo2 == null) {
        break missingId;
      }

      missingId = "tvContactName";
      TextView tvContactName = rootView.findViewById(R.id.tv_contact_name);
      if (tvContactName == null) {
        break missingId;
      }

      missingId = "tvContactViewFullInfo";
      // This is the last lookup, so this view is checked only after the other seven have been
      // found.
      TextView tvContactViewFullInfo = rootView.findViewById(R.id.tvContactViewFullInfo);
      if (tvContactViewFullInfo == null) {
        break missingId;
      }

      return new ViewPatientBinding((LinearLayout) rootView, btnContactCall, btnContactEmail,
          btnContactMessage, civContactProfile, tvContactInfo, tvContactInfo2, tvContactName,
          tvContactViewFullInfo);
    }
    // The exception names a single field even when several views are absent, because the search
    // stops at the first failure.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
