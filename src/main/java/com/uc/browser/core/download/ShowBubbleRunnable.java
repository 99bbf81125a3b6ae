/*
 * Shows the download-mode tip for a control bar's button. The button is read when run executes,
 * and showClickTip skips a null one. DownloadModeController posts this at most once.
 */
package com.uc.browser.core.download;

import com.uc.browser.webwindow.WebWindowControlBar;

final class ShowBubbleRunnable implements Runnable {
    final DownloadModeController owner;
    final WebWindowControlBar panel;
    ShowBubbleRunnable(DownloadModeController downloadModeController, WebWindowControlBar webWindowControlBar) {
        this.owner = downloadModeController;
        this.panel = webWindowControlBar;
    }

    @Override
    public final void run() {
        DownloadModeController.showClickTip(this.owner, this.panel.downloadModeButton);
    }

}
