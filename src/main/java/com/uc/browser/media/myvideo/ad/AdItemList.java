/*
 * Holds the ads of one list and finds one by id with a linear scan that returns the first match,
 * or null when none matches.
 */
package com.uc.browser.media.myvideo.ad;

import java.util.ArrayList;
import java.util.Iterator;

public final class AdItemList {
    public int[][] slots = new int[][]{{-1, -1, -1}, {-1, -1, -1}};
    public ArrayList items = new ArrayList(3);

    public final AdItem findById(int id) {
        Iterator<AdItem> iterator = items.iterator();
        while (iterator.hasNext()) {
            AdItem item = iterator.next();
            if (item.id == id) return item;
        }
        return null;
    }
}
