/*
 * Common base of the email screens, supplying the title from the title_email string resource.
 */
package com.nornevel.apps.email;

import com.nornevel.R;
import com.nornevel.main.WeaveFragment;

abstract public class EmailFragment extends WeaveFragment {

    @Override
    public String getTitle() {
        return getString(R.string.title_email);
    }

}
