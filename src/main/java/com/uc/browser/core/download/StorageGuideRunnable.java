/*
 * Shows a storage-warning bubble over the file storage view when the download panel is visible and
 * free space is under 5 percent of the total. It reads the figures from StorageStats, positions
 * panel 13 from the view's window location and the theme margins, then shows it.
 */
package com.uc.browser.core.download;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;

import com.MelvaLor.Row.R;
import com.uc.browser.core.guide.BubblePanel;
import com.uc.framework.ui.widget.panel.PanelCallback;
import com.uc.framework.theme.Theme;
import com.uc.framework.theme.ThemeManager;

/**
 * 显示存储空间指南内的执行代码片段
 */
final class StorageGuideRunnable implements Runnable {
    final DownloadController downloadManager;

    StorageGuideRunnable(DownloadController downloadManager) {
        this.downloadManager = downloadManager;
    }

    @Override
    public final void run() {
        if (this.downloadManager.isPanelVisible()) {
            long availableSize = StorageStats.getInstance().availableSize;
            long totalSize = StorageStats.getInstance().totalSize;
            // 剩余空间不足5%时显示提示
            if (0 != totalSize && (availableSize * 100) / totalSize < 5) {
                // Reached only when the truncated integer percentage is below 5: 49 free of 1000
                // gives 4 and shows, while 50 gives 5 and does not. A zero total skips the
                // division.
                BubblePanel bubblePanel = (BubblePanel) this.downloadManager.mPanelManager.getPanel(13, (PanelCallback) null);
                View view = this.downloadManager.appManagerView.fileStorageView;
                // Without the storage view there is nothing to anchor to, so no bubble is shown.
                if (view != null) {
                    ThemeManager.getInstance().getTheme();
                    int marginLeft = (int) Theme.getDimension(R.dimen.file_storage_usage_guide_margin_left);
                    int marginRight = (int) Theme.getDimension(R.dimen.file_storage_usage_guide_margin_right);
                    int[] location = new int[2];
                    Rect rect = new Rect();
                    view.getLocationInWindow(location);
                    view.getWindowVisibleDisplayFrame(rect);
                    // The anchor's x is the view's right edge in the window minus the right
                    // margin; its y is the view's top converted to visible-frame coordinates by
                    // subtracting the frame top.
                    bubblePanel.anchorPoint = new Point((view.getWidth() + location[0]) - marginRight, location[1] - rect.top);
                    bubblePanel.setArrowDirection(1);
                    bubblePanel.setArrowPosition(3);
                    bubblePanel.width = (view.getWidth() - marginLeft) - marginRight;
                    bubblePanel.scale = 1.0F;
                    bubblePanel.updateLayout();
                    this.downloadManager.mPanelManager.showPanel(13, true);
                }
            }
        }
    }
}
