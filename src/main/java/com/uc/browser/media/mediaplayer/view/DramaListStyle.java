package com.uc.browser.media.mediaplayer.view;

/**
 * How the episode panel lays out its items: series show numbered cells in a grid, other lists
 * one title per row.
 */
public final class DramaListStyle {
    public static final int FOLLOWABLE = ViewType.GRID;
    public static final int NORMAL = ViewType.LIST;

    private DramaListStyle() {
    }
}
