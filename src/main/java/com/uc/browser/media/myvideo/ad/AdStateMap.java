/*
 * Fills a lookup table once, when the class loads: LOADING maps to 1, LOADED to 2 and FAILED to 3,
 * and any other state keeps 0, which no case handles.
 */
package com.uc.browser.media.myvideo.ad;

// Maps page states to the switch cases of AdWindow.setState.
final class AdStateMap {

    static final int[] stateOrdinals;

    static {
        stateOrdinals = new int[PageState.values().length];
        try {
            stateOrdinals[PageState.LOADING - 1] = 1;
        } catch (NoSuchFieldError ex) {
        }
        try {
            stateOrdinals[PageState.LOADED - 1] = 2;
        } catch (NoSuchFieldError ex) {
        }
        try {
            stateOrdinals[PageState.FAILED - 1] = 3;
        } catch (NoSuchFieldError ex) {
        }
    }

}
