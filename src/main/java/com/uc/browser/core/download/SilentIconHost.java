package com.uc.browser.core.download;

/**
 * Told how a silent download (TaskExtras) ended. Its users name the calls in two ways; each hands
 * on to the other, so an implementation overrides the pair it uses.
 */
public interface SilentIconHost {
    default void onDownloadSuccess(TaskExtras task) {
        restore(task);
    }

    default void onDownloadFailed(TaskExtras task) {
        release(task);
    }

    /** The file is there. */
    default void restore(TaskExtras task) {
    }

    /** The download failed or timed out. */
    default void release(TaskExtras task) {
    }
}
