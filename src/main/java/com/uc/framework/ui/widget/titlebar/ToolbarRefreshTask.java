/*
 * Posted task that undoes the widening done by a snapshot capture: when the main item and bottom
 * toolbar both exist and the item width is not half the screen width, it clears the snapshot, sets
 * that width and relays the toolbar.
 */
package com.uc.framework.ui.widget.titlebar;

import com.uc.base.util.device.ScreenMetrics;

final class ToolbarRefreshTask implements Runnable {

    final TopBarLayout titleBar;

    ToolbarRefreshTask(TopBarLayout titleBar) {
        this.titleBar = titleBar;
    }

    @Override
    public final void run() {
        if (this.titleBar.mainItemView != null && this.titleBar.bottomToolBar != null
                && this.titleBar.mainItemView.itemWidth != ScreenMetrics.width / 2) {
            this.titleBar.contentView.setSnapshot(null, 0, 0);
            this.titleBar.mainItemView.itemWidth = ScreenMetrics.width / 2;
            this.titleBar.bottomToolBar.refreshLayout(true);
        }
    }

}
