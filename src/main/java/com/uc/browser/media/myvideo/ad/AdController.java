package com.uc.browser.media.myvideo.ad;

/**
 * The controller of an ad style, as the player reaches it from the style.
 */
public abstract class AdController {
    public AdStyle style;
}
