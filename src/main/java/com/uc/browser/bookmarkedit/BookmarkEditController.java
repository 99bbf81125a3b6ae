/*
 * Keeps a single bookmark edit window and drives it through window-manager messages. Message 1238
 * builds the window from the bundle, or reloads an existing one, and pushes it; message 1239 pops
 * it. The editWindow field is the shared state, and it is cleared on exit or close so the next
 * 1238 builds a fresh window. App-state notifications, registered for in the constructor, pop the
 * window and later push it back.
 */
package com.uc.browser.bookmarkedit;

import android.os.Bundle;
import android.os.Message;

import com.uc.base.util.device.ApiLevel;
import com.uc.framework.EmptyWindowListener;
import com.uc.framework.NotificationIds;
import com.uc.framework.core.FrameworkContext;
import com.uc.framework.notification.NotificationCenter;
import com.uc.framework.notification.NotificationEvent;

public final class BookmarkEditController extends EmptyWindowListener implements EditWindowCallback {
    private BookmarkEditWindow editWindow;
    /**
     * Set only when notify popped the edit window for a false state, so a true state re-pushes
     * only a window this controller hid itself.
     */
    private boolean hiddenForFocus = false;

    public BookmarkEditController(FrameworkContext context) {
        super(context);
        NotificationCenter.getInstance().register(this, NotificationIds.APP_STATE_CHANGED);
    }

    @Override
    public final void handleMessage(Message message) {
        if (message.what == 1238) {
            if (this.editWindow == null) {
                this.editWindow = new BookmarkEditWindow(mContext, this, (Bundle) message.obj);
            } else {
                // An existing window is reused: its fields, mode and title are reloaded from the
                // new bundle instead of a new window being built.
                this.editWindow.updateArguments((Bundle) message.obj);
            }
            mWindowMgr.pushWindow(this.editWindow, true);
        } else if ((message.what == 1239) && (this.editWindow != null)) {
            // Cleared before popping, so a later 1238 constructs a new window; with no window
            // held, 1239 does nothing.
            this.editWindow = null;
            mWindowMgr.popWindow(true);
        }
    }

    /**
     * Drops the reference so the next open message creates a new window rather than reusing the
     * one that exited.
     */
    @Override
    public final void onWindowExitEvent(boolean isImmediately) {
        this.editWindow = null;
        super.onWindowExitEvent(isImmediately);
    }

    @Override
    public final void hideEditWindow() {
        if (this.editWindow != null) {
            mDeviceMgr.hideSoftInput(this.editWindow);
        }
    }

    @Override
    public final boolean addBookmark(String title, String url) {
        Bundle bookmarkBundle = new Bundle();
        bookmarkBundle.putString("title", title);
        bookmarkBundle.putString("url", url);
        // The title and URL go out in message 1364 with an id and screen index of -1, and the
        // method returns true whatever the receiver does.
        bookmarkBundle.putInt("id", -1);
        bookmarkBundle.putInt("screen_index", -1);
        mDispatcher.sendMessage(1364, 0, 0, bookmarkBundle);
        return true;
    }

    @Override
    public final void notify(NotificationEvent notificationevent) {
        // On API 17 and up, a true state re-pushes an edit window this controller popped.
        // On a false state the edit window, when current, is popped and flagged for that later restore.
        if (ApiLevel.isSdkVersionAtLeast(17) && notificationevent.id == NotificationIds.APP_STATE_CHANGED)
            if (((Boolean) notificationevent.data).booleanValue() && editWindow != null && hiddenForFocus) {
                hiddenForFocus = false;
                mWindowMgr.pushWindow(editWindow, false);
            } else if (!((Boolean) notificationevent.data).booleanValue() && mWindowMgr.getCurrentWindow() == editWindow) {
                mWindowMgr.popWindow(false);
                hiddenForFocus = true;
            }
    }
}
