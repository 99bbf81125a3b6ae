package com.uc.browser.media.mediaplayer.view;

/**
 * What one ad over the player shows and where: its texts and image, its anchor gravity, in which
 * screen modes it is visible, and how long it stays.
 */
public final class AdViewModel {
    public int adId;
    public int styleId;
    /** Layout bits of the ad (17: image only; text ads use bits 1, 2 and 4). */
    public int style;
    public String imageUrl;
    public String clickUrl;
    public String title;
    public String subTitle;
    /** Gravity of the ad inside the container. */
    public int gravity;
    public boolean fullscreen;
    public boolean landscape;
    public boolean visibleInFullscreen = true;
    public boolean visibleInSmallScreen = true;
    public boolean enabled = true;
    /** Shown without the delay. */
    public boolean quickShow;
    public long delayMillis;
    /** How long the ad stays, 0 or less: until the playback ends. */
    public long duration;
}
