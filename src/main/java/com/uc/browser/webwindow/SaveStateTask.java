package com.uc.browser.webwindow;

import android.os.Bundle;
import android.os.Message;

/**
 * The save-state task of the tab session (TabSessionManager.postSaveState): on the UI thread it
 * collects the state of every window, adds the windows still waiting in the saved state, and hands
 * the bundle to the work handler, which writes it to the browser state file.
 */
final class SaveStateTask implements Runnable {
    final TabSessionManager owner;

    SaveStateTask(TabSessionManager owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (this.owner.mainWindow == null) {
            return;
        }
        Bundle state = new Bundle();
        this.owner.mainWindow.saveWindowStates(state);
        TabSessionManager.mergeSavedState(this.owner, state);
        // Only the newest state stays queued.
        this.owner.workHandler.removeMessages(TabSessionManager.MSG_SAVE_STATE);
        Message.obtain(this.owner.workHandler, TabSessionManager.MSG_SAVE_STATE, state).sendToTarget();
    }
}
