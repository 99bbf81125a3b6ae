package com.uc.browser.media.myvideo.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A segmented video download as the download engine runs it: its state, progress and segments.
 */
public final class VideoTask {
    public long id;
    public String url;
    public String title;
    public String savePath;
    public int videoType;
    /** A DownloadState value. */
    public int status;
    /** A QueueState value. */
    public int queueStatus;
    public long downloadedBytes;
    public long totalBytes;
    public int segmentIndex = -1;
    public boolean sizeKnown;
    public int progress;
    public int errorCode;
    public int speed;
    public boolean paused;
    public boolean completed;
    public long startTime;
    public long lastUpdateTime;
    public boolean initialized;
    public boolean hasError;
    public final List<VideoSegment> segments = new ArrayList<VideoSegment>();
    public final List failedSegments = new ArrayList();
    public final List pendingSegments = new ArrayList();
}
