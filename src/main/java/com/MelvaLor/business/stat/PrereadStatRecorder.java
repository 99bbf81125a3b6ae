package com.MelvaLor.business.stat;

import com.MelvaLor.business.stat.data.record.StatLog;

/**
 * The statistics of pages read ahead: their log lines and the keywords that led to them.
 */
public final class PrereadStatRecorder {
    private static final PrereadStatRecorder sInstance = new PrereadStatRecorder();
    /** The label of the keyword records. */
    public static String keywordLabel = "kw";
    public static int keywordCount;
    public static long keywordLastFlushTime;

    public final PrereadStatBuffer prereadBuffer = new PrereadStatBuffer();
    public final StatLog keywordLog = new StatLog("preread_keyword");

    private PrereadStatRecorder() {
    }

    public static PrereadStatRecorder getInstance() {
        return sInstance;
    }
}
