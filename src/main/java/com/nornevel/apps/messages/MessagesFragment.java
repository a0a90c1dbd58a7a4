/*
 * Abstract base for message screens that only supplies the shared Messages title from string
 * resources.
 */
package com.nornevel.apps.messages;

import com.nornevel.R;
import com.nornevel.main.WeaveFragment;

public abstract class MessagesFragment extends WeaveFragment {

    @Override
    public String getTitle() {
        return getString(R.string.title_messages);
    }
}
