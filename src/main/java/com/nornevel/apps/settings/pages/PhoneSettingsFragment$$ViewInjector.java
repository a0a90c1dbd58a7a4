/*
 * Binds the six setting rows of a PhoneSettingsFragment to views looked up by resource id, and
 * clears them again. inject fills the fields before the fragment uses them, and reset sets every
 * one of them back to null.
 */
package com.nornevel.apps.settings.pages;

import android.view.View;

import butterknife.ButterKnife;

import com.nornevel.R;
import com.nornevel.apps.settings.view.SettingView;

public class PhoneSettingsFragment$$ViewInjector<T extends com.nornevel.apps.settings.pages.PhoneSettingsFragment> implements ButterKnife.Injector<T> {
  /**
   * Each pair of calls first finds the required view in source and then casts it to SettingView.
   * The description string names the field in ButterKnife's error if the view is absent or of
   * another type.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.stForwarding, "field 'stForwarding'");
    target.stForwarding = (SettingView) finder.castView(view, R.id.stForwarding, "field 'stForwarding'");
    view = finder.findRequiredView(source, R.id.stCallRecording, "field 'stCallRecording'");
    target.stCallRecording = (SettingView) finder.castView(view, R.id.stCallRecording, "field 'stCallRecording'");
    view = finder.findRequiredView(source, R.id.stVoicemailOverride, "field 'stVoicemailOverride'");
    target.stVoicemailOverride = (SettingView) finder.castView(view, R.id.stVoicemailOverride, "field 'stVoicemailOverride'");
    view = finder.findRequiredView(source, R.id.stMediaLibrary, "field 'stMediaLibrary'");
    target.stMediaLibrary = (SettingView) finder.castView(view, R.id.stMediaLibrary, "field 'stMediaLibrary'");
    view = finder.findRequiredView(source, R.id.stMissedCallTexts, "field 'stMissedCallTexts'");
    target.stMissedCallTexts = (SettingView) finder.castView(view, R.id.stMissedCallTexts, "field 'stMissedCallTexts'");
    // The field is stInboundCall, but the view comes from the id stInboundCalls, so the id and
    // field names differ by one letter.
    view = finder.findRequiredView(source, R.id.stInboundCalls, "field 'stInboundCall'");
    target.stInboundCall = (SettingView) finder.castView(view, R.id.stInboundCalls, "field 'stInboundCall'");
  }

  /**
   * After reset, code that touches these fields, such as PhoneSettingsFragment.refreshData, would
   * dereference null until inject runs again.
   */
  @Override public void reset(T target) {
    target.stForwarding = null;
    target.stCallRecording = null;
    target.stVoicemailOverride = null;
    target.stMediaLibrary = null;
    target.stMissedCallTexts = null;
    target.stInboundCall = null;
  }
}
