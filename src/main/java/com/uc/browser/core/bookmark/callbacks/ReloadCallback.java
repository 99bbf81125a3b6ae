package com.uc.browser.core.bookmark.callbacks;

/** Told when the bookmark data was reloaded from outside the window. */
public interface ReloadCallback {
    void onReload();
}
