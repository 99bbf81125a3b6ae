package com.uc.browser.core.bookmark;

/** Told when a bookmark list changes state (2: a row was dragged to a new place). */
public interface BookmarkStateListener {
    void onStateChanged(int state);
}
