package com.uc.browser.core.download;

import android.media.MediaMetadataRetriever;
import android.os.Bundle;

import com.uc.base.util.assistant.BackgroundTaskExecutor;
import com.uc.base.util.temp.MimeTypeUtil;
import com.uc.browser.core.download.service.DownloadProgressListener;

/**
 * Finds the length of a video that is still downloading, so that it can be played before it is
 * complete, and keeps it in the task's video_duration (milliseconds).
 */
public final class VideoDurationHelper {
    /** download_type of the downloads that the video pages start. */
    public static final int TYPE_VIDEO = 102;

    final DownloadController controller;
    /** Told (status 3, updated) when a task's duration is known. */
    public DownloadProgressListener listener;
    /** Durations by task id ("" + id); -1 while unknown. */
    public final Bundle durations = new Bundle();
    /** A probe is running. */
    public boolean busy;

    public VideoDurationHelper(DownloadController controller) {
        this.controller = controller;
    }

    /** The file is a video by its name. */
    public static boolean isVideo(DownloadTask task) {
        return task != null && task.getString("download_taskname") != null
                && MimeTypeUtil.isVideo(task.getString("download_taskname"));
    }

    public static boolean isVideoTask(DownloadTask task) {
        return task != null && (task.getInt("download_type") == TYPE_VIDEO || isVideo(task));
    }

    static int duration(DownloadTask task) {
        String value = task == null ? null : task.getExtra("video_duration");
        try {
            return value == null || value.length() == 0 ? -1 : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** Finished, or its length is known so a player can start on what is there. */
    public static boolean isPlayable(DownloadTask task) {
        return task != null && (task.getInt("download_state") == DownloadTask.STATE_SUCCESS || duration(task) > 0);
    }

    /** Can be watched while it downloads. */
    public static boolean hasPreview(DownloadTask task) {
        return task != null && task.getInt("download_state") != DownloadTask.STATE_SUCCESS && duration(task) > 0;
    }

    /** Reads the length from the part on disk, then stores it with the task. */
    public void fetchDuration(final DownloadTask task) {
        final String path = task.getString("download_taskpath") + task.getString("download_taskname");
        final int id = task.getInt("download_taskid");
        final int[] result = {-1};
        busy = true;
        BackgroundTaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                    retriever.setDataSource(path);
                    String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                    result[0] = value == null ? -1 : Integer.parseInt(value);
                } catch (RuntimeException e) {
                    result[0] = -1;
                } finally {
                    try {
                        retriever.release();
                    } catch (Exception e) {
                    }
                }
            }
        }, new Runnable() {
            @Override
            public void run() {
                busy = false;
                durations.putInt("" + id, result[0]);
                if (result[0] > 0) {
                    task.setExtra("video_duration", String.valueOf(result[0]));
                    DownloadManager.setVideoDuration(id, result[0]);
                    if (listener != null) {
                        listener.onStatusChanged(3, task);
                    }
                }
            }
        });
    }
}
