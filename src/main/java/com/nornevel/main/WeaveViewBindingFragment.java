/*
 * Variant of the base fragment that builds its view from the binding returned by getViewBinding
 * instead of setContentView. It calls onFragmentSetup only once the view exists, in onViewCreated.
 */
package com.nornevel.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

public abstract class WeaveViewBindingFragment extends WeaveFragment{

    protected ViewBinding viewBinding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        String title = getTitle();
        if(title != null && title.length() > 0) {
            getActivity().setTitle(title);
        }

        this.inflater = inflater;
        this.container = container;

        // getViewBinding can use the inflater and container stored just above.
        viewBinding = getViewBinding();

        return viewBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        onFragmentSetup(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Released after the base clears its own fields, so the binding does not outlive the view.
        viewBinding = null;
    }

    public abstract <T extends ViewBinding> T getViewBinding();
}
