package com.uc.browser.media.mediaplayer;

/**
 * What an episode list holds.
 */
public final class ListType {
    public static final int EPISODE = 1;
    public static final int RELATED = 2;

    private ListType() {
    }
}
