/*
 * Records how long bookmark nodes took to load and passes them on to the window. Start and refresh
 * events simply reload the bookmarks.
 */
package com.uc.browser.core.bookmark.actions;

import com.MelvaLor.model.StatsModel;
import com.uc.browser.core.bookmark.callbacks.BookmarkCallback;

import java.util.ArrayList;

final class LoadTimeCallback extends BookmarkCallback {

    LoadTimeCallback(BookmarkWindow3 window) {
        super();
        this.owner = window;
    }

    /**
     * When lastActiveTime is nonzero, the milliseconds since then fall into one of seven stats
     * buckets with limits 10, 20, 50, 100, 500 and 1000. resetLastActiveTime then follows, so each
     * activation is counted once. For example, 230 ms lies in the range above 100 up to 500 and
     * records the fifth key. Null node lists are not forwarded.
     */
    @Override
    protected final void onNodesLoaded(ArrayList nodes) {
        if (owner.lastActiveTime != 0) {
            long timeDiff = System.currentTimeMillis() - owner.lastActiveTime;
            if (timeDiff <= 10) {
                StatsModel.addCustomStats("cloud_bookmark_loadtime_1");
            } else if (10 < timeDiff && timeDiff <= 20) {
                StatsModel.addCustomStats("cloud_bookmark_loadtime_2");
            } else if (20 < timeDiff && timeDiff <= 50) {
                StatsModel.addCustomStats("cloud_bookmark_loadtime_3");
            } else if (50 < timeDiff && timeDiff <= 100) {
                StatsModel.addCustomStats("cloud_bookmark_loadtime_4");
            } else if (100 < timeDiff && timeDiff <= 500) {
                StatsModel.addCustomStats("cloud_bookmark_loadtime_5");
            } else if (500 < timeDiff && timeDiff <= 1000) {
                StatsModel.addCustomStats("cloud_bookmark_loadtime_6");
            } else if (1000 < timeDiff) {
                StatsModel.addCustomStats("cloud_bookmark_loadtime_7");
            }
            owner.resetLastActiveTime();
        }
        if (nodes != null)
            owner.onNodesLoaded(nodes);
    }

    @Override
    protected final void onStart() {
        owner.reloadBookmarks();
    }

    @Override
    protected final void onRefresh() {
        owner.reloadBookmarks();
    }

    final BookmarkWindow3 owner;
}
