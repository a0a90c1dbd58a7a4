/*
 * Builds a screen for picking group members from a list of six fixed contacts, with each picked
 * contact mirrored as a token in a completion text view. The shared state is each
 * GroupContactItem's selected flag. A row click flips the flag and adds or removes the token, and
 * deleting a token in the text view clears the flag again. Text typed after the tokens filters the
 * list through the adapter's filter, and the navigation bar gets a Group action and a Cancel
 * action that goes back.
 */
package com.nornevel.common.pages;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.tokenautocomplete.TokenCompleteTextView;
import com.nornevel.R;
import com.nornevel.apps.messages.MessageContactCompletionView;
import com.nornevel.common.adapter.GroupContactAdapter;
import com.nornevel.common.adapter.item.GroupContactItem;
import com.nornevel.main.WeaveFragment;

import java.util.ArrayList;

public class NewGroupFragment extends WeaveFragment {

    /**
     * Read by the click, text and item listeners when they fire, which is after this setup method
     * has assigned it.
     */
    private MessageContactCompletionView contactCompletionView;
    private GroupContactAdapter adapter;

    @Override
    public void onFragmentSetup(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_new_group);

        ArrayList<GroupContactItem> groupMembers = new ArrayList<>();

        getWeaveActivity().setTitle("New Group");
        RelativeLayout addContact = (RelativeLayout) findViewById(R.id.rl_group_add);
        // Focuses the token field and raises the keyboard so the user can start typing a name to
        // filter the list.
        addContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                contactCompletionView.requestFocus();
                contactCompletionView.openSoftKeyboard();
            }
        });

        contactCompletionView = (MessageContactCompletionView) findViewById(R.id.ccv_new_group);
        contactCompletionView.setTextColor(getResources().getColor(R.color.weaveGreen));
        contactCompletionView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filter only on the text typed after the last ", " token separator
                String text = s.toString();
                // For "Abby, St" the comma is at 4, so trimIndex is 6 and the filter gets "St";
                // the extra 2 skips the comma and the space after it.
                int index = text.lastIndexOf(",");
                int trimIndex = 0;
                if (index > -1) {
                    trimIndex = index + 2;
                }

                // For "Abby," or "Abby, " trimIndex reaches or passes the length, so the filter is
                // reset to "" and every contact shows again.
                if (trimIndex < s.length()) {
                    String filterText = s.subSequence(trimIndex, s.length()).toString();
                    adapter.getFilter().filter(filterText);
                } else {
                    adapter.getFilter().filter("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Selection is set by the row click before the token is added, so onTokenAdded has nothing
        // to do.
        contactCompletionView.setTokenListener(new TokenCompleteTextView.TokenListener<Object>() {
            @Override
            public void onTokenAdded(Object token) {

            }

            @Override
            public void onTokenRemoved(Object token) {
                // Clearing the flag when a token is deleted keeps the list in step, so the next
                // click on that row adds it again instead of removing it.
                GroupContactItem contactItem = (GroupContactItem) token;
                contactItem.selected = false;
            }
        });

        GroupContactItem contactA = new GroupContactItem("Abby");
        GroupContactItem contactB = new GroupContactItem("Stabby");
        GroupContactItem contactC = new GroupContactItem("Glabby");
        GroupContactItem contactD = new GroupContactItem("Pabby");
        GroupContactItem contactE = new GroupContactItem("Labby");
        GroupContactItem contactF = new GroupContactItem("Mabby");

        groupMembers.add(contactA);
        groupMembers.add(contactB);
        groupMembers.add(contactC);
        groupMembers.add(contactD);
        groupMembers.add(contactE);
        groupMembers.add(contactF);

        ListView contactList = (ListView) findViewById(R.id.lvContacts);
        adapter = new GroupContactAdapter(getWeaveActivity(), groupMembers);

        contactList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                GroupContactItem contact = adapter.getItem(position);
                // The flag decides the direction of the toggle: a selected contact is removed from
                // the token field, an unselected one is added.
                if (contact.selected) {
                    contact.selected = false;
                    contactCompletionView.removeObject(contact);
                } else {
                    contact.selected = true;
                    contactCompletionView.addObject(contact);
                }
                // Notifies the list so the rows redraw with the changed selected flag.
                adapter.notifyDataSetChanged();
            }
        });
        
        contactList.setAdapter(adapter);
    }

    @Override
    public void updateNavigationState() {
        // The Group action only shows a toast; nothing is stored.
        getWeaveActivity().setActionButton("Group", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(getActivity(), "Is this a save button?", Toast.LENGTH_SHORT).show();
            }
        });

        getWeaveActivity().setMenuAction("Cancel", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel goes through the activity's own back handling rather than removing this
                // fragment directly.
                getWeaveActivity().onBackPressed();
            }
        });
    }

    @Override
    public String getTitle() {
        return "New Group";
    }

    @Override
    public void refreshData() {

    }
}
