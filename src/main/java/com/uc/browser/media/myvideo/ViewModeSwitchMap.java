package com.uc.browser.media.myvideo;

/**
 * View mode (counted from 1) to the tool bar layout: 1 the normal bar, 2 the edit bar.
 */
final class ViewModeSwitchMap {
    static final int[] table = {1, 2};

    private ViewModeSwitchMap() {
    }
}
