/*
 * Keeps one unread count per category in the BadgeCount constants, which are shared static state,
 * and refreshes them from REST services and Twilio channels. Every change posts a sticky
 * BadgeCountEvent snapshot of all counts on a lazily created EventBus. Subscribers use
 * registerSticky and so receive the latest snapshot as soon as they register. updateAll is the
 * refresh entry point; the increment, decrement and setCount calls adjust single counts locally
 * between refreshes.
 */
package com.nornevel.utils;

import com.twilio.chat.CallbackListener;
import com.twilio.chat.Channel;
import com.nornevel.apps.chat.TwilioManager;
import com.nornevel.apps.fax.api.FaxService;
import com.nornevel.apps.messages.api.MessageService;
import com.nornevel.apps.phone.api.CallLogService;
import com.nornevel.apps.phone.api.VoicemailService;
import com.nornevel.common.data.VoiceMailCount;
import com.nornevel.utils.restful.APIResponse;
import com.nornevel.utils.restful.WeaveService;

import de.greenrobot.event.EventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class BadgeCountHelper {
    private static EventBus BUS;

    /**
     * Created on first use; every helper reaches the bus through this getter.
     */
    public static EventBus getBus() {
        if (BUS == null)
            BUS = new EventBus();
        return BUS;
    }

    /**
     * Holds the REST subscriptions of the latest updateAll so they can be disposed together.
     */
    private static CompositeDisposable compositeDisposable = new CompositeDisposable();

    public static void clearDisposable() {
        if (compositeDisposable != null) {
            compositeDisposable.clear();
        }
    }

    public static void updateAll() {
        // Disposes the previous round's requests first, so a late response from an earlier refresh
        // does not overwrite a newer one.
        compositeDisposable.clear();

        // Missing data and errors both report -1, which finishPull ignores apart from reposting
        // the current counts.
        compositeDisposable.add(
                WeaveService.createRxService(CallLogService.class).getUnviewedMissedCount()
                        .subscribe(
                                response -> BadgeCountHelper.finishPull(
                                        BadgeCount.CallLog, response.data == null ? -1 : response.data.count
                                ),
                                e -> BadgeCountHelper.finishPull(
                                        BadgeCount.CallLog, -1
                                )
                        )
        );

        compositeDisposable.add(
                WeaveService.createRxService(VoicemailService.class).getCount()
                        .subscribe(new Consumer<APIResponse<VoiceMailCount>>() {
                            @Override
                            public void accept(APIResponse<VoiceMailCount> response) throws Exception {
                                BadgeCountHelper.finishPull(
                                        BadgeCount.Voicemail, response.data == null ? -1 : response.data.unreadTotal
                                );
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable e) throws Exception {
                                BadgeCountHelper.finishPull(
                                        BadgeCount.Voicemail, -1
                                );
                            }
                        })
        );

        // Only this request sets its schedulers here: the network work runs on the io pool and the
        // result is delivered on the Android main thread.
        compositeDisposable.add(
                WeaveService.createRxService(FaxService.class)
                        .getCount("receive", true)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<APIResponse<HashMap<String, Integer>>>() {
                            @Override
                            public void accept(APIResponse<HashMap<String, Integer>> response) throws Exception {
                                // Starts at -1 so that a null response, null data or a missing
                                // "Count" key keeps the old fax count.
                                int count = -1;
                                if (response != null && response.data != null) {
                                    if (response.data.get("Count") != null)
                                        count = response.data.get("Count");
                                }
                                BadgeCountHelper.finishPull(BadgeCount.Fax, count);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                BadgeCountHelper.finishPull(BadgeCount.Fax, -1);
                            }
                        })
        );

        compositeDisposable.add(
                WeaveService.createRxService(MessageService.class).getUnreadCount()
                        .subscribe(
                                response -> BadgeCountHelper.finishPull(
                                        BadgeCount.Messages,
                                        response == null || response.data == null ? -1 : response.data.unreadTexts
                                ),
                                e -> BadgeCountHelper.finishPull(BadgeCount.Messages, -1)
                        )

        );

        // Chat is checked only after Twilio loading has finished. These callbacks are not in
        // compositeDisposable, so clearing it does not cancel them.
        if (TwilioManager.shared.loadingFinished)
        for (Channel channel : TwilioManager.shared.client.getChannels().getSubscribedChannels()) {
            channel.getUnconsumedMessagesCount(new CallbackListener<Long>() {
                @Override public void onSuccess(Long unconsumedCount) {
                    // Any channel with unread messages sets the chat badge to 1, so it works as a
                    // flag rather than a total. This path only ever raises it; lowering it is left
                    // to setCount or decrement.
                    if (unconsumedCount != null && unconsumedCount > 0L) {
                        finishPull(BadgeCount.Chat, 1);
                    }
                }
            });
        }

    }

    /**
     * Stores the value as given, negative included, unlike finishPull.
     */
    public static void setCount(BadgeCount type, int count) {
        type.count = count;
        post();
    }

    public static void increment(BadgeCount type) {
        type.count++;
        post();
    }

    public static void decrement(BadgeCount type) {
        // Floors the count at zero so that repeated decrements cannot push it negative.
        if (type.count > 0)
            type.count--;

        post();
    }

    // A negative count marks a failed pull and keeps the previous value
    private static void finishPull(BadgeCount type, int count) {
        if (count >= 0)
            type.count = count;

        post();
    }


    /**
     * Publishes all five counts as one sticky event that replaces the previous one, so subscribers
     * who register late still get the current values.
     */
    private static void post() {
        getBus().postSticky(
                new BadgeCountEvent(
                        BadgeCount.CallLog.count,
                        BadgeCount.Voicemail.count,
                        BadgeCount.Messages.count,
                        BadgeCount.Chat.count,
                        BadgeCount.Fax.count
                )
        );
    }

    public static void registerSticky(Object object) {
        getBus().registerSticky(object);
    }

    public static void unregister(Object object) {
        getBus().unregister(object);
    }

    public enum BadgeCount {
        CallLog,
        Voicemail,
        Messages,
        Chat,
        Fax;

        /**
         * One mutable count per constant for the whole process, starting at 0.
         */
        private int count;
    }

    public static class BadgeCountEvent {
        public int callLogCount;
        public int voicemailCount;
        public int messageCount;
        public int phoneCount;
        public int chatCount;
        public int faxCount;

        /**
         * The parameter order must match the order in which post passes the counts: call log,
         * voicemail, messages, chat, fax.
         */
        public BadgeCountEvent(int callLogCount, int voicemailCount, int messageCount, int chatCount, int faxCount) {
            this.callLogCount = callLogCount;
            this.voicemailCount = voicemailCount;
            this.messageCount = messageCount;
            // Combined phone badge: 3 missed calls and 2 unread voicemails give 5.
            this.phoneCount = callLogCount + voicemailCount;
            this.chatCount = chatCount;
            this.faxCount = faxCount;
        }
    }

}
