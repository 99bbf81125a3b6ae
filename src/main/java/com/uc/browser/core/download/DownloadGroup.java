package com.uc.browser.core.download;

/** One group of pieces as the notification bar shows it. */
final class DownloadGroup {
    long groupId;
    String title;
    int size;
    int taskCount;
    int state;
    /** Per mille. */
    int progress;
    int lastProgress;
}
