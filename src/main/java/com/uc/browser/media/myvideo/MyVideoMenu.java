package com.uc.browser.media.myvideo;

/**
 * The menu of a my-video list window: what an item's menu offers.
 */
interface MyVideoMenu {
    void onMenuItemClick(int itemId, Object item);
}
