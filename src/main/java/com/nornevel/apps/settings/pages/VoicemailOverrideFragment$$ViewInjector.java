/*
 * Binds the voicemail override page's media name label, toggle, audio bar and greeting selector
 * row to views found by id, and clears them again.
 */
package com.nornevel.apps.settings.pages;

import android.view.View;

import butterknife.ButterKnife;

import com.nornevel.R;
import com.nornevel.apps.settings.view.SettingsToggleView;
import com.nornevel.common.view.AudioBar;
import com.nornevel.common.view.TextView;

public class VoicemailOverrideFragment$$ViewInjector<T extends com.nornevel.apps.settings.pages.VoicemailOverrideFragment> implements ButterKnife.Injector<T> {
  /**
   * Each lookup fails with an error naming the field if the view is absent, and each cast fails
   * with one if the view is of another type.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvMediaName, "field 'tvMediaName'");
    target.tvMediaName = (TextView) finder.castView(view, R.id.tvMediaName, "field 'tvMediaName'");
    view = finder.findRequiredView(source, R.id.stvVoicemailOverride, "field 'stvVoicemailOverride'");
    target.stvVoicemailOverride = (SettingsToggleView) finder.castView(view, R.id.stvVoicemailOverride, "field 'stvVoicemailOverride'");
    view = finder.findRequiredView(source, R.id.audioPlayer, "field 'audioPlayer'");
    target.audioPlayer = (AudioBar) finder.castView(view, R.id.audioPlayer, "field 'audioPlayer'");
    view = finder.findRequiredView(source, R.id.llSelectGreeting, "field 'llSelectGreeting'");
    // llSelectGreeting is kept as a plain View with no cast, so any view type in the layout
    // satisfies it.
    target.llSelectGreeting = view;
  }

  /**
   * After reset, the fragment's click handlers and network callbacks would dereference null if
   * they ran.
   */
  @Override public void reset(T target) {
    target.tvMediaName = null;
    target.stvVoicemailOverride = null;
    target.audioPlayer = null;
    target.llSelectGreeting = null;
  }
}
