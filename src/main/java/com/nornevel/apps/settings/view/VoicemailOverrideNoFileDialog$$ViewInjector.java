/*
 * Finds the required btnOk view in the source through the ButterKnife finder, assigns it to the
 * dialog's field, and sets the field back to null in reset.
 */
package com.nornevel.apps.settings.view;

import butterknife.ButterKnife;

import com.nornevel.R;

public class VoicemailOverrideNoFileDialog$$ViewInjector<T extends com.nornevel.apps.settings.view.VoicemailOverrideNoFileDialog> implements ButterKnife.Injector<T> {

  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    target.btnOk = finder.castView(finder.findRequiredView(source, R.id.btnOk, "field 'btnOk'"), R.id.btnOk, "field 'btnOk'");
  }

  @Override public void reset(T target) {

    target.btnOk = null;
  }
}
