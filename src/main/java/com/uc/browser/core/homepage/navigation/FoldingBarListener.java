package com.uc.browser.core.homepage.navigation;

import android.view.View;

import com.MelvaLor.Public.Interface.IWebViewU3Called;
import com.uc.browser.core.homepage.specsite.HomepageCardData;

/**
 * Also receives soft keyboard events, which setupWebView passes to web windows, and clicks on
 * recent history rows.
 */
interface FoldingBarListener extends IWebViewU3Called.OnSoftKeyboardListener, RecentHistoryActionListener {

    /**
     * 点击Item后的回调,提供要显示的View
     *
     * @param v       Item的内容View
     * @param data    Item数据
     * @param index   Item的位置
     */
    public void onItemAttached(View v, HomepageCardData data, int index);

    /**
     * 当前Item开始加载的回调
     *
     * @param data    当前数据
     */
    public void onItemLoad(HomepageCardData data);

    /**
     * 当前Item的url为空
     */
    public void onEmpty();

    /**
     * 当前Item被清除时的回调
     *  @param data    当前数据
     */
    public void onItemUnload(HomepageCardData data);
}
