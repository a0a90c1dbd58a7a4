/*
 * Receives pjsua2 log entries and discards each one, because write has an empty body.
 */
package com.nornevel.sip.tools;

import org.pjsip.pjsua2.LogEntry;
import org.pjsip.pjsua2.LogWriter;

public class MyLogWriter extends LogWriter {
    @Override
    public void write(LogEntry entry) {
    }
}
