package com.uc.browser.media.mediaplayer.view;

/**
 * Why the episode panel is opened by the player rather than by the user.
 */
public final class PanelType {
    /** Opened before the next episode plays by itself; shows the episode tab. */
    public static final int autoPlay = PanelTab.PRIMARY;

    private PanelType() {
    }
}
