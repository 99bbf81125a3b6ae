package com.uc.browser.media.myvideo.ad;

/**
 * The load states of the ad web page. The states after INITIAL count from 1, so that state - 1
 * indexes AdStateMap.stateOrdinals.
 */
final class PageState {
    static final int INITIAL = 0;
    static final int LOADING = 1;
    static final int LOADED = 2;
    static final int FAILED = 3;

    private PageState() {
    }

    static int[] values() {
        return new int[]{INITIAL, LOADING, LOADED, FAILED};
    }
}
