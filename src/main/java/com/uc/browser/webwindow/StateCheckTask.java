/*
 * Builds a UrlHistorySnapshot of every browser window on the calling thread, queues it as
 * MSG_SAVE_HISTORY, then runs the owner's restoreStateTask directly.
 */
package com.uc.browser.webwindow;

import android.os.Message;

import com.uc.framework.AbstractContainer;

/**
 * Runs after a page changed (TabSessionManager.postCheckState): takes the history of every window
 * for the history file and refreshes the list of open pages, both written by the work handler.
 */
final class StateCheckTask implements Runnable {
    final TabSessionManager owner;

    StateCheckTask(TabSessionManager owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        WebWindowControllerImpl controller = this.owner.mainWindow;
        // There is nothing to collect before the controller and its window manager exist.
        if (controller == null || controller.mWindowMgr == null) {
            return;
        }
        UrlHistorySnapshot snapshot = new UrlHistorySnapshot();
        BrowserWindow current = controller.currentWebWindow();
        int count = controller.mWindowMgr.getWindowCount();
        for (int i = 0; i < count; i++) {
            AbstractContainer container = controller.mWindowMgr.getWindowAt(i);
            if (!(container instanceof BrowserWindow)) {
                continue;
            }
            BrowserWindow window = (BrowserWindow) container;
            WindowUrlHistory history = new WindowUrlHistory();
            BackForwardListWrapper list = window.webView != null ? window.webView.getBackForwardList() : null;
            // With no web view or list the size is -1, so the loop is skipped and the index falls
            // back to 0.
            int size = list != null ? list.getSize() : -1;
            for (int j = 0; j < size; j++) {
                HistoryItemWrapper item = list.getItemAt(j);
                history.urls.add(item != null ? item.getUrl() : null);
            }
            history.currentIndex = size > 0 ? list.getCurrentIndex() : 0;
            // Each entry keeps at least one url: an empty history takes the window's own url.
            if (history.urls.isEmpty()) {
                history.urls.add(window.getUrl());
            }
            if (window == current) {
                // The index counts only the browser windows already added: if window 0 is another
                // container and window 1 is current, the index is 0.
                snapshot.currentWindowIndex = snapshot.windows.size();
            }
            snapshot.windows.add(history);
        }
        // Any history save still queued is dropped, so only this snapshot is written.
        this.owner.workHandler.removeMessages(TabSessionManager.MSG_SAVE_HISTORY);
        Message.obtain(this.owner.workHandler, TabSessionManager.MSG_SAVE_HISTORY, snapshot).sendToTarget();
        this.owner.restoreStateTask.run();
    }
}
