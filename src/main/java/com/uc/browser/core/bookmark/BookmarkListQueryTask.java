/*
 * Second step of a bookmark lookup started by BookmarkQueryTask. When the nodes arrive, it adds
 * the bookmark target to the parent task's dialog if any node has the same non-empty url. It adds
 * the homepage target if the launcher app center contains that url. It then shows the dialog with
 * the controller's option listener and the controller as its dismiss listener.
 */
package com.uc.browser.core.bookmark;

import com.uc.base.util.text.StringUtil;
import com.uc.browser.core.bookmark.callbacks.BookmarkCallback;
import com.uc.browser.core.launcher.model.appcenter.LauncherAppCenterModel;

import java.util.ArrayList;

final class BookmarkListQueryTask extends BookmarkCallback {

    final BookmarkQueryTask parentTask;

    BookmarkListQueryTask(BookmarkQueryTask parentTask) {
        this.parentTask = parentTask;
    }

    @Override
    protected final void onNodesLoaded(ArrayList nodes) {

        // With a null list the dialog is never shown.
        if (nodes != null) {
            int size = nodes.size();
            for (int i = 0; i < size; ++i) {
                BookmarkNode node = (BookmarkNode) nodes.get(i);
                if (StringUtil.isNotEmpty(node.url) && node.url.equals(parentTask.url)) {
                    parentTask.callback.addTarget(ShortcutTarget.bookmark);
                    // Stops at the first match, so the bookmark target is added at most once per
                    // load.
                    break;
                }
            }

            if (LauncherAppCenterModel.containsUrl(parentTask.url)) {
                parentTask.callback.addTarget(ShortcutTarget.homepage);
            }

            parentTask.callback.optionListener = parentTask.controller.optionListener;
            parentTask.callback.dismissListener = parentTask.controller;
            parentTask.callback.show();
        }
    }
}
