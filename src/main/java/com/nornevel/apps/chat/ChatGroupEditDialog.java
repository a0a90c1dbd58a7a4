/*
 * A dialog that either creates a group channel or edits an existing one, with a name field, a
 * member list backed by MemberSelectionAdapter, and confirm, cancel and delete buttons. Confirm is
 * enabled only while the name is non-blank. If setEditingChannel was called before the dialog is
 * first shown, onCreate prefills the name and selected members and reveals delete, and confirm
 * then calls the manager's updateChannel instead of createChannelWithMembers. The manager is
 * handed this dialog, whose creationSuccessful and showError methods hide the progress view.
 * creationSuccessful also notifies the registered listener and dismisses the dialog.
 */
package com.nornevel.apps.chat;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.twilio.chat.Channel;
import com.twilio.chat.Member;
import com.nornevel.R;
import com.nornevel.Weave;
import com.nornevel.common.AnalyticEventsTeamChatSection;
import com.nornevel.common.view.EditText;
import com.nornevel.common.view.TextView;

import org.apache.commons.lang3.StringUtils;

public class ChatGroupEditDialog extends Dialog {

    ListView lvMemberList;
    TextView tvAddMembersLabel;
    EditText etGroupName;
    TextView btnConfirm, btnCancel, btnDelete;
    /**
     * A null value means create mode. It is read only in onCreate, so it must be set before the
     * dialog is first shown.
     */
    Channel editingChannel;
    GroupEditFinishedListener listener;

    View pbCreating;

    public ChatGroupEditDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_chat_group_edit);

        pbCreating = findViewById(R.id.pbCreating);
        tvAddMembersLabel = (TextView)findViewById(R.id.tvAddMembersLabel);
        etGroupName = (EditText)findViewById(R.id.etGroupName);
        lvMemberList = (ListView)findViewById(R.id.lvMemberList);
        btnConfirm = (TextView)findViewById(R.id.btnConfirm);
        btnCancel = (TextView)findViewById(R.id.btnCancel);
        btnDelete = (TextView)findViewById(R.id.btnDelete);

        // Each dialog gets a fresh adapter. Its selectedUsers collection holds the identities that
        // setupEditingChannel preselects and that getSelectedUserIDs reports on confirm.
        MemberSelectionAdapter adapter = new MemberSelectionAdapter(getContext());
        lvMemberList.setAdapter(adapter);

        // In create mode the name starts empty, so confirm begins grey and disabled.
        if(StringUtils.isBlank(etGroupName.getText())) {
            disableConfirm();
        }

        etGroupName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if(StringUtils.isBlank(etGroupName.getText())) {
                    disableConfirm();
                } else {
                    enableConfirm();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        addListenerOnButton();
        // Edit setup runs after the watcher and button listeners are attached, so setting the
        // channel name there enables confirm through the watcher.
        if(editingChannel != null) {
            setupEditingChannel(editingChannel);
        }
    }

    public void addListenerOnButton() {

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The progress view shown here is hidden again only by creationSuccessful or
                // showError.
                pbCreating.setVisibility(View.VISIBLE);
                if (editingChannel == null) {
                    Weave.trackAnalytic(AnalyticEventsTeamChatSection.GroupChannelCreated.getEvent());
                    // The create path passes the typed name, the selected user IDs and the dialog
                    // itself to the manager.
                    TwilioManager.shared.createChannelWithMembers(
                            etGroupName.getText().toString(),
                            ((MemberSelectionAdapter) (lvMemberList.getAdapter())).getSelectedUserIDs(),
                            ChatGroupEditDialog.this
                    );
                } else {
                    Weave.trackAnalytic(AnalyticEventsTeamChatSection.GroupChannelEdited.getEvent());
                    // The update path takes its arguments in a different order: the dialog first,
                    // then the channel, the new name and the selected user IDs.
                    TwilioManager.shared.updateChannel(
                            ChatGroupEditDialog.this,
                            editingChannel,
                            etGroupName.getText().toString(),
                            ((MemberSelectionAdapter) (lvMemberList.getAdapter())).getSelectedUserIDs()
                    );
                }
            }
        });

    }

    /**
     * Hides the progress view and reports true to the optional listener before dismissing, so the
     * owner can refresh, for example the fragment's title.
     */
    public void creationSuccessful() {
        pbCreating.setVisibility(View.GONE);
        if (listener != null)
            listener.finished(true);
        dismiss();
    }

    /**
     * The dialog stays open after an error, so the name and selection can be changed and confirmed
     * again.
     */
    public void showError(String errorMessage) {
        Toast.makeText(getContext(), errorMessage, Toast.LENGTH_LONG).show();
        pbCreating.setVisibility(View.GONE);
    }

    /**
     * The grey background and the disabled state are set together; enableConfirm mirrors this with
     * the green background.
     */
    void disableConfirm() {
        btnConfirm.setBackground(getContext().getResources().getDrawable(R.drawable.circle_grey));
        btnConfirm.setEnabled(false);
    }

    void enableConfirm() {
        btnConfirm.setBackground(getContext().getResources().getDrawable(R.drawable.green_circle));
        btnConfirm.setEnabled(true);
    }

    void setupEditingChannel(Channel editingChannel) {
        MemberSelectionAdapter adapter = (MemberSelectionAdapter) lvMemberList.getAdapter();
        // Each current member's identity is added to the adapter's selection, and the notify that
        // follows redraws those rows as selected.
        for (Member member : editingChannel.getMembers().getMembersList()) {
            adapter.selectedUsers.add(member.getIdentity());
        }
        adapter.notifyDataSetChanged();
        tvAddMembersLabel.setText("Add/Remove Members");
        // Setting the name fires the text watcher, which enables confirm when the name is
        // non-blank.
        etGroupName.setText(TwilioHelper.getUsableChannelName(editingChannel));
        btnConfirm.setText("Save");
        btnDelete.setVisibility(View.VISIBLE);
        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ChatGroupEditDialog.this.showDeleteWarning();
            }
        });
    }

    /**
     * Deleting needs a second confirmation. Only the positive button calls deleteChannel; cancel
     * just closes this alert.
     */
    void showDeleteWarning() {
        AlertDialog alertDialog = new AlertDialog.Builder(this.getContext()).create();
        alertDialog.setTitle("Warning");
        alertDialog.setMessage("This will permanently delete this channel and all associated messages. They cannot be recovered. Are you sure you want to proceed?");
        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Cancel",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Delete",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        deleteChannel();
                        dialog.dismiss();
                    }
                });
        alertDialog.show();
    }

    void deleteChannel() {
        // editingChannel is set here, because the delete button is only made visible and wired
        // inside setupEditingChannel.
        TwilioManager.shared.deleteChannel(editingChannel, this);
    }

    public void setEditingChannel(Channel editingChannel) {
        this.editingChannel = editingChannel;
    }

    public void setGroupEditFinishedListener(GroupEditFinishedListener listener) {
        this.listener = listener;
    }

    /**
     * The owner's callback. In this class it is called only from creationSuccessful, with true.
     */
    public interface GroupEditFinishedListener {
        void finished(boolean success);
    }
}
