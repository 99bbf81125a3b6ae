/*
 * Passes each press and long press of the download lists unchanged to the page it was built with,
 * so the page alone decides what a tap does.
 */
package com.uc.browser.core.download;

import com.uc.framework.ui.customview.BaseView;

/** Hands the taps of the download lists to the download page. */
final class DownloadPageListenerAdapter implements ListEventListener {
    final DownloadPageView page;

    DownloadPageListenerAdapter(DownloadPageView page) {
        this.page = page;
    }

    @Override
    public final void onItemPressed(BaseView list, int position, BaseView item) {
        page.onItemPressed(list, position, item);
    }

    @Override
    public final boolean onItemLongPress(BaseView list, int position, BaseView item) {
        // The page's answer is returned as it is, so the page decides whether the long press
        // counts as handled.
        return page.onItemLongPress(list, position, item);
    }
}
