package com.uc.browser.media.myvideo;

import com.uc.browser.media.myvideo.model.VideoSegment;

/**
 * Where the parts of a segmented download lie.
 */
final class SegmentPaths {
    private SegmentPaths() {
    }

    static String getSegmentPath(VideoSegment segment) {
        return segment == null ? null : segment.filePath;
    }
}
