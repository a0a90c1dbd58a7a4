/*
 * Assigns the person-search field and the send button of a ReviewInviteFragment by resource id,
 * and clears them again on reset.
 */
package com.nornevel.apps.reviews;

import android.view.View;

import butterknife.ButterKnife;

import com.nornevel.R;
import com.nornevel.common.view.TextView;
import com.nornevel.common.view.autoCompletePersonView.AutoCompletePersonView;

public class ReviewInviteFragment$$ViewInjector<T extends com.nornevel.apps.reviews.ReviewInviteFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.autoComplete, "field 'autoCompletePersonView'");
    // The layout id autoComplete maps to the field autoCompletePersonView; the description string
    // names the field in any failure message.
    target.autoCompletePersonView = (AutoCompletePersonView) finder.castView(view, R.id.autoComplete, "field 'autoCompletePersonView'");
    view = finder.findRequiredView(source, R.id.btnSend, "field 'btnSend'");
    // castView converts to the app's own TextView class from common.view, not
    // android.widget.TextView.
    target.btnSend = (TextView) finder.castView(view, R.id.btnSend, "field 'btnSend'");
  }

  /**
   * Nulling both fields drops the fragment's references to the bound views.
   */
  @Override public void reset(T target) {
    target.autoCompletePersonView = null;
    target.btnSend = null;
  }
}
