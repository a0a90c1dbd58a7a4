/*
 * Shows one chat channel's recent messages and sends new ones. Setup inflates the layout, wires
 * the send button and a text watcher that enables sending only for non-blank input, then loads
 * messages. loadMessages fetches the last 50 messages, creates or refreshes a ChatAdapter, scrolls
 * to the newest, marks it as consumed and toggles the empty-state view. It runs again after each
 * successful send. While resumed, the fragment registers itself as the manager's active chat
 * fragment and clears that on pause.
 */
package com.nornevel.apps.chat;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.twilio.chat.CallbackListener;
import com.twilio.chat.Channel;
import com.twilio.chat.ErrorInfo;
import com.twilio.chat.Message;
import com.nornevel.R;
import com.nornevel.Weave;
import com.nornevel.common.AnalyticEventsTeamChatSection;
import com.nornevel.common.view.EditText;
import com.nornevel.main.WeaveActivity;
import com.nornevel.main.WeaveFragment;

import java.util.List;

public class ChatFragment extends WeaveFragment {

    /**
     * The channel whose messages are shown and sent. While it is null, loadMessages does nothing
     * and getTitle returns null.
     */
    Channel channel;
    ListView lvMessages;
    EditText etMessage;
    View btnSendMessage, pbSendingMessage;
    View tvNoMessages;

    @Override
    protected void onFragmentSetup(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_chat);
        pbSendingMessage = findViewById(R.id.pbSendingMessage);
        tvNoMessages = findViewById(R.id.tvNoMessages);

        lvMessages = (ListView)findViewById(R.id.lvMessages);
        etMessage = (EditText)findViewById(R.id.etMessage);
        btnSendMessage = findViewById(R.id.btnSendMessage);
        btnSendMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button is swapped for a progress view while the send is pending. Both are
                // restored in onSuccess and onError.
                btnSendMessage.setVisibility(View.GONE);
                pbSendingMessage.setVisibility(View.VISIBLE);
                String body = etMessage.getText().toString();
                // The analytics event is picked by channel kind and recorded before the send is
                // issued, so it is logged even when the send later fails.
                if(TwilioHelper.isDirectChannel(channel)) {
                    Weave.trackAnalytic(AnalyticEventsTeamChatSection.DirectMessageSent.getEvent());
                } else {
                    Weave.trackAnalytic(AnalyticEventsTeamChatSection.GroupMessageSent.getEvent());
                }
                // The body is sent as typed. Trimming only gates the button; it does not change
                // the text.
                channel.getMessages().sendMessage(Message.options().withBody(body), new CallbackListener<Message>() {
                    @Override
                    public void onSuccess(Message message) {
                        btnSendMessage.setVisibility(View.VISIBLE);
                        pbSendingMessage.setVisibility(View.GONE);
                        // Rather than appending the sent message locally, the last 50 messages are
                        // refetched so it appears in the list.
                        loadMessages();
                        // Clearing the field fires the text watcher, which disables the send
                        // button again.
                        etMessage.setText("");
                        WeaveActivity.getInstance().hideSoftKeyBoard();
                    }

                    @Override
                    public void onError(ErrorInfo errorInfo) {
                        btnSendMessage.setVisibility(View.VISIBLE);
                        pbSendingMessage.setVisibility(View.GONE);
                        // The callback can arrive after the fragment has detached, so the toast is
                        // shown only while a context is still available.
                        if (getContext() != null) {
                            Toast.makeText(getContext(), errorInfo.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }
        });
        // The button starts disabled because the field starts empty. The watcher turns it on at
        // the first non-blank character.
        btnSendMessage.setEnabled(false);
        etMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The check trims the text, so input of only spaces keeps sending disabled: for
                // example, "   " trims to length 0.
                if (etMessage.getText().toString().trim().length() > 0) {
                    btnSendMessage.setEnabled(true);
                } else {
                    btnSendMessage.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        loadMessages();
    }

    @Override
    public void refreshData() {

    }

    @Override
    public String getTitle() {
        if (channel != null) {
            return TwilioManager.shared.getConvertedChannelName(channel);
        } else {
            return null;
        }
    }

    @Override
    public void updateNavigationState() {
        String channelName = TwilioHelper.getUsableChannelName(channel);
        // Names containing the "::DM::" marker get no settings action button, so only other
        // channels can open the group edit dialog.
        if(channelName.contains("::DM::"))
            return;
        getWeaveActivity().setActionButton(R.drawable.ic_main_settings, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ChatGroupEditDialog dialog = new ChatGroupEditDialog(getContext());
                // The channel must be set before show(), because the dialog's onCreate reads it
                // once to prefill the name and members.
                dialog.setEditingChannel(channel);
                dialog.show();
                // On a successful edit, the activity title is taken again from getTitle so that it
                // can reflect a renamed channel.
                dialog.setGroupEditFinishedListener(new ChatGroupEditDialog.GroupEditFinishedListener() {
                    @Override
                    public void finished(boolean success) {
                        if(success && getActivity() != null)
                            getActivity().setTitle(getTitle());
                    }
                });
            }
        });
        WeaveActivity.getInstance().setActionButtonColor(getContext().getResources().getColor(R.color.weaveBlue));
    }

    public void loadMessages() {
        if (channel != null && channel.getMessages() != null) {
            // Only the 50 most recent messages are requested; older history is not loaded here.
            channel.getMessages().getLastMessages(50, new CallbackListener<List<Message>>() {
                @Override
                public void onSuccess(List<Message> messages) {
                    // The first load creates the adapter and jumps straight to the last row. Later
                    // loads swap the list into the existing adapter and smooth-scroll instead.
                    // With 50 messages, the target position is 49.
                    if(lvMessages.getAdapter() == null) {
                        ChatAdapter chatAdapter = new ChatAdapter(getContext(), messages);
                        lvMessages.setAdapter(chatAdapter);
                        lvMessages.setSelection(messages.size() - 1);
                    } else {
                        ((ChatAdapter)lvMessages.getAdapter()).setMessages(messages);
                        lvMessages.smoothScrollToPosition(messages.size() - 1);
                    }
                    // With at least one message, the newest message's index is marked as consumed
                    // and its result is ignored. An empty result hides the list and shows the
                    // no-messages view.
                    if (messages.size() > 0) {
                        channel.getMessages().setLastConsumedMessageIndexWithResult(messages.get(messages.size() - 1).getMessageIndex(), new CallbackListener<Long>() {
                            @Override
                            public void onSuccess(Long aLong) {

                            }
                        });
                        tvNoMessages.setVisibility(View.GONE);
                        lvMessages.setVisibility(View.VISIBLE);
                    } else {
                        tvNoMessages.setVisibility(View.VISIBLE);
                        lvMessages.setVisibility(View.GONE);
                    }
                }
            });
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Publishes this fragment to the shared manager while it is visible. onPause clears the
        // reference, so it only spans the resumed period.
        TwilioManager.shared.activeChatFragment = this;
    }

    @Override
    public void onPause() {
        super.onPause();
        TwilioManager.shared.activeChatFragment = null;
    }
}
