/*
 * Binds AutoCompletePersonView.searchView to the view with id searchView inside the given source,
 * and reset clears that reference again.
 */
package com.nornevel.common.view.autoCompletePersonView;

import android.view.View;

import butterknife.ButterKnife;

import com.nornevel.R;
import com.nornevel.apps.messages.MessageContactCompletionView;

public class AutoCompletePersonView$$ViewInjector<T extends com.nornevel.common.view.autoCompletePersonView.AutoCompletePersonView>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent, and castView fails when the view is not a
        // MessageContactCompletionView; both use the field description in their message.
        view = finder.findRequiredView(source, R.id.searchView, "field 'searchView'");
        target.searchView = (MessageContactCompletionView) finder.castView(view, R.id.searchView, "field 'searchView'");
    }

    @Override
    public void reset(T target) {
        target.searchView = null;
    }
}
