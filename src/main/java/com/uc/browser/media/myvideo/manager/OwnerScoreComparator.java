/*
 * Compares MyVideoItem scores for CombinedVideoManager's merged score list. Equal scores give 0
 * and a lower first score gives 1. A higher first score gives -1. For example, scores 3 and 5 give
 * 1, so the item scoring 5 sorts ahead.
 */
package com.uc.browser.media.myvideo.manager;

import com.uc.browser.media.myvideo.view.MyVideoItem;

import java.util.Comparator;

/** Orders items by descending score. */
final class OwnerScoreComparator implements Comparator {
    final CombinedVideoManager owner;

    OwnerScoreComparator(CombinedVideoManager combinedVideoManager) {
        this.owner = combinedVideoManager;
    }

    @Override
    public final int compare(Object first, Object second) {
        int result = -1;
        MyVideoItem item1 = (MyVideoItem) first;
        MyVideoItem item2 = (MyVideoItem) second;
        if (item1.score == item2.score) {
            result = 0;
        } else if (item1.score <= item2.score) {
            result = 1;
        }
        return result;
    }
}
