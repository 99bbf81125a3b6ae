/*
 * Compares MyVideoItem times for CombinedVideoManager's merged time list. Equal times give 0 and
 * an earlier first time gives 1. A later first time gives -1. For example, times 10 and 20 give 1,
 * so the item with time 20 sorts first.
 */
package com.uc.browser.media.myvideo.manager;

import com.uc.browser.media.myvideo.view.MyVideoItem;

import java.util.Comparator;

/** Orders items by descending time. */
final class OwnerTimeComparator implements Comparator {
    final CombinedVideoManager owner;

    OwnerTimeComparator(CombinedVideoManager combinedVideoManager) {
        this.owner = combinedVideoManager;
    }

    @Override
    public final int compare(Object first, Object second) {
        int result = -1;
        MyVideoItem item1 = (MyVideoItem) first;
        MyVideoItem item2 = (MyVideoItem) second;
        if (item1.time == item2.time) {
            result = 0;
        } else if (item1.time <= item2.time) {
            result = 1;
        }
        return result;
    }
}
