/*
 * Keeps one shared chat session, and refreshes the open chat screens when it changes. It fetches a
 * token and the user directory from the backend, opens a Twilio ChatClient with them, and listens
 * to client and channel events. Setup runs runTwilioSetup, then the token request, then login. The
 * client's COMPLETED synchronization then sets loadingFinished, hooks this object onto each
 * subscribed channel and applies push settings. Until that flag is set, reloadChatData does
 * nothing. The same instance creates, edits and deletes channels for the group edit dialog,
 * reporting through creationSuccessful or showError. creationPending mutes channel-update reloads
 * during a creation.
 */
package com.nornevel.apps.chat;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.google.firebase.iid.FirebaseInstanceId;
import com.twilio.chat.CallbackListener;
import com.twilio.chat.Channel;
import com.twilio.chat.ChannelListener;
import com.twilio.chat.ChatClient;
import com.twilio.chat.ChatClientListener;
import com.twilio.chat.ErrorInfo;
import com.twilio.chat.Member;
import com.twilio.chat.Message;
import com.twilio.chat.StatusListener;
import com.twilio.chat.User;
import com.nornevel.Weave;
import com.nornevel.apps.chat.api.ChatService;
import com.nornevel.main.WeaveActivity;
import com.nornevel.prefs.CredentialPrefs;
import com.nornevel.prefs.Prefs;
import com.nornevel.utils.BadgeCountHelper;
import com.nornevel.utils.restful.WeaveService;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class TwilioManager implements ChatClientListener, ChannelListener {

    /**
     * Single instance used across the app; the member adapter reads its users list directly.
     */
    public static TwilioManager shared = new TwilioManager();

    /**
     * JWT from the backend response, kept so login can build a client from it.
     */
    String authToken;
    /**
     * Null before ChatClient.create succeeds and after logout; setupNotifications checks for that.
     */
    public ChatClient client;
    /**
     * User directory from the same backend response; null until the token request succeeds, and ID
     * lookups walk it in order.
     */
    public ArrayList<TwilioUser> users;
    public Channel currentChannel;
    /**
     * Chat screen currently open, if any; reloads refresh its messages and channel deletion may
     * pop it.
     */
    public ChatFragment activeChatFragment;
    private ChannelSelectionFragment channelSelectionFragment;
    /**
     * Cleared by runTwilioSetup and logout and set only when client synchronization completes; it
     * gates reloadChatData.
     */
    public boolean loadingFinished = false;
    /**
     * True while createChannelWithMembers awaits its callbacks; onChannelUpdated skips reloads
     * while it is set.
     */
    private boolean creationPending = false;

    public TwilioManager() {

    }

    public void setChannelSelectionFragment(ChannelSelectionFragment fragment) {
        this.channelSelectionFragment = fragment;
    }


    public Disposable runTwilioSetup() {
        // Reset so events arriving before the new client finishes syncing do not trigger reloads.
        // Within this class the spinner shown here is hidden again only when client creation
        // fails.
        loadingFinished = false;

        if (ChannelSelectionFragment.shared != null) {
            ChannelSelectionFragment.shared.flLoading.setVisibility(View.VISIBLE);
        }

        // The returned Disposable owns the pending backend request; disposing it drops the
        // response.
        return getTwilioAuthToken();
    }

    private Disposable getTwilioAuthToken() {
        return WeaveService.createRxService(ChatService.class).get().subscribe(response -> {
            // Token and users are stored before login, since the client and later name lookups
            // depend on them.
            authToken = response.data.jwt;
            users = response.data.users;
            login();
        }, e -> {
            if (WeaveActivity.getInstance() != null) {
                Toast.makeText(WeaveActivity.getInstance(), "Unable to connect to chat", Toast.LENGTH_LONG).show();
            }
        });
    }

    public void login() {
        // Tears down any earlier client first, so two clients never deliver events to this
        // listener at once.
        logout();
        ChatClient.Properties props = new ChatClient.Properties.Builder().setRegion("us1").createProperties();

        ChatClient.create(Weave.getContext(), authToken, props, new CallbackListener<ChatClient>() {
            @Override
            public void onSuccess(ChatClient newClient) {
                // Loading continues when this client reports COMPLETED in onClientSynchronization.
                TwilioManager.this.client = newClient;
                TwilioManager.this.client.addListener(TwilioManager.this);
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                super.onError(errorInfo);
                Log.d("Chat", "failed creating chat client: " + errorInfo.getMessage());

                // On failure the overlay is hidden and a toast shown, each only when its screen
                // exists.
                if (ChannelSelectionFragment.shared != null) {
                    ChannelSelectionFragment.shared.flLoading.setVisibility(View.GONE);
                }

                if (WeaveActivity.getInstance() != null) {
                    Toast.makeText(WeaveActivity.getInstance(), "Unable to connect to chat", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    public void logout() {
        if (client != null) {
            // Listeners are removed before shutdown so the old client stops calling back into this
            // object.
            client.removeAllListeners();
            client.shutdown();
            client = null;
        }
        // Cleared so reloads wait for the next client's synchronization.
        loadingFinished = false;
    }

    /**
     * Linear search by ID. An unknown ID returns a TwilioUser with all-null fields instead of
     * null, so callers always receive an object.
     */
    public TwilioUser getUsernameFromID(String id) {
        for (TwilioUser user : users) {
            if (user.userID.equals(id)) {
                return user;
            }
        }

        return new TwilioUser(null, null, null);
    }

    /**
     * Strips the markers and the signed-in ID from a direct-message name to find the other person.
     * For example, with employee ID E1, the name E1::DM::E2 becomes E1E2, then E2, and nothing is
     * left to strip, so E2's full name is returned. Other channels return their usable name as is.
     */
    public String getConvertedChannelName(Channel channel) {
        if (TwilioHelper.isDirectChannel(channel)) {
            String name = TwilioHelper.getUsableChannelName(channel);
            String dm = "::DM::";

            name = name.replace(dm, "");
            name = name.replace(CredentialPrefs.getEmployeeId(), "");
            name = name.replace("::", "");
            return getUsernameFromID(name).fullName();

        } else {
            return TwilioHelper.getUsableChannelName(channel);
        }
    }


    public void createChannelWithMembers(String channelName, ArrayList<String> channelMemberIDs, ChatGroupEditDialog dialog) {
        // Set before the request so channel-update events raised during creation skip reloads;
        // each callback path below clears it.
        creationPending = true;
        client.getChannels()
                .createChannel(channelName, Channel.ChannelType.PUBLIC, new CallbackListener<Channel>() {
                    @Override
                    public void onSuccess(final Channel channel) {

                        // The requested name becomes the unique name, which getUsableChannelName
                        // prefers over the friendly name.
                        channel.setUniqueName(channelName, new StatusListener() {
                            @Override
                            public void onSuccess() {
                                Log.d("Chat", "success setting channel name");

                                // Additions run asynchronously, and the dialog is told of success
                                // as soon as they are started, not after they finish.
                                for (final String id : channelMemberIDs) {
                                    channel.getMembers().addByIdentity(id, new StatusListener() {
                                        @Override
                                        public void onSuccess() {
                                            Log.d("Chat", "success adding member: " + id);
                                        }
                                    });
                                }

                                dialog.creationSuccessful();
                                creationPending = false;
                                Log.d("Chat", "Successfully created channel... supposedly ");
                            }

                            @Override
                            public void onError(ErrorInfo errorInfo) {
                                super.onError(errorInfo);
                                Log.d("Chat", "failure setting channel name");

                                dialog.showError(errorInfo.getMessage());

                                // When the unique name cannot be set, the new channel is destroyed
                                // so none is left without the expected name.
                                channel.destroy(new StatusListener() {
                                    @Override
                                    public void onSuccess() {
                                        // nothing
                                    }
                                });

                                creationPending = false;
                            }
                        });
                    }

                    @Override
                    public void onError(ErrorInfo errorInfo) {
                        super.onError(errorInfo);
                        dialog.showError(errorInfo.getMessage());
                        Log.d("Chat", "Failed creating channel... supposedly ");
                        creationPending = false;
                    }
                });
    }

    /**
     * Registers or unregisters this device's FCM token to match the chat-notification preference.
     * It does nothing without a client, which is why it runs after synchronization completes.
     */
    public void setupNotifications() {
        if (client != null) {
            if (Prefs.chatNotifications()) {
                client.registerFCMToken(new ChatClient.FCMToken(FirebaseInstanceId.getInstance().getToken()),
                        new StatusListener() {
                            @Override
                            public void onSuccess() {
                                Log.d("Chat", "Successfully registered for push notifications");
                            }
                        });
            } else {
                client.unregisterFCMToken(new ChatClient.FCMToken(FirebaseInstanceId.getInstance().getToken()),
                        new StatusListener() {
                            @Override
                            public void onSuccess() {
                                Log.d("Chat", "Successfully unregistered for push notifications");
                            }
                        });
            }
        }
    }

    public void updateChannel(final ChatGroupEditDialog dialog, final Channel channel, final String name,
                              final ArrayList<String> selectedUserIDs) {
        // Snapshot of member identities taken before renaming; removals compare against this
        // membership, not the live one.
        final ArrayList<String> currentMembers = new ArrayList<>();
        List<Member> users = channel.getMembers().getMembersList();
        for (Member member : users) {
            currentMembers.add(member.getIdentity());
        }

        Log.d("Chat", "CALLING SET CHANNEL UNIQUE NAME");
        channel.setUniqueName(name, new StatusListener() {
            @Override
            public void onSuccess() {
                Log.d("Chat", "updated channel name SUCCESS");

                // remove users that were already in the group and are not selected
                // and make sure the current user doesn't remove themselves!
                for (final TwilioUser user : TwilioManager.this.users) {
                    // The signed-in employee is skipped, so saving never removes the editor from
                    // the channel.
                    if (!user.userID.equals(CredentialPrefs.getEmployeeId())) {
                        // Only users who were members and are now unselected are removed. For
                        // example, members {A, B, C} with selection {A, C} removes B only.
                        if (!selectedUserIDs.contains(user.userID) && currentMembers.contains(user.userID)) {
                            Log.d("Chat", "attemting to remove channel member: " + user.userID);
                            channel.getMembers().removeByIdentity(user.userID, new StatusListener() {
                                @Override
                                public void onSuccess() {
                                    Log.d("Chat", "removed channel member: " + user.userID);
                                }

                                @Override
                                public void onError(ErrorInfo error) {
                                    super.onError(error);
                                    Log.d("Chat", "failed removing channel member: " + user.userID);
                                }
                            });
                        }
                    }
                }

                // Every selected ID is added, existing members included; each outcome is only
                // logged.
                for (final String userID : selectedUserIDs) {
                    channel.getMembers().addByIdentity(userID, new StatusListener() {
                        @Override
                        public void onSuccess() {
                            Log.d("Chat", "added channel member: " + userID);
                        }

                        @Override
                        public void onError(ErrorInfo error) {
                            super.onError(error);
                            Log.d("Chat", "failed adding channel member: " + userID);
                        }
                    });
                }

                // Reported as soon as the calls are issued, before any member change completes.
                dialog.creationSuccessful();
            }

            @Override
            public void onError(ErrorInfo error) {
                super.onError(error);
                Log.d("Chat", "updated channel name FAILED");
                dialog.showError(error.getMessage());
            }
        });
    }

    public void deleteChannel(Channel channel, final ChatGroupEditDialog dialog) {
        channel.destroy(new StatusListener() {
            @Override
            public void onSuccess() {
                // On success the open chat screen is popped and forgotten, along with closing the
                // dialog.
                dialog.creationSuccessful();

                if (TwilioManager.this.activeChatFragment != null) {
                    TwilioManager.this.activeChatFragment.getFragmentManager().popBackStack();
                    TwilioManager.this.activeChatFragment = null;
                }
            }

            @Override
            public void onError(ErrorInfo error) {
                super.onError(error);
                dialog.showError(error.getMessage());
            }
        });
    }

    /**
     * Shared refresh for every event handler that reloads. It updates badge counts, reloads the
     * channel list and the open chat's messages, and returns at once until synchronization has
     * completed.
     */
    public void reloadChatData() {
        if (!loadingFinished) {
            return;
        }

        BadgeCountHelper.updateAll();

        if (ChannelSelectionFragment.shared != null) {
            ChannelSelectionFragment.shared.loadChannels();
        }

        if (activeChatFragment != null) {
            activeChatFragment.loadMessages();
        }
    }

    @Override
    public void onChannelJoined(Channel channel) {
        // Clearing listeners before adding this one keeps a channel hooked here and in
        // onClientSynchronization from notifying twice.
        channel.removeAllListeners();
        channel.addListener(this);
        reloadChatData();
    }

    /**
     * Invitation, notification, connection, token and user callbacks are left empty, so they cause
     * no reload.
     */
    @Override
    public void onChannelInvited(Channel channel) {

    }

    @Override
    public void onAddedToChannelNotification(String s) {

    }

    @Override
    public void onInvitedToChannelNotification(String s) {

    }

    @Override
    public void onRemovedFromChannelNotification(String s) {

    }

    @Override
    public void onNotificationSubscribed() {
    }

    @Override
    public void onNotificationFailed(ErrorInfo errorInfo) {

    }

    @Override
    public void onConnectionStateChange(ChatClient.ConnectionState connectionState) {
    }

    @Override
    public void onTokenExpired() {
    }

    @Override
    public void onTokenAboutToExpire() {
    }

    @Override
    public void onUserUpdated(User user, User.UpdateReason updateReason) {

    }

    @Override
    public void onUserSubscribed(User user) {

    }

    @Override
    public void onUserUnsubscribed(User user) {

    }

    @Override
    public void onChannelAdded(Channel channel) {
        reloadChatData();
    }

    /**
     * Every update reason leads to the same full reload.
     */
    @Override
    public void onChannelUpdated(Channel channel, Channel.UpdateReason updateReason) {
        if (creationPending) {
            // skip reloads while a channel is being created
            return;
        }

        reloadChatData();
    }

    @Override
    public void onChannelSynchronizationChange(Channel channel) {
    }

    @Override
    public void onChannelDeleted(Channel channel) {
        if (activeChatFragment != null) {
            String nameOne = TwilioHelper.getUsableChannelName(activeChatFragment.channel);
            String nameTwo = TwilioHelper.getUsableChannelName(channel);

            // The open chat closes only when its usable name is non-null and equals the deleted
            // channel's name.
            if (nameOne != null && nameOne.equals(nameTwo)) {
                activeChatFragment.getFragmentManager().popBackStack();
                activeChatFragment = null;
            }
        }

        reloadChatData();
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
    }

    @Override
    public void onSynchronizationChanged(Channel channel) {
    }

    @Override
    public void onClientSynchronization(ChatClient.SynchronizationStatus synchronizationStatus) {
        // Only COMPLETED is acted on; earlier statuses are ignored, so no channel is hooked before
        // the client has its full list.
        if (synchronizationStatus == ChatClient.SynchronizationStatus.COMPLETED) {
            // Set before the reload below, since reloadChatData returns early while it is false.
            loadingFinished = true;

            // Hooks this object onto each subscribed channel so message and member events reach
            // the handlers below.
            for (Channel channel : client.getChannels().getSubscribedChannels()) {
                channel.removeAllListeners();
                channel.addListener(this);
            }

            reloadChatData();

            setupNotifications();
        }
    }

    /**
     * Message and member events all trigger the same full reload rather than updating a single
     * item.
     */
    @Override
    public void onMessageAdded(Message message) {
        Log.d("Chat", "Message Added called");

        reloadChatData();
    }

    @Override
    public void onMessageUpdated(Message message, Message.UpdateReason updateReason) {
        reloadChatData();
    }

    @Override
    public void onMessageDeleted(Message message) {
        reloadChatData();
    }

    @Override
    public void onMemberAdded(Member member) {
        reloadChatData();
    }

    @Override
    public void onMemberUpdated(Member member, Member.UpdateReason updateReason) {
        reloadChatData();
    }

    @Override
    public void onMemberDeleted(Member member) {
        reloadChatData();
    }

    @Override
    public void onTypingStarted(Channel channel, Member member) {
    }

    @Override
    public void onTypingEnded(Channel channel, Member member) {
    }

    @Override
    public void onNewMessageNotification(String s, String s1, long l) {

    }

}
