package com.uc.browser.media.myvideo.ad;

/**
 * The ad the ad window was opened for.
 */
final class AdData {
    String title;
    String url;
}
