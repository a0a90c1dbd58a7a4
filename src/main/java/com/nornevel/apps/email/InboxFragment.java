/*
 * Shows a hard-coded inbox in a searchable list and opens a detail screen for a tapped message.
 * Setup builds one InboxAdapter, fills it from getDummyEmails, and shares it between the ListView
 * and the search bar. Typing in the search bar therefore reaches the same adapter that answers row
 * clicks. The action button opens the compose screen.
 */
package com.nornevel.apps.email;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.nornevel.R;
import com.nornevel.common.adapter.InboxAdapter;
import com.nornevel.common.data.Email;
import com.nornevel.common.view.SearchBar;

import java.util.ArrayList;

public class InboxFragment extends EmailFragment {

    @Override
    public void onFragmentSetup(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_inbox);

        // Declared final so the click listener below can read this same adapter.
        final InboxAdapter adapter = new InboxAdapter(getActivity());
        adapter.setEmails(getDummyEmails());

        ListView emails = (ListView) findViewById(R.id.lvMessages);
        emails.setAdapter(adapter);
        emails.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each tap pushes a new detail fragment carrying the Email that the adapter
                // returns for the tapped position.
                getWeaveActivity().addFragment(new EmailDetailFragment()
                        .setEmail(adapter.getItem(position)));
            }
        });

        SearchBar searchBar = (SearchBar) findViewById(R.id.sbSearch);
        // The adapter itself receives the search text changes; nothing else in this fragment
        // reacts to them.
        searchBar.setEditTextChangedListener(adapter);
    }

    @Override
    public void refreshData() {

    }

    @Override
    public void updateNavigationState() {
        // Sets the title and the action button each time navigation state is refreshed; the
        // compose button pushes a fresh ComposeEmailFragment on every press.
        getWeaveActivity().setTitle("Inbox");
        getWeaveActivity().setActionButton(R.drawable.ic_email_new, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getWeaveActivity().addFragment(new ComposeEmailFragment());
            }
        });
    }

    /**
     * Builds a new list of nine sample messages on every call; the time argument is plain display
     * text in mixed formats.
     */
    private ArrayList<Email> getDummyEmails() {
        ArrayList<Email> emails = new ArrayList<>();
        emails.add(new Email("notspam@shady.com", "DO NOT DELETE THIS EMAIL!",
            "You've won a new car! And a small island, too! To claim your prizes just reply" +
            " with your CC #, SSN, mother's maiden name, and firstborn child.", "1:35 PM", true));

        emails.add(new Email("Dana Whitfield", "RE: Cleaning appointment",
                "That doesn't work for me anymore. Can I reschedule?", "1:35 PM", false));

        emails.add(new Email("newpatient@mail.example", "Taking new appointments?",
                "Hello, my name is Joe Schmoe. I've just move into the area and I'm looking for a" +
                " new dentist.", "8:45AM", false));

        emails.add(new Email("Mary Jones", "X-Rays",
            "Hi, I need to schedule an appointment to get irradiated with cancer.",
            "Yesterday", true));

        emails.add(new Email("Carla Benton", "RE: Upcoming appointment", "Yes, I'll be there.",
                "2014/09/14", true));
        emails.add(new Email("Fox Family", "Cancellation", "Hello, our entire family will be out " +
            "of town for the next 5 years. We'll need to cancel all our appointments.",
            "2014/09/14", false));
        emails.add(new Email("Lady GoGo", "Move whitening appointment", "I need to move my " +
            "SuperToothMeltUV Whitening appt. I accidentally swallowed a gallon of bleach and my " +
            "smile has never been so blinding!", "2014/09/14", true));
        emails.add(new Email("Mr. Boss", "Don't forget! Monday is a paid holiday so make sure to" +
            " spend time with your family!", "Enjoy! Sincerely, Mr. Boss", "2014/09/13", true));
        emails.add(new Email("Mr. Boss", "Break room", "There has been a lot of garbage being " +
            "left in the break room. Please try to keep the mess to a minimum. Otherwise someone" +
            " will get fired!", "2014/09/13", true));

        return emails;
    }

    /**
     * Overrides the shared email title with a fixed literal, matching the one set in
     * updateNavigationState.
     */
    @Override
    public String getTitle() {
        return "Inbox";
    }

}
