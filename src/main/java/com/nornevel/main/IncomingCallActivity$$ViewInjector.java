/*
 * Binds the incoming-call screen's views to its fields and clears them again, in the ButterKnife
 * injector form. inject looks up each of the nine views by resource id in the given source, casts
 * it to the field's type and stores it on the target activity. reset sets the same nine fields
 * back to null. The quoted field names only label errors from the finder; they play no part in
 * matching a view to a field.
 */
package com.nornevel.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.nornevel.R;
import com.nornevel.common.view.CallDrawerLayout;
import com.nornevel.common.view.TextView;

/**
 * Looks up and assigns every field in turn. A required view that is absent from the source, or a
 * cast that fails, stops the injection with an error that names the field.
 */
public class IncomingCallActivity$$ViewInjector<T extends com.nornevel.main.IncomingCallActivity> implements ButterKnife.Injector<T> { @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The same view variable is reused for each lookup, since each view is only needed until it
    // has been cast and stored.
    view = finder.findRequiredView(source, 2131296830, "field 'ivProfile'");
    target.ivProfile = (RoundedImageView) finder.castView(view, 2131296830, "field 'ivProfile'");
    view = finder.findRequiredView(source, 2131297530, "field 'tvPersonName'");
    target.tvPersonName = (TextView) finder.castView(view, 2131297530, "field 'tvPersonName'");
    view = finder.findRequiredView(source, R.id.tvPatientStatus, "field 'tvPersonStatus'");
    target.tvPersonStatus = (TextView) finder.castView(view, R.id.tvPatientStatus, "field 'tvPersonStatus'");
    view = finder.findRequiredView(source, R.id.tvPatientInfo, "field 'tvPersonInfo'");
    target.tvPersonInfo = (TextView) finder.castView(view, R.id.tvPatientInfo, "field 'tvPersonInfo'");
    view = finder.findRequiredView(source, R.id.ivAnswer, "field 'ivAnswer'");
    target.ivAnswer = (ImageView) finder.castView(view, R.id.ivAnswer, "field 'ivAnswer'");
    view = finder.findRequiredView(source, R.id.llAnswer, "field 'llAnswer'");
    target.llAnswer = (LinearLayout) finder.castView(view, R.id.llAnswer, "field 'llAnswer'");
    view = finder.findRequiredView(source, R.id.ivDecline, "field 'ivDecline'");
    target.ivDecline = (ImageView) finder.castView(view, R.id.ivDecline, "field 'ivDecline'");
    view = finder.findRequiredView(source, R.id.llNativeCallMessaging, "field 'llNativeCallMessaging'");
    target.llNativeCallMessaging = (LinearLayout) finder.castView(view, R.id.llNativeCallMessaging, "field 'llNativeCallMessaging'");
    view = finder.findRequiredView(source, R.id.callDrawerLayout, "field 'mainLayout'");
    target.mainLayout = (CallDrawerLayout) finder.castView(view, R.id.callDrawerLayout, "field 'mainLayout'");
  }

  /**
   * Clears all nine fields that inject set, so the target no longer holds references to views from
   * the old layout.
   */
  @Override public void reset(T target) {
    target.ivProfile = null;
    target.tvPersonName = null;
    target.tvPersonStatus = null;
    target.tvPersonInfo = null;
    target.ivAnswer = null;
    target.llAnswer = null;
    target.ivDecline = null;
    target.llNativeCallMessaging = null;
    target.mainLayout = null;
  }
}
