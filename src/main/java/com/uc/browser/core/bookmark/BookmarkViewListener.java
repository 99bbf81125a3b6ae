package com.uc.browser.core.bookmark;

/** Told which entry of the bookmark window's menu was chosen. */
public interface BookmarkViewListener {
    void onItemClick(int item);
}
