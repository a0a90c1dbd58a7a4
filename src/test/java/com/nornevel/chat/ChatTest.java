/*
 * Exercises team chat against a live ChatClient service in the test process. setUp first logs in
 * as the OWEN identity with a second client, sets up a uniquely named group and a direct channel
 * with the MARIA identity, sends messages, and shuts that client down. Each test then signs in
 * through openChat, which waits for TwilioManager.shared to finish loading and for the chat list
 * to show the group. Channels, the login and the chat badge live beyond one test, so tearDown
 * destroys the subscribed channels, logs out and resets the badge before stopping the host.
 */
package com.nornevel.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import android.widget.ListView;

import com.nornevel.AppHost;
import com.nornevel.R;
import com.nornevel.Weave;
import com.nornevel.apps.App;
import com.nornevel.apps.chat.ChatFragment;
import com.nornevel.apps.chat.ChatGroupEditDialog;
import com.nornevel.apps.dashboard.DashboardFragment;
import com.nornevel.apps.chat.TwilioManager;
import com.nornevel.main.WeaveActivity;
import com.nornevel.utils.BadgeCountHelper;
import com.twilio.chat.CallbackListener;
import com.twilio.chat.Channel;
import com.twilio.chat.ChatClient;
import com.twilio.chat.Member;
import com.twilio.chat.Message;
import com.twilio.chat.StatusListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Team chat from the dashboard: the app's chat client against the chat stand-in, its token from the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    /**
     * Chat identities of the two users; the direct channel's name is built from both.
     */
    static final String MARIA = "1a6f0c2e-5b3d-4e8a-9c71-2d4f6b8a0e11", OWEN = "2b7a1d3f-6c4e-4f9b-8d82-3e5a7c9b1f22";
    AppHost host;
    /**
     * Unique name of the group that setUp creates and that openGroup looks up.
     */
    String group;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        // Owen sets up a group with Maria and a direct channel, and writes twice in the group
        group = "Front Desk " + System.nanoTime();
        // A one-element array lets the anonymous callback hand the client out to this method.
        ChatClient[] owen = {null};
        ChatClient.create(Weave.getContext(), OWEN, null, new CallbackListener<ChatClient>() {
            @Override public void onSuccess(ChatClient c) { owen[0] = c; }
        });
        // ChatClient.create answers through its callback, so the test waits until the client has
        // arrived.
        AppHost.waitFor(() -> owen[0] != null);
        channel(owen[0], group, "Lunch?", "At noon");
        channel(owen[0], MARIA + "::DM::" + OWEN, "Hi Maria");
        // Owen's client is shut down so that only the app's own client is running while the tests
        // do their work.
        owen[0].shutdown();
    }

    /**
     * Every call here is asynchronous, with listeners that ignore the result; the closing settle
     * runs the queued work, so the channel, members and messages exist once this returns.
     */
    static void channel(ChatClient client, String name, String... messages) {
        client.getChannels().createChannel(name, Channel.ChannelType.PUBLIC, new CallbackListener<Channel>() {
            @Override public void onSuccess(Channel c) {
                c.setUniqueName(name, new StatusListener() { @Override public void onSuccess() { } });
                c.getMembers().addByIdentity(OWEN, new StatusListener() { @Override public void onSuccess() { } });
                c.getMembers().addByIdentity(MARIA, new StatusListener() { @Override public void onSuccess() { } });
                // Messages go out in order, so in the group Lunch? takes index 0 and At noon index
                // 1.
                for (String m : messages) c.getMessages().sendMessage(Message.options().withBody(m), new CallbackListener<Message>() {
                    @Override public void onSuccess(Message message) { }
                });
            }
        });
        AppHost.settle();
    }

    @After
    public void tearDown() {
        // the chat service and the badge are the process's: leave them as a fresh install has them
        if (TwilioManager.shared.client != null)
            for (Channel c : TwilioManager.shared.client.getChannels().getSubscribedChannels())
                c.destroy(new StatusListener() { @Override public void onSuccess() { } });
        // Logs the shared chat manager out so the next test's sign-in starts a new client.
        TwilioManager.shared.logout();
        AppHost.settle();
        // The chat badge count is process state, and a nonzero value left here would light the
        // badges in the next test.
        BadgeCountHelper.setCount(BadgeCountHelper.BadgeCount.Chat, 0);
        host.stop();
    }

    WeaveActivity openChat() {
        WeaveActivity weave = host.dashboard("maria@brightsmile.example", "MainStreet-1");
        // Waits for the shared chat manager's initial load to finish before switching to the chat
        // screen.
        AppHost.waitFor(() -> TwilioManager.shared.loadingFinished);
        weave.switchFragment(App.chat.getWeaveFragment());
        // Waits both for the loading overlay to stop being VISIBLE and for the group list to name
        // this run's group.
        AppHost.waitFor(() -> weave.findViewById(R.id.flLoading).getVisibility() != View.VISIBLE
                && AppHost.texts(weave.findViewById(R.id.lvGroupMessages)).contains(group));
        return weave;
    }

    @Test
    public void channelsSplitIntoGroupAndDirectWithUnreadBadges() {
        WeaveActivity weave = openChat();
        AppHost.settle();
        // The direct channel is listed under the other member's display name, not its raw
        // identity.
        assertTrue(AppHost.texts(weave.findViewById(R.id.lvDirectMessages)).contains("Owen Park"));
        // The group badge shows because the two setup messages are still unread by Maria.
        assertEquals(View.VISIBLE, weave.findViewById(R.id.groupBadge).getVisibility());
    }

    /** Taps the group channel in the list and returns it, with its chat open. */
    Channel openGroup(WeaveActivity weave) {
        ListView groups = weave.findViewById(R.id.lvGroupMessages);
        int at = -1;
        // Searches the adapter's items, not the laid-out rows, so a group below the fold is found
        // too; the last match wins.
        for (int i = 0; i < groups.getAdapter().getCount(); i++)
            if (group.equals(((Channel) groups.getAdapter().getItem(i)).getUniqueName())) at = i;
        // If no item matches, at stays -1 and getItem throws, which ends the test.
        Channel channel = (Channel) groups.getAdapter().getItem(at);
        // Passes a null view, since the item click needs only the position and ID.
        groups.performItemClick(null, at, at);
        // At noon is the last setup message, so its showing means the history has loaded.
        AppHost.waitFor(() -> AppHost.texts(weave.findViewById(R.id.lvMessages)).contains("At noon"));
        return channel;
    }

    static List<String> members(Channel channel) {
        List<String> ids = new ArrayList<>();
        // Collects the members' identities, the form the tests compare against.
        for (Member m : channel.getMembers().getMembersList()) ids.add(m.getIdentity());
        return ids;
    }

    /** The member picker's row for Owen (the only other user of the office), checked or not. */
    static void pickOwen(ChatGroupEditDialog dialog, boolean checked) {
        ListView list = dialog.findViewById(R.id.lvMemberList);
        // Builds a new view for adapter position 0 rather than reading a shown row.
        View row = list.getAdapter().getView(0, null, list);
        // Fails here if row 0 is not Owen, instead of changing some other user's checkbox.
        assertTrue(AppHost.texts(row).contains("Owen Park"));
        ((CheckBox) row.findViewById(R.id.cbUserSelection)).setChecked(checked);
    }

    @Test
    public void openChannelReadsAndSendsMessages() {
        WeaveActivity weave = openChat();
        Channel channel = openGroup(weave);
        ChatFragment chat = (ChatFragment) weave.getSupportFragmentManager().findFragmentById(R.id.container);
        // Opening the chat marks both setup messages as read, so the last one read is index 1.
        assertEquals(Long.valueOf(1), channel.getMessages().getLastConsumedMessageIndex());

        ((android.widget.EditText) weave.findViewById(R.id.etMessage)).setText("On my way");
        weave.findViewById(R.id.btnSendMessage).performClick();
        AppHost.waitFor(() -> AppHost.texts(chat.getView().findViewById(R.id.lvMessages)).contains("On my way"));
        // A one-element array carries the async result out of the callback.
        List<Message>[] all = new List[1];
        channel.getMessages().getLastMessages(50, new CallbackListener<List<Message>>() {
            @Override public void onSuccess(List<Message> m) { all[0] = m; }
        });
        AppHost.waitFor(() -> all[0] != null);
        // Index 2 is the message after the two setup ones, the one just sent, and its author must
        // be Maria's identity.
        assertEquals(MARIA, all[0].get(2).getAuthor());
    }

    @Test
    public void ownMessagesKeepTheirAuthorAfterTheNewGroupDialog() {
        WeaveActivity weave = openChat();
        weave.findViewById(R.id.btnCreateGroupChannel).performClick();
        // The new-group dialog is opened and cancelled before any message is sent.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnCancel).performClick();
        openGroup(weave);
        ((android.widget.EditText) weave.findViewById(R.id.etMessage)).setText("On my way");
        weave.findViewById(R.id.btnSendMessage).performClick();
        AppHost.waitFor(() -> AppHost.texts(weave.findViewById(R.id.lvMessages)).contains("On my way"));
        // The sent message is still shown under Maria's display name.
        assertTrue(AppHost.texts(weave.findViewById(R.id.lvMessages)).contains("Maria Lopez"));
    }

    @Test
    public void unreadGroupLightsTheDashboardBadge() {
        WeaveActivity weave = openChat();
        // Goes back to the dashboard while the group still has unread messages.
        weave.switchFragment(new DashboardFragment());
        AppHost.settle();
        RecyclerView apps = weave.findViewById(R.id.rv_dashboard);
        View chat = null;
        for (int i = 0; i < apps.getChildCount(); i++)
            if ("Team Chat".contentEquals(((TextView) apps.getChildAt(i).findViewById(R.id.tvLabel)).getText())) chat = apps.getChildAt(i);
        assertEquals(View.VISIBLE, chat.findViewById(R.id.tvBadge).getVisibility());
    }

    @Test
    public void createGroupWithMembers() {
        WeaveActivity weave = openChat();
        weave.findViewById(R.id.btnCreateGroupChannel).performClick();
        ChatGroupEditDialog dialog = (ChatGroupEditDialog) ShadowDialog.getLatestDialog();
        // Confirm stays disabled before any group name is typed.
        assertFalse(dialog.findViewById(R.id.btnConfirm).isEnabled());
        String name = "Ortho " + System.nanoTime();
        ((android.widget.EditText) dialog.findViewById(R.id.etGroupName)).setText(name);
        pickOwen(dialog, true);
        dialog.findViewById(R.id.btnConfirm).performClick();
        // The new name showing in the group list means the channel was created.
        AppHost.waitFor(() -> AppHost.texts(weave.findViewById(R.id.lvGroupMessages)).contains(name));
        // The dialog closes once the group is made.
        assertFalse(dialog.isShowing());
        for (Channel c : TwilioManager.shared.client.getChannels().getSubscribedChannels())
            if (name.equals(c.getUniqueName())) assertTrue(members(c).containsAll(List.of(MARIA, OWEN)));
    }

    @Test
    public void editGroupRenamesAndRemovesAMember() {
        WeaveActivity weave = openChat();
        Channel channel = openGroup(weave);
        // In an open group chat, the action button opens that group's edit dialog.
        weave.findViewById(R.id.btnAction).performClick();
        ChatGroupEditDialog dialog = (ChatGroupEditDialog) ShadowDialog.getLatestDialog();
        ((android.widget.EditText) dialog.findViewById(R.id.etGroupName)).setText(group + " (old)");
        pickOwen(dialog, false);
        dialog.findViewById(R.id.btnConfirm).performClick();
        // Waits for Owen's removal, which happens asynchronously on the service.
        AppHost.waitFor(() -> !members(channel).contains(OWEN));
        assertEquals(group + " (old)", channel.getUniqueName());
        // After the removal, Maria is the only member left.
        assertEquals(List.of(MARIA), members(channel));
    }

    @Test
    public void deleteGroupAfterTheWarningClosesItsChat() {
        WeaveActivity weave = openChat();
        Channel channel = openGroup(weave);
        weave.findViewById(R.id.btnAction).performClick();
        ChatGroupEditDialog dialog = (ChatGroupEditDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btnDelete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Waits until the channel has left the client's subscribed channels.
        AppHost.waitFor(() -> !TwilioManager.shared.client.getChannels().getSubscribedChannels().contains(channel));
        AppHost.settle();
        // Deleting the open group also moves the container off the chat screen.
        assertFalse(weave.getSupportFragmentManager().findFragmentById(R.id.container) instanceof ChatFragment);
        assertFalse(AppHost.texts(weave.findViewById(R.id.lvGroupMessages)).contains(group));
    }

    @Test
    public void othersMessagesReachTheOpenChatAndItClosesWhenDeleted() {
        WeaveActivity weave = openChat();
        Channel channel = openGroup(weave);
        ChatClient[] owen = {null};
        ChatClient.create(Weave.getContext(), OWEN, null, new CallbackListener<ChatClient>() {
            @Override public void onSuccess(ChatClient c) { owen[0] = c; }
        });
        AppHost.waitFor(() -> owen[0] != null);
        channel.getMessages().sendMessage(Message.options().withBody("Running late"), new CallbackListener<Message>() {
            @Override public void onSuccess(Message message) { }
        });
        owen[0].shutdown();
        // Waits for Running late to reach the open chat's message list.
        AppHost.waitFor(() -> AppHost.texts(weave.findViewById(R.id.lvMessages)).contains("Running late"));
        channel.destroy(new StatusListener() { @Override public void onSuccess() { } });
        // Destroying the open channel must take the container off the chat screen.
        AppHost.waitFor(() -> !(weave.getSupportFragmentManager().findFragmentById(R.id.container) instanceof ChatFragment));
    }

    /** The device's push token as the chat service holds it for a user, or null. */
    static String pushToken(String identity) {
        // Reads the static PUSH_TOKENS map of ChatClient by reflection, keyed by identity; a
        // missing key gives null.
        return org.robolectric.util.ReflectionHelpers.<java.util.Map<String, String>>getStaticField(ChatClient.class, "PUSH_TOKENS").get(identity);
    }

    @Test
    public void chatPushRegistrationFollowsTheSetting() {
        // the device's push token, as Google Play services would have stored it for firebase-iid 20.1.5 (its token store)
        String token = "fcm-device-" + System.nanoTime();
        // Reads the static token store of FirebaseInstanceId by reflection; it can be null before
        // the first getInstance call.
        Object store = org.robolectric.util.ReflectionHelpers.getStaticField(com.google.firebase.iid.FirebaseInstanceId.class, "zzb");
        // getInstance is called only to create the store when it is still missing.
        if (store == null) com.google.firebase.iid.FirebaseInstanceId.getInstance();
        store = org.robolectric.util.ReflectionHelpers.getStaticField(com.google.firebase.iid.FirebaseInstanceId.class, "zzb");
        // Writes the token into the store's SharedPreferences with commit, so it is on disk before
        // sign-in reads it.
        org.robolectric.util.ReflectionHelpers.<android.content.SharedPreferences>getField(store, "zza").edit().putString("|T|000000000000|*", token).commit();
        WeaveActivity weave = host.dashboard("maria@brightsmile.example", "MainStreet-1");
        AppHost.waitFor(() -> TwilioManager.shared.loadingFinished);
        // Signing in registers the device token for Maria with the chat service.
        AppHost.waitFor(() -> token.equals(pushToken(MARIA)));
        weave.switchFragment(App.settings.getWeaveFragment());
        AppHost.settle();
        // Opens the notification settings page where the chat setting lives.
        weave.findViewById(R.id.btnNotifications).performClick();
        AppHost.settle();
        com.nornevel.apps.settings.view.SettingView chat = weave.findViewById(R.id.stChatNotifications);
        chat.performClick();
        // Turning chat notifications off removes Maria's token from the chat service.
        AppHost.waitFor(() -> pushToken(MARIA) == null);
        // the switch moves a step each time it is drawn, as on a screen; a tap reads where it stands
        android.graphics.Canvas canvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(60, 30, android.graphics.Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 20; i++) chat.toggle.draw(canvas);
        chat.performClick();
        // Turning them back on registers the same token again.
        AppHost.waitFor(() -> token.equals(pushToken(MARIA)));
    }
}
