package com.uc.browser.media.myvideo.data;

import com.uc.browser.PrefStore;
import com.uc.browser.media.myvideo.model.CrashRecord;

/**
 * Keeps what is playing under "my_video"/"video_crash" in PrefStore, so that a record still marked
 * playing on the next start tells that the player crashed.
 */
public final class CrashRecorder {
    public final PrefStore storage;
    public CrashRecord record = new CrashRecord();
    /** The uri the record is about. */
    public String currentUri;
    /** Whether the stored record was read. */
    public boolean loaded;
    /** The stored record was still playing: a crash to report. */
    public boolean crashPending;
    /** When the current play started, 0 when not playing. */
    public long startTime;

    CrashRecorder() {
        storage = PrefStore.getInstance();
    }

    /** Adds the time played since startTime to the record. */
    public void updatePlayTime() {
        if (startTime > 0) {
            record.playTime += System.currentTimeMillis() - startTime;
            startTime = System.currentTimeMillis();
        }
    }

    public boolean save() {
        record.crashTime = System.currentTimeMillis();
        return storage.write("my_video", "video_crash", record);
    }
}
