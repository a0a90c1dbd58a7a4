/*
 * Holds one voicemail message together with its caller, its media path and its read state.
 */
package com.nornevel.common.data;

public class Voicemail {
    public String messageID;
    public String createdAt;
    public Person person;
    public String callerName;
    public String callerNumber;
    public int playLength;
    public String mediaFilePath;
    public boolean markedRead;
    public String mailboxID;
    public String locationID;

    @Override
    public boolean equals(Object obj) {
        // Equality depends only on messageID and requires the other voicemail's messageID to be
        // non-null; any object that is not a Voicemail falls back to identity equality.
        if (obj instanceof Voicemail){
            return ((Voicemail)obj).messageID.equals(messageID);
        } else {
            return super.equals(obj);
        }
    }

    @Override
    public int hashCode() {
        // Kept consistent with equals by hashing messageID alone, with a null ID hashing to 0.
        return messageID == null ? 0 : messageID.hashCode();
    }
}
