package com.uc.browser.media.mediaplayer.view;

/**
 * Layout of the episode list: numbered cells in a grid, or one title per row.
 */
final class ViewType {
    static final int GRID = 0;
    static final int LIST = 1;

    private ViewType() {
    }
}
