package com.uc.browser.media.mediaplayer.view;

/**
 * The two tabs of the episode panel (top bar buttons 11 and 12).
 */
public final class PanelTab {
    public static final int PRIMARY = 1;
    public static final int SECONDARY = 2;

    private PanelTab() {
    }
}
