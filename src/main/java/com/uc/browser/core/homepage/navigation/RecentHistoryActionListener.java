package com.uc.browser.core.homepage.navigation;

import android.view.View;

/**
 * Receives clicks and long presses from the rows of RecentHistoryListView.
 */
public interface RecentHistoryActionListener {

    /**
     * 当前List中Item点击事件
     *
     * @param url 点击的url链接
     */
    public void onItemClick(String url);

    /**
     * 当前List中Item长按事件
     *
     * @param view 长按的View
     */
    public void onItemLongClick(View view);
}
