/*
 * Entry screen of the email app: a mailbox layout whose inbox row pushes an InboxFragment, with a
 * compose action button and the shared email title.
 */
package com.nornevel.apps.email;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.nornevel.R;

public class MailboxFragment extends EmailFragment {

    @Override
    public void onFragmentSetup(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_mailbox);
        setHasOptionsMenu(true);

        RelativeLayout inbox = (RelativeLayout) findViewById(R.id.btnInbox);
        inbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the fragment's own addFragment, while the compose button goes through the
                // activity's.
                addFragment(new InboxFragment());
            }
        });
    }

    @Override
    public void refreshData() {

    }

    @Override
    public void updateNavigationState() {
        // The title comes from EmailFragment's string resource, not from a literal as in the
        // inbox.
        getWeaveActivity().setTitle(getTitle());
        getWeaveActivity().setActionButton(R.drawable.ic_email_new, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getWeaveActivity().addFragment(new ComposeEmailFragment());
            }
        });
    }

}
