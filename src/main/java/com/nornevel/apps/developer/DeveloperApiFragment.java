/*
 * A WeaveFragment whose title is null and whose setup and data refresh do nothing, so it sets no
 * content view.
 */
package com.nornevel.apps.developer;

import android.os.Bundle;

import com.nornevel.main.WeaveFragment;

public class DeveloperApiFragment extends WeaveFragment {
    @Override
    public String getTitle() {
        return null;
    }

    @Override
    protected void onFragmentSetup(Bundle savedInstanceState) {

    }

    @Override
    public void refreshData() {

    }
}
