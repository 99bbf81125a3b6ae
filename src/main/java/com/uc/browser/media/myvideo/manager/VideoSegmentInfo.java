package com.uc.browser.media.myvideo.manager;

import java.util.HashMap;
import java.util.Map;

/**
 * The values a segmented download gives a part of it, by name (download_group_id,
 * total_segment_of_the_group, current_segment_in_the_group).
 */
public final class VideoSegmentInfo {
    private final Map<String, String> values = new HashMap<String, String>();

    public VideoSegmentInfo() {
    }

    public VideoSegmentInfo(Map<String, String> values) {
        if (values != null) {
            this.values.putAll(values);
        }
    }

    public String get(String name) {
        return values.get(name);
    }

    public void put(String name, String value) {
        values.put(name, value);
    }
}
