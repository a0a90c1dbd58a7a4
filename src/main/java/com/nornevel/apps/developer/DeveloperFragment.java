/*
 * A WeaveFragment with a null title whose setup, navigation update and data refresh overrides do
 * nothing and set no content view.
 */
package com.nornevel.apps.developer;

import android.os.Bundle;

import com.nornevel.main.WeaveFragment;

public class DeveloperFragment extends WeaveFragment {
    @Override
    public String getTitle() {
        return null;
    }

    @Override
    protected void onFragmentSetup(Bundle savedInstanceState) {

    }

    @Override
    public void updateNavigationState() {

    }

    @Override
    public void refreshData() {

    }
}
