package com.MelvaLor.business.stat;

import com.MelvaLor.business.stat.data.record.CounterLog;
import com.MelvaLor.business.stat.data.record.StatLog;
import com.MelvaLor.business.stat.data.record.StatRecord;
import com.MelvaLor.business.stat.data.record.StatRecords;

/**
 * The statistics of what pages send: file uploads (successes counted, errors logged) and the
 * size of the last blob.
 */
public final class UploadStatRecorder {
    private static final UploadStatRecorder sInstance = new UploadStatRecorder();
    public final CounterLog uploadSuccessLog = new CounterLog("upload_ok");
    public final StatLog uploadErrorLog = new StatLog("upload_error");
    public final StatRecord blobRecord = StatRecords.newRecord();

    private UploadStatRecorder() {
    }

    public static UploadStatRecorder getInstance() {
        return sInstance;
    }
}
