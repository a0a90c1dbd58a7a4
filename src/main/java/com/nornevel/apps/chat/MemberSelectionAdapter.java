/*
 * Backs a list of check-box rows, one per chat user except the signed-in employee, and tracks
 * which user IDs are ticked. The constructor seeds the selection with the signed-in user's ID but
 * removes that user from the rows, so the ID is selected from the start yet never shown. getView
 * ties each row's check box to the selection list, and setSelectionsWithChannel pre-ticks a
 * channel's members. The two getters split the shown users into selected and unselected IDs.
 */
package com.nornevel.apps.chat;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.twilio.chat.Channel;
import com.twilio.chat.Member;
import com.nornevel.R;
import com.nornevel.common.view.TextView;
import com.nornevel.prefs.CredentialPrefs;

import java.util.ArrayList;

public class MemberSelectionAdapter extends BaseAdapter {

    Context context;
    ArrayList<TwilioUser> users;
    /**
     * Holds IDs, not users, and can include IDs that have no row, such as the signed-in employee's
     * own.
     */
    ArrayList<String> selectedUsers = new ArrayList<>();

    public MemberSelectionAdapter(Context context) {
        this.context = context;

        // Needs TwilioManager.shared.users to be loaded first, because copying a null list throws;
        // the copy keeps the removal below from touching the manager's list.
        users = new ArrayList<>(TwilioManager.shared.users);
        selectedUsers.add(CredentialPrefs.getEmployeeId());

        // The match is removed after the loop, since removing inside a for-each would throw
        // ConcurrentModificationException.
        TwilioUser me = null;
        for (TwilioUser user : users) {
            if (user.userID.equals(CredentialPrefs.getEmployeeId())) {
                me = user;
            }
        }

        if (me != null) {
            users.remove(me);
        }
    }

    @Override
    public int getCount() {
        return users.size();
    }

    @Override
    public Object getItem(int position) {
        return users.get(position);
    }

    @Override
    public long getItemId(int id) {
        return 0L;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.chat_member_selection_item, parent, false);
        }

        TwilioUser user = users.get(position);

        ((TextView)view.findViewById(R.id.tvName)).setText(user.fullName());

        CheckBox checkBox = (CheckBox)view.findViewById(R.id.cbUserSelection);
        // A recycled view still carries the previous row's listener, so it is cleared first;
        // otherwise setChecked would add or remove the previous user's ID.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(selectedUsers.contains(user.userID));
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Unchecking removes only the first matching entry, because
                // ArrayList.remove(Object) stops at the first match.
                if (b) {
                    selectedUsers.add(user.userID);

                    Log.d("ldfjs", "Check, added userID: " + user.userID);
                } else {
                    selectedUsers.remove(user.userID);

                    Log.d("ldfjs", "Unchecked, removed userID: " + user.userID);
                }
            }
        });

        return view;
    }

    /**
     * Appends to the existing selection without clearing it, so call it once before the list is
     * shown.
     */
    public void setSelectionsWithChannel(Channel channel) {
        for (Member member : channel.getMembers().getMembersList()) {
            selectedUsers.add(member.getIdentity());
        }
    }

    /**
     * Returns the live list, so later check-box toggles show through in the caller's reference.
     */
    public ArrayList<String> getSelectedUserIDs() {
        return selectedUsers;
    }

    /**
     * Only users shown as rows are checked, so the signed-in employee never appears here.
     */
    public ArrayList<String> getUnselectedUserIDs() {
        ArrayList<String> unselectedUsers = new ArrayList<>();

        for (TwilioUser user : users) {
            if (!selectedUsers.contains(user.userID)) {
                unselectedUsers.add(user.userID);
            }
        }

        return unselectedUsers;
    }

}
