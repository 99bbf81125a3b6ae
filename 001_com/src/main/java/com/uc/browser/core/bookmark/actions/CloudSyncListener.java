package com.uc.browser.core.bookmark.actions;

import com.uc.base.util.assistant.AssistantEvent;
import com.uc.base.util.assistant.AssistantListener;

final class CloudSyncListener implements AssistantListener {
    CloudSyncListener(BookmarkWindow3 bookmarkwindow3) {
        super();
        owner = bookmarkwindow3;
    }

    @Override
    public final void onEvent(AssistantEvent event) {
        // Any event clears toastShown on the owner; the event itself is not read.
        if (owner.toastShown) {
            owner.toastShown = false;
        }
    }
    
    final BookmarkWindow3 owner;
}
