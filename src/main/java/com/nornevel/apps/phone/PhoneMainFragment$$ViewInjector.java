/*
 * Binds a PhoneMainFragment's views through ButterKnife: inject looks up each required view by id
 * in the source and casts the two tab buttons, and reset clears the same three fields.
 */
package com.nornevel.apps.phone;

import android.view.View;

import butterknife.ButterKnife;

import com.nornevel.R;
import com.nornevel.common.view.TabButton;

public class PhoneMainFragment$$ViewInjector<T extends PhoneMainFragment> implements ButterKnife.Injector<T> {
    /**
     * findRequiredView fails with the quoted field name when an id is missing from the source, so
     * the layout must contain all three ids.
     */
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        target.voicemail = (TabButton) finder.castView((View) finder.findRequiredView(source, R.id.voicemail, "field 'voicemail'"), R.id.voicemail, "field 'voicemail'");
        target.recent = (TabButton) finder.castView((View) finder.findRequiredView(source, R.id.recent, "field 'recent'"), R.id.recent, "field 'recent'");
        target.fragmentContainer = (View) finder.findRequiredView(source, R.id.phone_container, "field 'fragmentContainer'");
    }

    /**
     * Nulling the fields drops the fragment's references to views of a discarded layout.
     */
    @Override public void reset(T target) {
        target.voicemail = null;
        target.recent = null;
        target.fragmentContainer = null;
    }
}
