/*
 * Keeps integer counters by key in a raw map that subclasses share. getCount treats an absent key
 * as zero, and increment starts a missing key at one.
 */
package com.uc.browser.media.mediaplayer.stats;

import java.util.HashMap;

public class CountingStats {
    protected HashMap counts = new HashMap();

    protected final int getCount(String key) {
        Integer value = (Integer) this.counts.get(key);
        return value == null ? 0 : value.intValue();
    }

    /**
     * Example: an absent key is stored as 1, and a stored 4 becomes 5.
     */
    protected final void increment(String param) {
        int count = 1;
        Integer value = (Integer) this.counts.get(param);
        HashMap hashMap = this.counts;
        if (value != null) {
            count = value.intValue() + 1;
        }
        hashMap.put(param, Integer.valueOf(count));
    }
}
