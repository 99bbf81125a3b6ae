package com.uc.browser.media.myvideo.manager;

import com.uc.browser.media.myvideo.view.MyVideoItem;

import java.util.Comparator;

/** Orders items by descending time. */
final class OwnerTimeComparator implements Comparator {
    final CombinedVideoManager owner;

    OwnerTimeComparator(CombinedVideoManager combinedVideoManager) {
        this.owner = combinedVideoManager;
    }

    /**
     * Larger time sorts first. Times 200 and 100 give -1. Equal times give 0, so the stable sort
     * keeps their merged order.
     */
    @Override
    public final int compare(Object obj, Object obj2) {
        int i = -1;
        MyVideoItem item1 = (MyVideoItem) obj;
        MyVideoItem item2 = (MyVideoItem) obj2;
        if (item1.time == item2.time) {
            i = 0;
        } else if (item1.time <= item2.time) {
            i = 1;
        }
        return i;
    }
}
