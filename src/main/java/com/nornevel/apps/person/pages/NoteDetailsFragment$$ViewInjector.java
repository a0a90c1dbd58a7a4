/*
 * Binds NoteDetailsFragment's etNote field to the R.id.etNote view, and clears it again on reset.
 */
package com.nornevel.apps.person.pages;

import android.view.View;

import butterknife.ButterKnife;

import com.nornevel.R;
import com.nornevel.common.view.EditText;

/**
 * Code-generated "ViewInjector" for com.nornevel.apps.person.pages.NoteDetailsFragment
 * Do not modify!
 */
public class NoteDetailsFragment$$ViewInjector<T extends NoteDetailsFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Throws if the layout has no etNote view.
    view = finder.findRequiredView(source, R.id.etNote, "field 'etNote'");
    target.etNote = finder.castView(view, R.id.etNote, "field 'etNote'");
  }

  @Override public void reset(T target) {
    // Drops the view reference so the fragment no longer holds it.
    target.etNote = null;
  }
}
