package com.uc.browser.media.mediaplayer;

/**
 * Why a source is requested again.
 */
public enum RetryReason {
    episodes,
    quality
}
