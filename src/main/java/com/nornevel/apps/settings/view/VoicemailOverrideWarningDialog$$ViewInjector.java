/*
 * Looks up the required btnCancel and btnOk views in the source through the ButterKnife finder and
 * assigns them to the dialog. reset sets both fields back to null.
 */
package com.nornevel.apps.settings.view;

import butterknife.ButterKnife;

import com.nornevel.R;

public class VoicemailOverrideWarningDialog$$ViewInjector<T extends com.nornevel.apps.settings.view.VoicemailOverrideWarningDialog> implements ButterKnife.Injector<T> {

  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    // findRequiredView fails when an id is missing from the layout, rather than leaving the field
    // null.
    target.btnCancel = finder.castView(finder.findRequiredView(source, R.id.btnCancel, "field 'btnCancel'"), R.id.btnCancel, "field 'btnCancel'");
    target.btnOk = finder.castView(finder.findRequiredView(source, R.id.btnOk, "field 'btnOk'"), R.id.btnOk, "field 'btnOk'");
  }

  @Override public void reset(T target) {

    target.btnCancel = null;
    target.btnOk = null;
  }
}
