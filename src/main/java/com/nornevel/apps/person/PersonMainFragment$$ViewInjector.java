/*
 * Binds the main fragment's child container by id on inject and nulls it on reset;
 * findRequiredView fails binding when the layout lacks that id.
 */
package com.nornevel.apps.person;

import android.view.View;

import butterknife.ButterKnife;

import com.nornevel.R;

public class PersonMainFragment$$ViewInjector<T extends PersonMainFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        target.fragmentContainer = (View) finder.findRequiredView(source, R.id.patient_fragment_container, "field 'fragmentContainer'");
    }

    @Override
    public void reset(T target) {
        target.fragmentContainer = null;
    }
}
