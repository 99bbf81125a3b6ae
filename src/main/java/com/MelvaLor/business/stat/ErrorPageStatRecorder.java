package com.MelvaLor.business.stat;

import com.MelvaLor.business.stat.data.record.StatLog;

/**
 * The statistics of error pages: a count line for each, and the message of the others.
 */
public final class ErrorPageStatRecorder {
    private static final ErrorPageStatRecorder sInstance = new ErrorPageStatRecorder();
    public final StatLog countLog = new StatLog("error_page_count");
    public final StatLog errorLog = new StatLog("error_page");

    private ErrorPageStatRecorder() {
    }

    public static ErrorPageStatRecorder getInstance() {
        return sInstance;
    }
}
