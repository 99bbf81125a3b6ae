package com.uc.browser.media.cache;

/**
 * Told when a fragment has handed out its buffered data and wants more.
 */
interface FragmentCallback {
    void onNeedData(SourceFragmentImpl fragment);
}
