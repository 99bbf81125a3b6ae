package com.uc.framework.ui.widget.titlebar;

import android.text.TextUtils;

/**
 * A row of the smart URL list: the entry it shows (item) and the listener of its actions.
 */
public class SearchItem {
    public SmartURLListInfo item;
    public SmartUrlViewListener listener;

    static boolean isTitleEmpty(String title) {
        return TextUtils.isEmpty(title) || title.trim().length() == 0;
    }
}
