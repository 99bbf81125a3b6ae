package com.uc.browser.media.mediaplayer;

/**
 * Runs once the video addon is enabled.
 */
interface AddonReadyCallback {
    void onReady();
}
