package com.uc.browser.media.cache.download;

import com.MelvaLor.Public.Interface.media.proxy.SourceInfo;

/**
 * One download of a video url into the cache, read by its listeners while it runs.
 */
public interface DownloadTask {
    boolean isSoleListener(DownloadListener listener);

    void addListener(DownloadListener listener);

    void addListenerAsync(DownloadListener listener);

    void removeListener(DownloadListener listener);

    void removeListenerAsync(DownloadListener listener);

    /** Returns true when the last listener went and the task stopped. */
    boolean removeListenerNow(DownloadListener listener);

    void onListenerRemoved(DownloadListener listener);

    long getContentLength();

    DownloadState getState();

    String getUrl();

    String getResolvedUrl();

    SourceInfo getSourceInfo();

    void setNetworkPaused(boolean pause);

    void resumeDownload(boolean resume);

    boolean startDownload();

    boolean isComplete();

    String getTempName();

    void releaseResources();

    /** Whether data from this position can still be served (cached or still coming). */
    boolean canServe(long position);

    /** Bytes cached from the start of the source. */
    long getCachedLength(Object cacheKey);

    /** Reads at the listener's position; 0 when no data is there yet, negative on failure. */
    int read(DownloadListener listener, byte[] buffer, int length);

    int getErrorCode();

    String getKey();

    String getPageKey();

    /** Percent downloaded, 0 to 100. */
    int getProgress();

    boolean isAttached(DownloadListener listener);

    void attach(DownloadListener listener);

    void detach(DownloadListener listener);

    void close();

    String getVideoUrl();

    long getTotalLength();
}
