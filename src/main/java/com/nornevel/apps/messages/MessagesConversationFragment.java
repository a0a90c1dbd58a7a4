/*
 * Shows one SMS thread with a phone number, and lets the user send text with optional photos,
 * request consent, handle thread tags, archive the thread, mark it unread and signal typing.
 * Callers build the fragment through Builder, which packs the number, display name and optional
 * ids into the arguments Bundle; onCreate reads them back. onFragmentSetup and refreshData both
 * run setupConversation, which wires the views, installs the adapter and starts the first load.
 * loadConversation fetches the thread from MessageService and is called again after sends,
 * deletes, consent requests, tag changes, broadcasts and resume. The pulling flag lets only one
 * fetch run at a time. Rx subscriptions collect in compositeDisposable, which is cleared in
 * onDestroyView; the broadcast receivers are registered in onResume and unregistered in onPause.
 */
package com.nornevel.apps.messages;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.nornevel.R;
import com.nornevel.Weave;
import com.nornevel.apps.messages.adapter.ConversationMessageAdapter;
import com.nornevel.apps.messages.api.MessageService;
import com.nornevel.apps.messages.tags.AddTagToThreadDialog;
import com.nornevel.apps.messages.tags.TagsService;
import com.nornevel.apps.messages.widgets.ConversationMessageItem;
import com.nornevel.common.AnalyticEventsMessagingSection;
import com.nornevel.common.data.Person;
import com.nornevel.common.data.SMS;
import com.nornevel.common.dialog.ErrorAlertDialog;
import com.nornevel.common.view.TextView;
import com.nornevel.main.NotificationManager;
import com.nornevel.prefs.AppRateCountEnum;
import com.nornevel.prefs.CredentialPrefs;
import com.nornevel.utils.AddPhotoFragment;
import com.nornevel.utils.ErrorDialogEnum;
import com.nornevel.utils.FormatUtils;
import com.nornevel.utils.NameHelper;
import com.nornevel.utils.Typefaces;
import com.nornevel.utils.restful.APIResponse;
import com.nornevel.utils.restful.WeaveService;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import okhttp3.MultipartBody;

public class MessagesConversationFragment extends MessagesFragment {
    /**
     * Bundle keys shared by Builder.build, which writes them, and onCreate, which reads them back;
     * the message id and template text are only written when non-null.
     */
    public static final String KEY_MESSAGE_ID = "messageId";
    public static final String KEY_PERSON_ID = "patient_id";
    public static final String KEY_PERSON_NAME = "patient_name";
    public static final String KEY_RECIPIENT_MOBILE_NUMBER = "recipient_mobile_number";
    public static final String KEY_TEMPLATE_TEXT = "template_text";

    ConversationMessageAdapter conversationAdapter;

    /**
     * Replaced in onCreate by the person-name argument, which can itself be null; it is nulled
     * again in onDestroyView.
     */
    private String title = "Conversation";

    /**
     * Stays null when the Builder had no person id, as with the phone-number factories.
     */
    private String mPersonId = "";

    ListView lvConversation;

    LinearLayout assingedLayout;

    android.widget.TextView markCompleteTv;

    LinearLayout llSendButton;

    LinearLayout llSendMessageBar;

    EditText etMessage;

    View pbLoading;

    View llNoMessages;

    com.nornevel.common.view.TextView tvOutboundTextLabel;

    com.nornevel.common.view.TextView addPicTv;

    FrameLayout fragmentContainer;

    View fragmentSeparator;

    com.nornevel.common.view.TextView sendTv;

    android.widget.TextView isTypingTv;

    private SendingDialog sendDialog;

    private AddPhotoFragment photoFragment;
    private String mobileNumber;
    /**
     * True while a conversation request is in flight; loadConversation returns at once while it is
     * set, and every finish path of that request resets it.
     */
    boolean pulling = false;
    /**
     * Counts broadcasts for other numbers received while this thread is visible; the badge shows
     * the number up to 5 and then "5+".
     */
    private int unreadMessageCount;
    /**
     * Set just before the image viewer opens, so that the next onResume skips its reload; onResume
     * clears it again.
     */
    boolean shouldNotRefresh;
    /**
     * Text length at the last edit, used to send the typing state only when the box goes from
     * empty to non-empty or back.
     */
    private int textCount;
    /**
     * Tag id taken from the first message of the last load, or null when that message has none or
     * a tag was marked complete.
     */
    private String tagId = null;

    private CompositeDisposable compositeDisposable = new CompositeDisposable();


    private TypingRequestNotification typingRequestNotification;
    /**
     * Uuid of a message to scroll to; loadConversation clears it once found, so later reloads keep
     * the user's scroll position.
     */
    private String scrollToId;
    private String templateText;

    /**
     * Each factory goes through Builder, so every fragment gets its arguments Bundle before
     * onCreate reads it.
     */
    public static MessagesConversationFragment withPhoneNumber(String mobileNumber) {
        return new Builder(mobileNumber).build();
    }

    public static MessagesConversationFragment withPhoneNumber(String mobileNumber, String templateText) {
        return new Builder(mobileNumber, templateText).build();
    }

    public static MessagesConversationFragment withSMS(SMS sms) {
        return new Builder(sms).build();
    }

    public static MessagesConversationFragment withPerson(Person person) {
        return new Builder(person).build();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null for a fragment not created through Builder, and these reads would
        // then throw.
        title = getArguments().getString(KEY_PERSON_NAME);
        mPersonId = getArguments().getString(KEY_PERSON_ID);
        scrollToId = getArguments().getString(KEY_MESSAGE_ID, null);
        templateText = getArguments().getString(KEY_TEMPLATE_TEXT, null);
        mobileNumber = getArguments().getString(KEY_RECIPIENT_MOBILE_NUMBER, null);

        // Test users are sent to the device SMS app through an "sms:" URI. sendDialog is
        // created for every user.
        if (CredentialPrefs.isTestUser()) {
            sendDialog = new SendingDialog(getActivity());
            Intent messaging = new Intent(Intent.ACTION_VIEW);
            messaging.setData(Uri.parse("sms:" + mobileNumber));
            startActivity(messaging);
        } else {
            sendDialog = new SendingDialog(getActivity());
        }
    }

    /**
     * Collects the thread identity and optional extras; only build() turns them into a fragment.
     */
    public static class Builder {
        String personName, mobileNumber, personId, messageUUID, templateText;

        public Builder(String mobileNumber) {
            this.mobileNumber = mobileNumber;
            // With no person known, the formatted number doubles as the display name.
            this.personName = FormatUtils.formatPhoneNumber(mobileNumber);
        }

        public Builder(String mobileNumber, String templateText) {
            this.mobileNumber = mobileNumber;
            this.personName = FormatUtils.formatPhoneNumber(mobileNumber);
            this.templateText = templateText;
        }

        public Builder(SMS sms) {
            this.mobileNumber = sms.patientSmsNumber;
            // A person name counts only when present, non-empty and not "-". For example, a name
            // of "-" leaves personId null and shows the formatted patientSmsNumber instead.
            if (sms.person != null && sms.getPersonName() != null && !sms.getPersonName().isEmpty() && !sms.getPersonName().equals("-")) {
                this.personId = sms.person.personID;
                this.personName = sms.getPersonName();
            } else {
                if (mobileNumber != null) {
                    this.personName = FormatUtils.formatPhoneNumber(mobileNumber);
                }
            }
            messageUUID = sms.uuid;
        }

        public Builder(Person person) {
            // A null person leaves every field null, so the fragment gets a null mobile number.
            if (person != null) {
                this.personId = person.pmID;
                this.personName = NameHelper.getDisplayName(person.firstName, person.lastName);
                // A missing mobile phone becomes "" rather than null.
                this.mobileNumber = person.mobilePhone == null ? "" : person.mobilePhone;
            }
        }

        public Builder setTargetMessageID(String messageUUID) {
            this.messageUUID = messageUUID;
            return this;
        }

        public Builder setTemplateText(String templateText) {
            this.templateText = templateText;
            return this;
        }


        /**
         * Person id, name and number are always written, even as null. The message id and template
         * are written only when set, so onCreate's defaults of null apply otherwise.
         */
        public MessagesConversationFragment build() {
            Bundle bundle = new Bundle();
            bundle.putString(KEY_PERSON_ID, this.personId);
            bundle.putString(KEY_PERSON_NAME, this.personName);
            bundle.putString(KEY_RECIPIENT_MOBILE_NUMBER, this.mobileNumber);
            if (this.messageUUID != null) {
                bundle.putString(KEY_MESSAGE_ID, this.messageUUID);
            }
            if (this.templateText != null) {
                bundle.putString(KEY_TEMPLATE_TEXT, this.templateText);
            }
            MessagesConversationFragment fragment = new MessagesConversationFragment();
            fragment.setArguments(bundle);
            return fragment;
        }
    }


    @Override
    public void onFragmentSetup(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_messages_conversation);
        setupConversation();
        // Clears any SMS notification already posted for this number, since the thread is now on
        // screen.
        NotificationManager.getInstance().cancelSMS(mobileNumber);
        sendTv.setTextColor(getResources().getColor(R.color.weaveGray500));
    }

    @Override
    public void refreshData() {
        setupConversation();
    }

    /**
     * Runs on first setup and on every refreshData. Each run replaces the photo fragment and the
     * adapter and adds another text-change listener to etMessage.
     */
    private void setupConversation() {
        setupPhotoFragment();

        llSendMessageBar.setVisibility(View.VISIBLE);
        lvConversation.setVisibility(View.VISIBLE);

        // A non-empty saved draft for this number is put into the message box; an empty or null
        // draft leaves the box as it is.
        compositeDisposable.add(MessageDraftTracker.getDraft(mobileNumber).subscribe(new Consumer<String>() {
            @Override
            public void accept(String paramDraft) throws Exception {
                if (paramDraft != null && !paramDraft.isEmpty()) {
                    etMessage.setText(paramDraft);
                }
            }
        }));

        // Subscribed first, so a template replaces any draft that was already delivered.
        if (templateText != null) {
            etMessage.setText(templateText);
        }

        conversationAdapter = new ConversationMessageAdapter(getWeaveActivity(),
                new ConversationMessageItem.OnMessageClickedCallback() {
                    @Override
                    public void deleteMessage(String messageID) {
                        showLoadingDialog();
                        Disposable disposable = WeaveService
                                .createRxService(MessageService.class)
                                .deleteMessage(messageID)
                                .doAfterTerminate(() -> dismissLoadingDialog())
                                .subscribe(() -> {
                                    loadConversation(false);
                                }, throwable -> {
                                    Toast.makeText(getContext(), "Failed to delete message", Toast.LENGTH_SHORT).show();
                                });
                        compositeDisposable.add(disposable);
                    }

                    @Override
                    public void viewImage(String imageUrl) {
                        // Adding the viewer pauses this fragment; the flag stops the matching
                        // onResume from reloading.
                        shouldNotRefresh = true;
                        getWeaveActivity().addFragment(ViewImageFragment.Companion.newInstance(imageUrl));
                    }
                });

        conversationAdapter.setPersonId(mPersonId);
        lvConversation.setAdapter(conversationAdapter);

        // Loads with the spinner shown; the listeners below are attached while the request is
        // still running.
        loadConversation(true);

        // Sends when there is text, or when the photo panel is open with photos. For example,
        // empty text with the panel open and two photos still sends.
        llSendButton.setOnClickListener((view) -> {
            Weave.trackAnalytic("messages_send_button");
            //check if edit text is empty
            if (etMessage.getText().toString().isEmpty()
                    && (fragmentContainer.getVisibility() == View.GONE
                    || photoFragment.getPhotos().length == 0)) {
                return;
            }

            sendMessage();
        });

        addPicTv.setOnClickListener(view -> {
            // hasConsent is set only after a positive server answer. Until then every tap asks the
            // server again, and ConsentAnswer decides whether to open the picker or ask to request
            // consent.
            if (!hasConsent) {
                showLoadingDialog();
                compositeDisposable.add(WeaveService.createRxService(MessageService.class)
                        .getConsent(mobileNumber)
                        .doAfterTerminate(this::dismissLoadingDialog)
                        .subscribe(new ConsentAnswer(this), new ConsentCheckFailed(this)));
            } else {
                openPhotoPicker();
            }
        });

        etMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing state is sent only on transitions. For example, "" to "h" sends true, "h"
                // to "hi" sends nothing, and clearing the box sends false. Text set by the draft
                // or template passes through here too.
                if (s.length() == 0) {
                    sendTv.setTextColor(getResources().getColor(R.color.weaveGray500));
                    if (textCount > 0) sendTypingState(false);
                } else {
                    if (textCount == 0) {
                        sendTypingState(true);
                    }

                    // Blue marks the send button as active, gray as having nothing to send.
                    sendTv.setTextColor(getResources().getColor(R.color.weaveBlue));
                }
                // Saved after the checks so the next call compares against this edit's length.
                textCount = s.length();
            }
        });
    }

    boolean hasConsent;

    /**
     * Shows the assigned layout only when the tag with this id lists the current employee among
     * its assigned users. It also binds the mark-complete action that removes that tag from this
     * number's thread.
     */
    private void getTagData(String tagId) {
        // A one-element array so that the lambda can set the flag while the captured variable
        // stays effectively final.
        final boolean[] isAssigned = {false};
        this.tagId = tagId;

        compositeDisposable.add(WeaveService.createRxService(TagsService.class)
                .getTagList()
                .subscribe(dataResponse -> {
                    if (dataResponse != null && dataResponse.data != null) {
                        for (Tag tag : dataResponse.data) {
                            if (tag != null && tag.getId() != null &&
                                    tag.getId().equals(tagId) && tag.getAssignedUserIds() != null) {
                                for (String userId : tag.getAssignedUserIds()) {
                                    if (userId != null && userId.equals(CredentialPrefs.getEmployeeId())) {
                                        isAssigned[0] = true;
                                    }
                                }
                            }
                        }
                    }

                    // An empty or null tag list hides the layout; a failed request leaves its
                    // visibility unchanged.
                    assingedLayout.setVisibility(isAssigned[0] ? View.VISIBLE : View.GONE);
                }, throwable -> {
                }));

        // The listener is replaced on each call and sends the tagId passed to this call, not the
        // field.
        markCompleteTv.setOnClickListener(v -> {
            HashMap<String, List<String>> body = new HashMap<>();
            List<String> phoneNumbers = new ArrayList<>();
            phoneNumbers.add(this.mobileNumber);
            body.put("phoneNumbers", phoneNumbers);
            showLoadingDialog();

            compositeDisposable.add(WeaveService.createRxService(TagsService.class)
                    .removeTagFromThread(body, tagId)
                    .doOnTerminate(this::dismissLoadingDialog)
                    .subscribe(() -> {
                        Toast.makeText(getContext(), "Marked complete successfully", Toast.LENGTH_SHORT).show();
                        assingedLayout.setVisibility(View.GONE);
                        // Clearing the field makes the tag dialog report "added tag" rather than
                        // "changed tag" next time.
                        this.tagId = null;
                    }, throwable -> {
                        Toast.makeText(getContext(), "Could not mark as complete", Toast.LENGTH_SHORT).show();
                    }));
        });
    }

    /**
     * Builds a multipart request from any photos plus two form fields, the number and the text.
     * For example, an open panel with two photos gives four parts, and a hidden panel gives two.
     */
    private void sendMessage() {
        sendDialog.show();

        boolean noPhotos;
        MultipartBody.Part[] photos;
        // Photos go out only while the panel is visible; photos picked earlier but hidden are left
        // out.
        if (fragmentContainer.getVisibility() == View.GONE) {
            photos = new MultipartBody.Part[0];
            noPhotos = true;
        } else {
            photos = photoFragment.getPhotos();
            noPhotos = false;
        }

        ArrayList<MultipartBody.Part> array = new ArrayList<>(Arrays.asList(photos));
        array.add(MultipartBody.Part.createFormData("phoneNumber", mobileNumber));
        array.add(MultipartBody.Part.createFormData("text", etMessage.getText().toString()));

        MultipartBody.Part[] parts = array.toArray(new MultipartBody.Part[0]);

        // Copied into a final local for use inside the anonymous consumer.
        boolean finalNoPhotos = noPhotos;
        compositeDisposable.add(WeaveService.createRxService(MessageService.class)
                .sendSMS(parts)
                .doAfterTerminate(() -> sendDialog.dismiss())
                .subscribe(new Consumer<APIResponse<SMS>>() {
                    @Override
                    public void accept(APIResponse<SMS> smsAPIResponse) throws Exception {
                        Weave.trackAnalytic(AnalyticEventsMessagingSection.MessageSentSuccess.getEvent());
                        if (!finalNoPhotos) {
                            Weave.trackAnalytic(AnalyticEventsMessagingSection.MediaSent.getEvent());
                        }

                        etMessage.setText("");
                        // Any media ids left from an earlier send are dropped, and the retry count
                        // starts over for this message.
                        mediaIds = null;
                        delayCounter = 0;
                        // With media ids set, loadConversation keeps reloading until a message
                        // carrying the same ids appears.
                        if (smsAPIResponse != null && smsAPIResponse.data != null && smsAPIResponse.data.mediaIDs != null && !smsAPIResponse.data.mediaIDs.isEmpty()) {
                            mediaIds = smsAPIResponse.data.mediaIDs;
                        }
                        llNoMessages.setVisibility(View.GONE);
                        fragmentContainer.setVisibility(View.GONE);
                        // A new photo fragment replaces the old one, which clears the photos just
                        // sent.
                        setupPhotoFragment();
                        addPicTv.setTextColor(getResources().getColor(R.color.weaveGray500));

                        loadConversation(false);

                        checkRateDialog(AppRateCountEnum.MESSAGING);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Weave.trackAnalytic(AnalyticEventsMessagingSection.MessageSentFailed.getEvent());
                        Toast.makeText(getActivity(), "Error sending SMS", Toast.LENGTH_SHORT).show();
                        // A failed send resets the rating counter for messaging.
                        resetCounter(AppRateCountEnum.MESSAGING);
                    }
                }));
    }

    /**
     * Media ids of the last sent message while it is awaited in the thread; null means no polling.
     */
    @Nullable
    private List<String> mediaIds = null;
    /**
     * Number of one-second reloads made while waiting for the sent media, capped at 6.
     */
    private int delayCounter;
    private Runnable delayRunnable;

    /**
     * Returns Unit so it can serve as a Kotlin Function1 callback for ErrorAlertDialog.
     */
    final Unit onNegativeClick(AlertDialog dialog) {
        dialog.dismiss();
        return Unit.INSTANCE;
    }

    /**
     * Sends a consent request to this number. Only a status of "sent", in any letter case, counts
     * as success and reloads the thread to show it.
     */
    final Unit onPositiveClick(AlertDialog dialog) {
        dialog.dismiss();

        HashMap<String, String> body = new HashMap<>();
        body.put("to", mobileNumber);
        showLoadingDialog();
        compositeDisposable.add(WeaveService.createRxService(MessageService.class)
                .sendConsent(body)
                .doAfterTerminate(this::dismissLoadingDialog)
                .subscribe(new Consumer<APIResponse<HashMap<String, String>>>() {
                    @Override
                    public void accept(APIResponse<HashMap<String, String>> messageResponse) {
                        if (messageResponse != null && messageResponse.data != null && messageResponse.data.get("status") != null && messageResponse.data.get("status").toLowerCase().equals("sent")) {
                            Weave.trackAnalytic(AnalyticEventsMessagingSection.ConsentRequested.getEvent());
                            Toast.makeText(getContext(), "Consent requested", Toast.LENGTH_SHORT).show();
                            loadConversation(false);
                        } else {
                            Toast.makeText(getContext(), "An error occurred while requesting consent", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Toast.makeText(getContext(), "An error occurred while requesting consent", Toast.LENGTH_SHORT).show();
                    }
                }));
        return Unit.INSTANCE;
    }

    /**
     * Toggles the photo panel. Opening it highlights the add-photo label and recolors send from
     * text and photos; closing it recolors send from the text alone, since hidden photos are not
     * sent.
     */
    final void openPhotoPicker() {
        if (fragmentContainer.getVisibility() == View.GONE) {
            addPicTv.setTextColor(getResources().getColor(R.color.weaveBlue));
            fragmentContainer.setVisibility(View.VISIBLE);
            fragmentSeparator.setVisibility(View.VISIBLE);
            photoFragment.getPhotos();
            checkSendBtn();
        } else {
            sendTv.setTextColor(etMessage.getText().length() == 0 ? getResources().getColor(R.color.weaveGray500) : getResources().getColor(R.color.weaveBlue));
            addPicTv.setTextColor(getResources().getColor(R.color.weaveGray500));
            fragmentContainer.setVisibility(View.GONE);
            fragmentSeparator.setVisibility(View.GONE);
        }
    }

    /**
     * Gray only when there are neither photos nor text.
     */
    private void checkSendBtn() {
        if (photoFragment.getPhotos().length == 0 && etMessage.getText().length() == 0) {
            sendTv.setTextColor(getResources().getColor(R.color.weaveGray500));
        } else {
            sendTv.setTextColor(getResources().getColor(R.color.weaveBlue));
        }

    }

    /**
     * A fresh AddPhotoFragment replaces whatever was in the container; its callback recolors the
     * send button as photos change.
     */
    private void setupPhotoFragment() {
        photoFragment = AddPhotoFragment
                .Companion
                .newInstance(() -> {
                    checkSendBtn();
                }, true, true);
        getChildFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, photoFragment).
                commit();

    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public boolean onBackPressed() {
        getWeaveActivity().setTitle("Messages");
        return false;
    }

    /**
     * Adds a more-actions button whose popup offers mark unread, archive and add or change a tag.
     */
    @Override
    public void updateNavigationState() {
        super.updateNavigationState();
        getWeaveActivity().showActionbar();
        View actionButton = getWeaveActivity().setActionButton(getString(R.string.icon_more), view -> {
            PopupMenu popup = new PopupMenu(getContext(), view);
            MenuInflater inflater = popup.getMenuInflater();
            inflater.inflate(R.menu.message_thread_menu, popup.getMenu());
            popup.setOnMenuItemClickListener(item -> {
                if (item.getItemId() == R.id.mark_unread) {
                    markUnread();
                } else if (item.getItemId() == R.id.archive_msg) {
                    archiveMessageThread();
                } else if (item.getItemId() == R.id.add_tag) {
                    List<String> numbers = new ArrayList<>();
                    numbers.add(mobileNumber);
                    // The dialog gets the current tagId; on success the thread reloads with the
                    // spinner, which reads the tag again from the first message.
                    new AddTagToThreadDialog(getWeaveActivity(), tagId, numbers, () -> {
                        Toast.makeText(getContext(), "Successfully " + (tagId == null ? "added tag" : "changed tag"), Toast.LENGTH_SHORT).show();
                        loadConversation(true);

                        return null;
                    }).show();
                }

                return true;
            });
            popup.show();
        });
        // Styling applies only when the returned view is the app's TextView type.
        if (actionButton instanceof TextView) {
            TextView appCompatTextView = (TextView) actionButton;
            appCompatTextView.setTypeface(Typefaces.get(Typefaces.ProximaNova.values()[17]));
            appCompatTextView.setTextColor(getResources().getColor(R.color.weaveBlue));
        }
    }

    private void archiveMessageThread() {
        Map<String, List<String>> body = new HashMap<>();
        List<String> phoneNumbers = new ArrayList<>();
        phoneNumbers.add(mobileNumber);
        body.put("phoneNumbers", phoneNumbers);

        showLoadingDialog();
        Disposable disposable = WeaveService
                .createRxService(MessageService.class)
                .archiveMessageThread(body)
                .doOnTerminate(() -> dismissLoadingDialog())
                .subscribe(() -> {
                    // The dialog cannot be cancelled, so the only way out is its button, which
                    // runs the activity's back action to leave the archived thread.
                    AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());

                    alert.setMessage("The message thread has been successfully archived, you can still" +
                            " open the message thread from the " + CredentialPrefs.getOfficeTypeEnum().getSingleWord() + "'s profile.");
                    alert.setCancelable(false);
                    alert.setPositiveButton("Okay!", (dialog, which) -> getWeaveActivity().onBackPressed());
                    alert.create().show();

                }, e -> {
                    Toast.makeText(getActivity(), "Couldn't archive message", Toast.LENGTH_SHORT).show();
                });

        compositeDisposable.add(disposable);
    }


    private void markUnread() {
        // Marking unread is allowed only when the adapter says so; otherwise the blocked attempt
        // is tracked and explained in a toast.
        if (conversationAdapter != null && conversationAdapter.canMarkAsUnread()) {
            Weave.trackAnalytic(AnalyticEventsMessagingSection.MarkUnread.getEvent());
            showLoadingDialog();
            if (mPersonId != null && !mPersonId.isEmpty()) {

            }

            // The loading dialog is closed in both the success and the error callback.
            Disposable disposable = WeaveService.createRxService(MessageService.class).markUnread(mobileNumber).subscribe(
                    () -> {
                        dismissLoadingDialog();
                        Toast.makeText(getContext(), "The thread has been marked unread", Toast.LENGTH_SHORT).show();
                    }, throwable -> {
                        dismissLoadingDialog();
                        Toast.makeText(getContext(), "Failed to mark unread", Toast.LENGTH_SHORT).show();
                    }
            );

            compositeDisposable.add(disposable);
        } else {
            Weave.trackAnalytic(AnalyticEventsMessagingSection.MarkUnreadBlocked.getEvent());
            Toast.makeText(getActivity(), "Messages that have been responded to cannot be marked unread", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResume() {
        // Set before the super call, so the showing-conversation state is already on when the base
        // resume runs.
        Weave.isShowingConversation(true);
        super.onResume();
        getWeaveActivity().showActionbar();

        // Reloads on every resume except the return from the image viewer.
        if (!shouldNotRefresh) {
            refresh();
        }
        // Typing status is read again because typing broadcasts are not received while the
        // fragment is paused.
        checkIsTyping();

        shouldNotRefresh = false;
        // Registered here and unregistered in onPause, so broadcasts reach the fragment only while
        // it is resumed.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(messageReceiver, new IntentFilter("send_sms_event_action"));
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(isTypingReceiver, new IntentFilter("sms_is_typing_action"));
    }

    @Override
    public void onPause() {
        super.onPause();
        Weave.isShowingConversation(false);

        // Saved on every pause, an empty text included, together with the title and person id.
        String messageDraft = etMessage.getText().toString();
        String phoneNumber = mobileNumber;
        getWeaveActivity().saveDraft(phoneNumber, messageDraft, title, mPersonId);
        // Cancels any pending media-poll reload, so none runs while the fragment is paused.
        if (delayHandler != null && delayRunnable != null) {
            delayHandler.removeCallbacks(delayRunnable);
            delayHandler.removeCallbacksAndMessages(null);
        }


        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(messageReceiver);
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(isTypingReceiver);
    }

    /**
     * Fetches the thread, reverses the list, and finds and scrolls to scrollToId if it is set. It
     * takes the tag from the first message and, after a send with media, polls until that message
     * appears. Returns at once while another load is running.
     */
    private void loadConversation(boolean showProgress) {
        if (pulling) {
            return;
        } else {
            pulling = true;
        }
        if (showProgress) {
            pbLoading.setVisibility(View.VISIBLE);
        }

        Disposable disposable = WeaveService
                .createRxService(MessageService.class)
                .getConversation(mobileNumber)
                .doAfterTerminate(() -> pbLoading.setVisibility(View.GONE))
                .subscribe(new Consumer<APIResponse<List<SMS>>>() {
                    @Override
                    public void accept(APIResponse<List<SMS>> messageAPIResponse) throws Exception {
                        if (messageAPIResponse != null && messageAPIResponse.data != null) {
                            // Reversed in place before any index is used, so the positions below
                            // refer to the displayed order.
                            Collections.reverse(messageAPIResponse.data);
                            // -1 means no message to scroll to or animate.
                            int position = -1;
                            if (scrollToId != null &&
                                    messageAPIResponse.data != null &&
                                    !messageAPIResponse.data.isEmpty()) {
                                for (int i = 0; i < messageAPIResponse.data.size(); i++) {
                                    if (messageAPIResponse.data.get(i) != null &&
                                            scrollToId.equals(messageAPIResponse.data.get(i).uuid)) {
                                        scrollToId = null;
                                        position = i;
                                        break;
                                    }
                                }
                            }
                            conversationAdapter.setPositionToAnimate(position);

                            conversationAdapter.setMessages(messageAPIResponse.data);

                            // Only the first message after reversal decides the thread's tag;
                            // without one, tagId is cleared.
                            if (!messageAPIResponse.data.isEmpty() &&
                                    messageAPIResponse.data.get(0) != null &&
                                    messageAPIResponse.data.get(0).tagID != null &&
                                    !messageAPIResponse.data.get(0).tagID.isEmpty()) {
                                getTagData(messageAPIResponse.data.get(0).tagID);
                            } else {
                                tagId = null;
                            }

                            if (position > -1) {
                                lvConversation.setSelection(position);
                            }

                            // Retries while the sent media has not shown up. For example, six
                            // loads without a message whose mediaIDs list equals mediaIds raise
                            // delayCounter to 6, and polling stops.
                            if (mediaIds != null && delayCounter < 6 &&
                                    messageAPIResponse != null && messageAPIResponse.data != null &&
                                    !messageAPIResponse.data.isEmpty()) {
                                SMS currentThread = null;
                                for (int i = 0; i < messageAPIResponse.data.size(); i++) {
                                    if (mediaIds.equals(messageAPIResponse.data.get(i).mediaIDs)) {
                                        currentThread = messageAPIResponse.data.get(i);
                                        break;
                                    }
                                }

                                if (currentThread == null) {
                                    delayCounter++;
                                    delayRunnable = () -> {
                                        loadConversation(false);
                                    };
                                    // Runs one second later, after pulling has been reset below,
                                    // so the retry is not blocked by the pulling guard.
                                    delayHandler.postDelayed(delayRunnable, 1000);
                                }
                            }
                            // Reset on this path, on the null-response path and on error, so later
                            // loads are not blocked.
                            pulling = false;
                            if (messageAPIResponse.data != null && !messageAPIResponse.data.isEmpty()) {
                                Weave.trackAnalytic(AnalyticEventsMessagingSection.MessagesRead.getEvent());
                            }
                        } else {
                            pulling = false;
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Toast.makeText(getContext(), "Unable to retrieve conversation", Toast.LENGTH_SHORT).show();
                        pulling = false;
                    }
                });

        compositeDisposable.add(disposable);
    }

    private final BroadcastReceiver messageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts are ignored while the fragment is not visible.
            if (isVisible()) {
                if (intent != null) {
                    // A broadcast for another number raises the unread badge; one for this number,
                    // or with no number, reloads the thread.
                    if (intent.getStringExtra("sms_number_key") != null &&
                            !mobileNumber.equals(intent.getStringExtra("sms_number_key"))) {
                        unreadMessageCount++;
                        // For example, the sixth broadcast shows "5+" instead of 6.
                        if (unreadMessageCount <= 5) {
                            getWeaveActivity().getUnreadTextMenu().setText("" + unreadMessageCount);
                        } else {
                            getWeaveActivity().getUnreadTextMenu().setText("5+");
                        }
                        getWeaveActivity().getUnreadTextMenu().setVisibility(View.VISIBLE);
                    } else {
                        refresh();
                    }
                }
            }
        }
    };

    private final BroadcastReceiver isTypingReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            checkIsTyping();
        }
    };

    /**
     * Shows whichever typing entry the set's iterator returns first; a null or empty set hides the
     * label.
     */
    private void checkIsTyping() {
        java.util.Set<TypingRequestNotification> typing = IsTypingDataHolder.INSTANCE.getIsTypingSet(mobileNumber);
        if (typing == null || typing.isEmpty()) {
            isTypingTv.setVisibility(View.GONE);
        } else {
            typingRequestNotification = typing.iterator().next();
            isTypingTv.setText(typingRequestNotification.getEmployeeName() + " is typing...");
            isTypingTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Tells the server whether this user is typing in the thread; a failure is ignored.
     */
    private void sendTypingState(boolean isTyping) {
        compositeDisposable.add(WeaveService.createRxService(MessageService.class)
                .isTyping(new TypingRequestBody(isTyping, mobileNumber))
                .subscribe(() -> { }, throwable -> { }));
    }

    /**
     * Created with no looper argument, so it runs on the looper of the thread that constructs the
     * fragment; it carries the media-poll retries.
     */
    private Handler delayHandler = new Handler();

    private Handler handler = new Handler();

    private Runnable refresher = new Runnable() {
        @Override
        public void run() {
            loadConversation(false);
        }
    };

    /**
     * Posts the load instead of calling it, so it runs after the current callback returns.
     */
    private void refresh() {
        handler.post(refresher);
    }


    @Override
    public void onDestroyView() {
        // Clearing drops the in-flight requests, so their callbacks no longer touch the views
        // being destroyed.
        compositeDisposable.clear();
        // A cleared load never reaches its own reset, so the flag is reset here for the next view.
        pulling = false;
        title = null;
        mPersonId = null;
        getWeaveActivity().getUnreadTextMenu().setVisibility(View.GONE);
        if (handler != null) {
            // Drops any posted refresh that has not yet run.
            handler.removeCallbacks(refresher);
        }
        super.onDestroyView();
    }

    /**
     * Handles the consent check behind the add-photo label. A true "hasConsent" opens the picker
     * and is remembered. A false or missing value shows a dialog whose positive button sends a
     * consent request through onPositiveClick.
     */
    static class ConsentAnswer implements Consumer<APIResponse<HashMap<String, Boolean>>> {
        final MessagesConversationFragment fragment;

        ConsentAnswer(MessagesConversationFragment messagesConversationFragment) {
            this.fragment = messagesConversationFragment;
        }

        public void accept(APIResponse<HashMap<String, Boolean>> booleanAPIResponse) throws Exception {
            if (booleanAPIResponse.data != null && booleanAPIResponse.data.get("hasConsent") != null && booleanAPIResponse.data.get("hasConsent").booleanValue()) {
                this.fragment.hasConsent = true;
                this.fragment.openPhotoPicker();
                return;
            }
            Function1<AlertDialog, Unit> onPositive = dialog -> fragment.onPositiveClick(dialog);
            Function1<AlertDialog, Unit> onNegative = dialog -> fragment.onNegativeClick(dialog);
            new ErrorAlertDialog(ErrorDialogEnum.SEND_CONSENT, onPositive, onNegative, this.fragment.getContext()).show();
        }
    }

    /**
     * Shows a generic toast when the consent check fails; hasConsent stays false, so the next tap
     * checks again.
     */
    static class ConsentCheckFailed implements Consumer<Throwable> {
        final MessagesConversationFragment fragment;

        ConsentCheckFailed(MessagesConversationFragment messagesConversationFragment) {
            this.fragment = messagesConversationFragment;
        }

        public void accept(Throwable th) throws Exception {
            Toast.makeText(this.fragment.getContext(), "An error happened", Toast.LENGTH_SHORT).show();
        }
    }
}
