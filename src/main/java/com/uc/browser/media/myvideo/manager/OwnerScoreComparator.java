package com.uc.browser.media.myvideo.manager;

import com.uc.browser.media.myvideo.view.MyVideoItem;

import java.util.Comparator;

/** Orders items by descending score. */
final class OwnerScoreComparator implements Comparator {
    final CombinedVideoManager owner;

    OwnerScoreComparator(CombinedVideoManager combinedVideoManager) {
        this.owner = combinedVideoManager;
    }

    /**
     * Higher score sorts first. Scores 5 and 3 give -1, scores 3 and 5 give 1, and a tie gives 0.
     */
    @Override
    public final int compare(Object obj, Object obj2) {
        int i = -1;
        MyVideoItem item1 = (MyVideoItem) obj;
        MyVideoItem item2 = (MyVideoItem) obj2;
        if (item1.score == item2.score) {
            i = 0;
        } else if (item1.score <= item2.score) {
            i = 1;
        }
        return i;
    }
}
