package com.uc.browser.media.mediaplayer;

/**
 * Told when playback should move to a backup URL, and when a backup request ended.
 */
public interface SourceCallback {
    void onSourceChanged(String newUrl, String oldUrl, String title);

    void onFinished(boolean success);
}
