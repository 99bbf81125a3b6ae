/*
 * Collects the load times of one playback: the start time plus one entry per stall and per seek.
 * It flattens them, with the duration, quality and load speed, into a string map for reporting.
 */
package com.uc.browser.media.mediaplayer.stats;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Load times of one playback, reported when the video closes.
 */
public final class PlaybackStats {
    public boolean hasData;
    /** Time to the first frame, ms. */
    public int startLoadTime;
    public final List bufferLoadTimes = new ArrayList();
    public final List seekLoadTimes = new ArrayList();
    public int duration;
    public String quality = "";
    private int loadSpeed;

    public void setLoadSpeed(int speed) {
        this.loadSpeed = speed;
    }

    /**
     * Comma-joins the times in list order: [120, 80] gives "120,80", and an empty list gives "".
     */
    private static String join(List times) {
        StringBuilder sb = new StringBuilder();
        for (Object time : times) {
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(time);
        }
        return sb.toString();
    }

    public HashMap toMap() {
        HashMap map = new HashMap();
        map.put("st_t", String.valueOf(startLoadTime));
        map.put("bf_t", join(bufferLoadTimes));
        // Each list goes in twice: as its joined values and as its size.
        map.put("bf_c", String.valueOf(bufferLoadTimes.size()));
        map.put("sk_t", join(seekLoadTimes));
        map.put("sk_c", String.valueOf(seekLoadTimes.size()));
        map.put("v_dr", String.valueOf(duration));
        map.put("v_qt", quality);
        map.put("ld_sp", String.valueOf(loadSpeed));
        return map;
    }

    /** Drops what was measured, for a new source. */
    public void clear() {
        // duration and quality are left as they are; only the measurements are reset.
        hasData = false;
        startLoadTime = 0;
        bufferLoadTimes.clear();
        seekLoadTimes.clear();
        loadSpeed = 0;
    }
}
