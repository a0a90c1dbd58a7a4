/*
 * Maps each follow-up channel (call, text, email) to an icon string, a stored text key and a
 * confirmation sentence. act sends each constant to its matching FollowUpEnumCallback method, so
 * callers dispatch without a switch.
 */
package com.nornevel.apps.lists.followup;

import com.nornevel.R;
import com.nornevel.Weave;
import com.nornevel.utils.FormatUtils;

public enum FollowUpEnum {
    /**
     * Icon strings are read from resources when the enum class initializes, so Weave.getContext()
     * must already return a context when any constant is first used.
     */
    CALL(Weave.getContext().getString(R.string.weave_icon_phone), "call") {
        public String getDialogText(FollowUp fu) {
            return "Call " + (personHasName(fu) ? fu.person.getDisplayName() : FormatUtils.formatPhoneNumber(fu.phone));
        }

        public void act(FollowUpEnumCallback callback, FollowUp fu) {
            callback.call(fu);
        }
    },
    TEXT(Weave.getContext().getString(R.string.weave_icon_text_bubble_empty), "text") {
        public String getDialogText(FollowUp fu) {
            return "Send entered message to " + (personHasName(fu) ? fu.person.getDisplayName() : FormatUtils.formatPhoneNumber(fu.phone));
        }

        public void act(FollowUpEnumCallback callback, FollowUp fu) {
            callback.sendSMS(fu);
        }
    },
    EMAIL(Weave.getContext().getString(R.string.weave_icon_envelope), "email") {
        public String getDialogText(FollowUp fu) {
            return "Email entered message to " + (personHasName(fu) ? fu.person.getDisplayName() : fu.email);
        }

        public void act(FollowUpEnumCallback callback, FollowUp fu) {
            callback.sendEmail(fu);
        }
    };

    private String textIcon;
    private String text;

    /* Package */ boolean personHasName(FollowUp fu) {
        // Tolerates nulls: a missing follow-up, person or display name yields false, and the
        // dialog text then falls back to the phone or email.
        return (fu != null && fu.person != null && fu.person.getDisplayName() != null);
    }

    FollowUpEnum(String textIcon, String text) {
        this.text = text;
        this.textIcon = textIcon;
    }

    public String getTextIcon() {
        return textIcon;
    }

    public String getText() {
        return text;
    }

    /**
     * Returns the constant whose stored text equals the argument, e.g. "email" gives EMAIL.
     * Unknown or null text falls back to TEXT.
     */
    public static FollowUpEnum getEnumFromText(String text) {
        for (FollowUpEnum fue : FollowUpEnum.values()) {
            if (fue.text.equals(text)) {
                return fue;
            }
        }
        return FollowUpEnum.TEXT;
    }

    public abstract void act(FollowUpEnumCallback callback, FollowUp fu);
    public abstract String getDialogText(FollowUp fu);

    public interface FollowUpEnumCallback {
        void sendEmail(FollowUp fu);
        void sendSMS(FollowUp fu);
        void call(FollowUp fu);
    }
}
