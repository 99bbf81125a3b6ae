package com.uc.browser;

import com.uc.browser.notify.NotificationHelper;

/**
 * On resume, brings the browser's notifications up to date in the background.
 */
final class ResumeBackgroundTask implements Runnable {
    final BrowserController owner;

    ResumeBackgroundTask(BrowserController owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (this.owner.mContext != null) {
            NotificationHelper.refresh(this.owner.mContext);
        }
    }
}
