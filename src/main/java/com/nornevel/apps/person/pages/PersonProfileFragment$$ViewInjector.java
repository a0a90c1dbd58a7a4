/*
 * Binds every view field of PersonProfileFragment to its view in an inflated layout, and clears
 * those fields again. inject goes through the fields in turn. For each one, the Finder looks up
 * the view by resource id in the source and casts it to the field's declared type before it is
 * assigned. reset sets the same fields back to null so the fragment holds no views after its view
 * is destroyed. Both methods cover the same set of fields, so a field added to one must also be
 * added to the other.
 */
package com.nornevel.apps.person.pages;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.nornevel.R;
import com.nornevel.apps.person.view.RelatedPersonsLayout;
import com.nornevel.common.view.PersonDetailsHeader;
import com.nornevel.common.view.TextView;

/**
 * Typed on the fragment so the assignments below reach its package-visible fields. This class must
 * stay in the fragment's package for that access to compile.
 */
public class PersonProfileFragment$$ViewInjector<T extends PersonProfileFragment> implements ButterKnife.Injector<T> {
  /**
   * source is the object the Finder searches, and target is the fragment whose fields are filled.
   * Every lookup uses the required variant, so a layout that lacks any of these ids fails here
   * rather than leaving a null field for later code to trip on.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field for the error message raised when the id is absent or the
    // view has the wrong type. Ids do not always match field names: patientDetailsHeader fills
    // personDetailHeader.
    view = finder.findRequiredView(source, R.id.patientDetailsHeader, "field 'personDetailHeader'");
    target.personDetailHeader = finder.castView(view, R.id.patientDetailsHeader, "field 'personDetailHeader'");
    view = finder.findRequiredView(source, R.id.tvPatientBirthday, "field 'tvBirthday'");
    target.tvBirthday = finder.castView(view, R.id.tvPatientBirthday, "field 'tvBirthday'");
    view = finder.findRequiredView(source, R.id.tvPatientAddress, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tvPatientAddress, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.tvPatientPhone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tvPatientPhone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.tvPatientEmail, "field 'tvEmail'");
    target.tvEmail = finder.castView(view, R.id.tvPatientEmail, "field 'tvEmail'");
    view = finder.findRequiredView(source, R.id.tvUpcomingAppt, "field 'tvUpcomingAppt'");
    target.tvUpcomingAppt = finder.castView(view, R.id.tvUpcomingAppt, "field 'tvUpcomingAppt'");
    view = finder.findRequiredView(source, R.id.tvPreviousAppt, "field 'tvPreviousAppt'");
    target.tvPreviousAppt = finder.castView(view, R.id.tvPreviousAppt, "field 'tvPreviousAppt'");
    view = finder.findRequiredView(source, R.id.tvInsuranceRemaingBenefits, "field 'tvInsuranceRemaingBenefits'");
    target.tvInsuranceRemaingBenefits = finder.castView(view, R.id.tvInsuranceRemaingBenefits, "field 'tvInsuranceRemaingBenefits'");
    view = finder.findRequiredView(source, R.id.tvInsuranceName, "field 'tvInsuranceName'");
    target.tvInsuranceName = finder.castView(view, R.id.tvInsuranceName, "field 'tvInsuranceName'");
    // The four aging views map in order: balance_current, balance_thirty, balance_sixty and
    // balance_ninty go to tvBalanceCurrent, tvBalance30, tvBalance60 and tvBalance90.
    view = finder.findRequiredView(source, R.id.balance_current, "field 'tvBalanceCurrent'");
    target.tvBalanceCurrent = finder.castView(view, R.id.balance_current, "field 'tvBalanceCurrent'");
    view = finder.findRequiredView(source, R.id.balance_thirty, "field 'tvBalance30'");
    target.tvBalance30 = finder.castView(view, R.id.balance_thirty, "field 'tvBalance30'");
    view = finder.findRequiredView(source, R.id.balance_sixty, "field 'tvBalance60'");
    target.tvBalance60 = finder.castView(view, R.id.balance_sixty, "field 'tvBalance60'");
    view = finder.findRequiredView(source, R.id.balance_ninty, "field 'tvBalance90'");
    target.tvBalance90 = finder.castView(view, R.id.balance_ninty, "field 'tvBalance90'");
    view = finder.findRequiredView(source, R.id.tvBalance, "field 'tvBalance'");
    target.tvBalance = finder.castView(view, R.id.tvBalance, "field 'tvBalance'");
    // The view with id relatedPatientsLayout must be a RelatedPersonsLayout or a subclass of it,
    // or castView fails.
    view = finder.findRequiredView(source, R.id.relatedPatientsLayout, "field 'relatedPersonsLayout'");
    target.relatedPersonsLayout = finder.castView(view, R.id.relatedPatientsLayout, "field 'relatedPersonsLayout'");
    view = finder.findRequiredView(source, R.id.appointmentsLayout, "field 'appointmentsLayout'");
    target.appointmentsLayout = finder.castView(view, R.id.appointmentsLayout, "field 'appointmentsLayout'");
    view = finder.findRequiredView(source, R.id.appointmentsHeadingLayout, "field 'appointmentsHeadingLayout'");
    target.appointmentsHeadingLayout = finder.castView(view, R.id.appointmentsHeadingLayout, "field 'appointmentsHeadingLayout'");
    view = finder.findRequiredView(source, R.id.insuranceLayout, "field 'insuranceLayout'");
    target.insuranceLayout = finder.castView(view, R.id.insuranceLayout, "field 'insuranceLayout'");
    view = finder.findRequiredView(source, R.id.addressLayout, "field 'addressLayout'");
    target.addressLayout = finder.castView(view, R.id.addressLayout, "field 'addressLayout'");
    view = finder.findRequiredView(source, R.id.llGeneralInfo, "field 'llGeneralInfo'");
    target.llGeneralInfo = finder.castView(view, R.id.llGeneralInfo, "field 'llGeneralInfo'");
    view = finder.findRequiredView(source, R.id.birthdayLayout, "field 'birthdayLayout'");
    target.birthdayLayout = finder.castView(view, R.id.birthdayLayout, "field 'birthdayLayout'");
  }

  /**
   * Nulls exactly the fields that inject assigned and leaves the views themselves alone. The
   * fragment reaches this through ButterKnife.reset in onDestroyView.
   */
  @Override public void reset(T target) {
    target.personDetailHeader = null;
    target.tvBirthday = null;
    target.tvAddress = null;
    target.tvPhone = null;
    target.tvEmail = null;
    target.tvUpcomingAppt = null;
    target.tvPreviousAppt = null;
    target.tvInsuranceRemaingBenefits = null;
    target.tvInsuranceName = null;
    target.tvBalanceCurrent = null;
    target.tvBalance30 = null;
    target.tvBalance60 = null;
    target.tvBalance90 = null;
    target.tvBalance = null;
    target.relatedPersonsLayout = null;
    target.appointmentsLayout = null;
    target.appointmentsHeadingLayout = null;
    target.insuranceLayout = null;
    target.addressLayout = null;
    target.llGeneralInfo = null;
    target.birthdayLayout = null;
  }
}
