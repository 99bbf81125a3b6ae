package com.uc.browser.core.bookmark;

import com.uc.framework.theme.ThemeResources;

/**
 * What the bookmark list shows its rows with: the colors of the theme, and the listener told which
 * menu entry was chosen.
 */
public final class BookmarkListAdapter {
    public BookmarkViewListener selectionListener;
    public int titleColor;
    public int descColor;

    public BookmarkListAdapter() {
        updateTheme();
    }

    public void updateTheme() {
        titleColor = ThemeResources.getColor("bookmark_item_title_color");
        descColor = ThemeResources.getColor("bookmark_item_desc_color");
    }
}
