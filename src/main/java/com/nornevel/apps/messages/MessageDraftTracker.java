/*
 * Persists unsent message drafts in encrypted shared preferences, one entry per phone number.
 * saveDraft builds a marker-delimited string holding the number, draft text and optional name and
 * person id. It encrypts that string into both the entry key and value, then stores it after
 * removing older entries for the same number. Readers go through loopToDoAnAction, which decrypts
 * every entry, parses the markers back into an SMS flagged as a draft, and hands it to a callback.
 * getDraft and getAllDraftConversations are thin callbacks over that loop.
 */
package com.nornevel.apps.messages;

import android.content.SharedPreferences;

import com.nornevel.common.data.Person;
import com.nornevel.common.data.SMS;
import com.nornevel.prefs.WeaveEncryptedSharedPreference;
import com.nornevel.utils.CryptographyUtil;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Pair;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;

public class MessageDraftTracker {

    /**
     * Each field of a saved draft sits between a start marker and an end marker, and parsing takes
     * the text between the first occurrences of each pair.
     */
    private static final String DRAFT_KEY_START = "#@_-WEAVE_DRAFT_KEY-_@#";
    private static final String DRAFT_END_KEY = "*#@_-DRAFT_END_KEY-_@#*";

    private static final String NUM_KEY_START = "#@_-WEAVE_NUM_KEY-_@#";
    private static final String NUM_END_KEY = "*#@_-NUM_END_KEY-_@#*";

    private static final String NAME_KEY_START = "#@_-WEAVE_NAME_KEY-_@#";
    private static final String NAME_END_KEY = "*#@_-NAME_END_KEY-_@#*";

    private static final String PERSON_ID_KEY_START = "#@_-WEAVE_PERSON_ID_KEY-_@#";
    private static final String PERSON_ID_END_KEY = "*#@_-PERSON_ID_END_KEY-_@#*";

    /**
     * Opened once when the class loads. If creation returns null, editor is null too, so saves
     * silently do nothing and reads find no entries.
     */
    private static final SharedPreferences prefs = WeaveEncryptedSharedPreference.createEncryptedSharedPrefs("message_draft_prefs");
    private static SharedPreferences.Editor editor = (prefs != null) ? prefs.edit() : null;

    public static void saveDraft(final String key, String draft, String personFullName, String personID) {
        if (editor == null) {
            return;
        }

        // Marks every stored entry for this number for removal; the removals and the new put are
        // applied together by the single commit below.
        IDraftsPrefsAction action = new IDraftsPrefsAction() {
            @Override
            public void doAction(SMS sms, String prefsKey) {
                if (sms != null && sms.patientSmsNumber != null && sms.patientSmsNumber.equals(key)) {
                    editor.remove(prefsKey);
                }
            }
        };

        loopToDoAnAction(action);

        // A null or whitespace-only draft writes nothing, so saving an empty message just clears
        // that number's draft.
        if (draft != null && draft.trim().length() > 0) {
            // Example: key 5551234 and draft hi give NUM_KEY_START 5551234 NUM_END_KEY followed by
            // DRAFT_KEY_START hi DRAFT_END_KEY. Name and id sections are appended only when
            // non-empty.
            String thisPrefsKey = NUM_KEY_START + key + NUM_END_KEY
                    + DRAFT_KEY_START + draft + DRAFT_END_KEY;

            if (personFullName != null && !personFullName.isEmpty()) {
                thisPrefsKey += (NAME_KEY_START + personFullName + NAME_END_KEY);
            }

            if (personID != null && !personID.isEmpty()) {
                thisPrefsKey += (PERSON_ID_KEY_START + personID + PERSON_ID_END_KEY);
            }

            Pair<String, String> encryptedKeyValue = encryptData(thisPrefsKey);
            editor.putString(encryptedKeyValue.getFirst(), encryptedKeyValue.getSecond());
        }

        editor.commit();
    }

    /**
     * Any exception from encryption is swallowed and a pair of empty strings is returned in its
     * place.
     */
    private static Pair<String, String> encryptData(String data) {
        try {
            return CryptographyUtil.encryptMessageData(data);
        } catch (Exception e) {
            return new Pair<String, String>("", "");
        }
    }

    /**
     * A failed decryption returns an empty string, which holds no markers, so loopToDoAnAction
     * skips that entry.
     */
    private static String decryptData(String key, String value) {
        try {
            return CryptographyUtil.decryptMessageData(key, value);
        } catch (Exception e) {
            return "";
        }
    }

    public static Flowable<String> getDraft(final String key) {
        // The preferences are scanned on the computation scheduler, and the result is delivered on
        // the Android main thread.
        return Flowable.unsafeCreate(new Publisher<String>() {
            @Override
            public void subscribe(Subscriber<? super String> subscriber) {
                // A one-element array lets the anonymous callback assign the result. It stays
                // empty when no entry matches.
                final String[] message = {""};

                IDraftsPrefsAction action = new IDraftsPrefsAction() {
                    @Override
                    public void doAction(SMS sms, String prefsKey) {
                        if (sms != null && sms.patientSmsNumber != null && sms.patientSmsNumber.equals(key)) {
                            message[0] = sms.text;
                        }
                    }
                };

                // If several entries match, the one visited last in map order wins. Exactly one
                // value is emitted, followed by completion.
                loopToDoAnAction(action);

                subscriber.onNext(message[0]);
                subscriber.onComplete();
            }
        }).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread());
    }

    public static List<SMS> getAllDraftConversations() {

        try {
            final List<SMS> conversations = new ArrayList<>();

			// Collects one SMS per parseable entry. Any exception during the loop discards the
			// partial list and returns an empty one.
			IDraftsPrefsAction action = (sms, prefsKey) -> {
                conversations.add(sms);
            };

            loopToDoAnAction(action);

            return conversations;
        } catch (Exception e) {
            //error loading all drafts - do nothing
        }

        return new ArrayList<>();
    }

    private static void loopToDoAnAction(IDraftsPrefsAction action) {

        if (prefs != null) {
            Map<String, ?> messageKeyValues = prefs.getAll();

            for (Map.Entry<String, ?> entry : messageKeyValues.entrySet()) {
                // Values are cast to String, so every entry in this preferences file is expected
                // to hold a string.
                String decrypted = decryptData(entry.getKey(), (String) entry.getValue());

                //Check for [patient number]
                SMS sms;
                if (decrypted != null && decrypted.contains(NUM_KEY_START) && decrypted.contains(NUM_END_KEY)) {
                    int startNumIndex = decrypted.indexOf(NUM_KEY_START) + NUM_KEY_START.length();
                    int endNumIndex = decrypted.indexOf(NUM_END_KEY);
                    // Entries with no number or an empty one (start index equal to end index) are
                    // skipped, and so is every entry when action is null.
                    if (startNumIndex < endNumIndex && action != null) {
                        sms = new SMS();
                        sms.patientSmsNumber = decrypted.substring(startNumIndex, endNumIndex);

                        //Check for [message]
                        if (decrypted.contains(DRAFT_KEY_START) && decrypted.contains(DRAFT_END_KEY)) {
                            int startMessageIndex = decrypted.indexOf(DRAFT_KEY_START) + DRAFT_KEY_START.length();
                            int endMessageIndex = decrypted.indexOf(DRAFT_END_KEY);
                            if (startMessageIndex < endMessageIndex) {
                                sms.text = decrypted.substring(startMessageIndex, endMessageIndex);
                            }
                        }

                        // Text may stay null when the message markers are missing or enclose
                        // nothing.
                        sms.isDraft = true;
                        sms.person = new Person();

                        //Check for optional [name]
                        if (decrypted.contains(NAME_KEY_START) && decrypted.contains(NAME_END_KEY)) {
                            int startNameIndex = decrypted.indexOf(NAME_KEY_START) + NAME_KEY_START.length();
                            int endNameIndex = decrypted.indexOf(NAME_END_KEY);
                            if (startNameIndex < endNameIndex) {
                                // The stored full name goes into firstName only.
                                sms.person.firstName = decrypted.substring(startNameIndex, endNameIndex);
                            }
                        }

                        //Check for optional [person ID]
                        if (decrypted.contains(PERSON_ID_KEY_START) && decrypted.contains(PERSON_ID_END_KEY)) {
                            int startPersonIdIndex = decrypted.indexOf(PERSON_ID_KEY_START) + PERSON_ID_KEY_START.length();
                            int endPersonIdIndex = decrypted.indexOf(PERSON_ID_END_KEY);
                            if (startPersonIdIndex < endPersonIdIndex) {
                                sms.person.personID = decrypted.substring(startPersonIdIndex, endPersonIdIndex);
                                // The id is copied to both the person and the SMS.
                                sms.personID = decrypted.substring(startPersonIdIndex, endPersonIdIndex);
                            }
                        }

                        // Passes the encrypted preference key so saveDraft can remove the entry.
                        action.doAction(sms, entry.getKey());
                    }
                }
            }
        }
    }

    private interface IDraftsPrefsAction {
        void doAction(SMS sms, String prefsKey);
    }

}
