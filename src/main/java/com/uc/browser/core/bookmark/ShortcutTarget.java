package com.uc.browser.core.bookmark;

/** Where the bookmark form can save a page to. */
public enum ShortcutTarget {
    bookmark,
    homepage,
    launcher
}
