/*
 * Timer callback that sets the owning window's toastShown flag back to false when its delay timer
 * fires. If the flag is already false, nothing changes.
 */
package com.uc.browser.core.bookmark.actions;

import com.uc.base.util.assistant.DelayTimer;
import com.uc.base.util.assistant.TimerCallback;

final class CloudSyncListener implements TimerCallback {
    CloudSyncListener(BookmarkWindow3 bookmarkwindow3) {
        super();
        owner = bookmarkwindow3;
    }

    @Override
    public final void onTimeout(DelayTimer event) {
        if (owner.toastShown) {
            owner.toastShown = false;
        }
    }
    
    final BookmarkWindow3 owner;
}
