/*
 * Binds the patient profile layout, exposing its LinearLayout root and sixteen children. These are
 * container layouts, text views for address, birthday, email, phone and appointments, a details
 * header, a related-persons layout with its label and empty-state text, and a nested binding for
 * the insurance balance section. Both inflate overloads pass the new root to bind, which resolves
 * each child in field order and throws on the first one missing. bind also hands the insurance
 * section to InsuranceBalanceLayoutBinding.bind. The private constructor then stores every result
 * in a final field.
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
import com.nornevel.apps.person.view.RelatedPersonsLayout;
import com.nornevel.common.view.PersonDetailsHeader;
import com.nornevel.common.view.TextView;

public final class FragmentPatientProfileBinding implements ViewBinding {
  /**
   * Cast from the view passed to bind; a root that is not a LinearLayout fails with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addressLayout;

  @NonNull
  public final LinearLayout appointmentsHeadingLayout;

  @NonNull
  public final LinearLayout appointmentsLayout;

  @NonNull
  public final LinearLayout birthdayLayout;

  /**
   * Unlike the other fields this is not a View: the view found under R.id.insuranceLayout is
   * passed to InsuranceBalanceLayoutBinding.bind and only that result is kept.
   */
  @NonNull
  public final InsuranceBalanceLayoutBinding insuranceLayout;

  @NonNull
  public final LinearLayout llGeneralInfo;

  @NonNull
  public final TextView noRelatedPatients;

  /**
   * App-specific header type; the cast in bind fails if the layout declares another class under
   * patientDetailsHeader.
   */
  @NonNull
  public final PersonDetailsHeader patientDetailsHeader;

  @NonNull
  public final TextView relatedPatientsLabel;

  /**
   * Typed as com.nornevel.apps.person.view.RelatedPersonsLayout, so the layout must use that exact
   * class or a subclass under relatedPatientsLayout.
   */
  @NonNull
  public final RelatedPersonsLayout relatedPatientsLayout;

  @NonNull
  public final TextView tvPatientAddress;

  @NonNull
  public final TextView tvPatientBirthday;

  @NonNull
  public final TextView tvPatientEmail;

  @NonNull
  public final TextView tvPatientPhone;

  @NonNull
  public final TextView tvPreviousAppt;

  @NonNull
  public final TextView tvUpcomingAppt;

  private FragmentPatientProfileBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addressLayout, @NonNull LinearLayout appointmentsHeadingLayout,
      @NonNull LinearLayout appointmentsLayout, @NonNull LinearLayout birthdayLayout,
      @NonNull InsuranceBalanceLayoutBinding insuranceLayout, @NonNull LinearLayout llGeneralInfo,
      @NonNull TextView noRelatedPatients, @NonNull PersonDetailsHeader patientDetailsHeader,
      @NonNull TextView relatedPatientsLabel, @NonNull RelatedPersonsLayout relatedPatientsLayout,
      @NonNull TextView tvPatientAddress, @NonNull TextView tvPatientBirthday,
      @NonNull TextView tvPatientEmail, @NonNull TextView tvPatientPhone,
      @NonNull TextView tvPreviousAppt, @NonNull TextView tvUpcomingAppt) {
    this.rootView = rootView;
    this.addressLayout = addressLayout;
    this.appointmentsHeadingLayout = appointmentsHeadingLayout;
    this.appointmentsLayout = appointmentsLayout;
    this.birthdayLayout = birthdayLayout;
    this.insuranceLayout = insuranceLayout;
    this.llGeneralInfo = llGeneralInfo;
    this.noRelatedPatients = noRelatedPatients;
    this.patientDetailsHeader = patientDetailsHeader;
    this.relatedPatientsLabel = relatedPatientsLabel;
    this.relatedPatientsLayout = relatedPatientsLayout;
    this.tvPatientAddress = tvPatientAddress;
    this.tvPatientBirthday = tvPatientBirthday;
    this.tvPatientEmail = tvPatientEmail;
    this.tvPatientPhone = tvPatientPhone;
    this.tvPreviousAppt = tvPreviousAppt;
    this.tvUpcomingAppt = tvUpcomingAppt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPatientProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPatientProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the new root that bind needs; a requested
    // attach is done by addView afterwards.
    View root = inflater.inflate(R.layout.fragment_patient_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPatientProfileBinding bind(@NonNull View rootView) {
    String missingId;
    // Each lookup records its name before searching, so the exception names the first missing
    // view. For example, if tvPatientEmail is missing, twelve earlier lookups have already
    // succeeded and the message ends in tvPatientEmail.
    missingView: {
      missingId = "addressLayout";
      LinearLayout addressLayout = (LinearLayout) rootView.findViewById(R.id.addressLayout);
      if (addressLayout == null) {
        break missingView;
      }

      missingId = "appointmentsHeadingLayout";
      LinearLayout appointmentsHeadingLayout = (LinearLayout) rootView.findViewById(R.id.appointmentsHeadingLayout);
      if (appointmentsHeadingLayout == null) {
        break missingView;
      }

      missingId = "appointmentsLayout";
      LinearLayout appointmentsLayout = (LinearLayout) rootView.findViewById(R.id.appointmentsLayout);
      if (appointmentsLayout == null) {
        break missingView;
      }

      missingId = "birthdayLayout";
      LinearLayout birthdayLayout = (LinearLayout) rootView.findViewById(R.id.birthdayLayout);
      if (birthdayLayout == null) {
        break missingView;
      }

      missingId = "insuranceLayout";
      // Kept as a plain View because it is not stored directly; the null check comes before the
      // nested bind, so a missing insurance section is reported as insuranceLayout.
      View insuranceLayout = rootView.findViewById(R.id.insuranceLayout);
      if (insuranceLayout == null) {
        break missingView;
      }
      // Runs mid-sequence, so an exception raised inside it escapes before the later lookups run
      // and does not pass through the missingView label.
      InsuranceBalanceLayoutBinding binding_insuranceLayout = InsuranceBalanceLayoutBinding.bind(insuranceLayout);

      missingId = "llGeneralInfo";
      LinearLayout llGeneralInfo = (LinearLayout) rootView.findViewById(R.id.llGeneralInfo);
      if (llGeneralInfo == null) {
        break missingView;
      }

      missingId = "noRelatedPatients";
      TextView noRelatedPatients = (TextView) rootView.findViewById(R.id.noRelatedPatients);
      if (noRelatedPatients == null) {
        break missingView;
      }

      missingId = "patientDetailsHeader";
      PersonDetailsHeader patientDetailsHeader = (PersonDetailsHeader) rootView.findViewById(R.id.patientDetailsHeader);
      if (patientDetailsHeader == null) {
        break missingView;
      }

      missingId = "relatedPatientsLabel";
      // The resource ID related_patients_label differs from the reported name
      // relatedPatientsLabel.
      TextView relatedPatientsLabel = (TextView) rootView.findViewById(R.id.related_patients_label);
      if (relatedPatientsLabel == null) {
        break missingView;
      }

      missingId = "relatedPatientsLayout";
      RelatedPersonsLayout relatedPatientsLayout = (RelatedPersonsLayout) rootView.findViewById(R.id.relatedPatientsLayout);
      if (relatedPatientsLayout == null) {
        break missingView;
      }

      missingId = "tvPatientAddress";
      TextView tvPatientAddress = (TextView) rootView.findViewById(R.id.tvPatientAddress);
      if (tvPatientAddress == null) {
        break missingView;
      }

      missingId = "tvPatientBirthday";
      TextView tvPatientBirthday = (TextView) rootView.findViewById(R.id.tvPatientBirthday);
      if (tvPatientBirthday == null) {
        break missingView;
      }

      missingId = "tvPatientEmail";
      TextView tvPatientEmail = (TextView) rootView.findViewById(R.id.tvPatientEmail);
      if (tvPatientEmail == null) {
        break missingView;
      }

      missingId = "tvPatientPhone";
      TextView tvPatientPhone = (TextView) rootView.findViewById(R.id.tvPatientPhone);
      if (tvPatientPhone == null) {
        break missingView;
      }

      missingId = "tvPreviousAppt";
      TextView tvPreviousAppt = (TextView) rootView.findViewById(R.id.tvPreviousAppt);
      if (tvPreviousAppt == null) {
        break missingView;
      }

      missingId = "tvUpcomingAppt";
      TextView tvUpcomingAppt = (TextView) rootView.findViewById(R.id.tvUpcomingAppt);
      if (tvUpcomingAppt == null) {
        break missingView;
      }

      // Arguments must follow the constructor's parameter order; the sixth is the nested insurance
      // binding, not the raw view.
      return new FragmentPatientProfileBinding((LinearLayout) rootView, addressLayout,
          appointmentsHeadingLayout, appointmentsLayout, birthdayLayout, binding_insuranceLayout,
          llGeneralInfo, noRelatedPatients, patientDetailsHeader, relatedPatientsLabel,
          relatedPatientsLayout, tvPatientAddress, tvPatientBirthday, tvPatientEmail,
          tvPatientPhone, tvPreviousAppt, tvUpcomingAppt);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
