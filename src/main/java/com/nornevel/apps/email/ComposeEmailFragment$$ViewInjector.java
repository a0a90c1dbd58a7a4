/*
 * ButterKnife injector for ComposeEmailFragment. inject finds each required view by id in source,
 * casts it and writes it into the fragment's package-visible fields, then sets click listeners
 * that forward to onExpandExtras and onContainerClick. reset clears the field references.
 */
package com.nornevel.apps.email;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nornevel.R;
import com.nornevel.common.view.EditText;

public class ComposeEmailFragment$$ViewInjector<T extends ComposeEmailFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the layout; the description string names
    // the field in that error.
    view = finder.findRequiredView(source, R.id.etRecipients, "field 'etRecipients'");
    target.etRecipients = (EmailAutoCompleteView) finder.castView(view, R.id.etRecipients, "field 'etRecipients'");
    view = finder.findRequiredView(source, R.id.etCc, "field 'etCc'");
    target.etCc = (EmailAutoCompleteView) finder.castView(view, R.id.etCc, "field 'etCc'");
    view = finder.findRequiredView(source, R.id.etBcc, "field 'etBcc'");
    target.etBcc = (EmailAutoCompleteView) finder.castView(view, R.id.etBcc, "field 'etBcc'");
    view = finder.findRequiredView(source, R.id.etSubject, "field 'etSubject'");
    target.etSubject = (EditText) finder.castView(view, R.id.etSubject, "field 'etSubject'");
    view = finder.findRequiredView(source, R.id.etBody, "field 'etBody'");
    target.etBody = (EditText) finder.castView(view, R.id.etBody, "field 'etBody'");
    view = finder.findRequiredView(source, R.id.extraContainer, "field 'extraContainer'");
    target.extraContainer = (LinearLayout) finder.castView(view, R.id.extraContainer, "field 'extraContainer'");
    // The expand arrow gets only a listener, not a field, and the method receives the arrow view
    // itself.
    view = finder.findRequiredView(source, R.id.ivExpand, "method 'onExpandExtras'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onExpandExtras(p0);
        }
      });
    // All four container rows share onContainerClick, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.toContainer, "method 'onContainerClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onContainerClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ccContainer, "method 'onContainerClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onContainerClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.bccContainer, "method 'onContainerClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onContainerClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.subjectContainer, "method 'onContainerClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onContainerClick(p0);
        }
      });
  }

  /**
   * Only the fields are cleared; the click listeners stay on the views.
   */
  @Override public void reset(T target) {
    target.etRecipients = null;
    target.etCc = null;
    target.etBcc = null;
    target.etSubject = null;
    target.etBody = null;
    target.extraContainer = null;
  }
}
