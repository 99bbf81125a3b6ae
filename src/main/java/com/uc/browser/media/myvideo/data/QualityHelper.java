/*
 * Looks a task's video id up in the shared play history and turns the stored quality ordinal back
 * into a DownloadQuality.
 */
package com.uc.browser.media.myvideo.data;

import com.uc.browser.media.mediaplayer.MediaTask;
import com.uc.browser.media.mediaplayer.DownloadQuality;
import com.uc.browser.media.myvideo.manager.DownloadTaskStore;
import com.uc.browser.media.myvideo.model.PlayRecord;

import java.util.List;

/**
 * The quality a video last played in, from the play history; null when it never played.
 */
public final class QualityHelper {
    private QualityHelper() {
    }

    public static DownloadQuality getPreferredQuality(MediaTask task) {
        // Ids of zero or below have no history to search.
        if (task == null || task.videoId <= 0) {
            return null;
        }
        List records = DownloadTaskStore.getVideoManager().recordList.records;
        for (int i = records.size() - 1; i >= 0; i--) {
            PlayRecord record = (PlayRecord) records.get(i);
            if (record.videoId == task.videoId) {
                DownloadQuality[] values = DownloadQuality.values();
                // An ordinal outside the enum gives null rather than throwing, and the search
                // stops at the latest record for the id even when its quality is out of range.
                return record.quality >= 0 && record.quality < values.length ? values[record.quality] : null;
            }
        }
        return null;
    }
}
