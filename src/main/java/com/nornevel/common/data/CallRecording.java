package com.nornevel.common.data;

/**
 * String recordingFilename
 * String recordingPath
 */

public class CallRecording {
    /**
     * CallLog treats a blank recordingPath as having no recording.
     */
    public String recordingFilename;
    public String recordingPath;
}
