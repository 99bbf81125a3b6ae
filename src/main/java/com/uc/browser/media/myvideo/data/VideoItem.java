/*
 * Writes a found video's fields under numbers 1 to 7 and reads them back by the same numbers; null
 * strings are left out when writing.
 */
package com.uc.browser.media.myvideo.data;

import com.uc.base.data.core.Struct;
import com.uc.base.data.core.StructRecord;

/**
 * A video file found on the device: its url, path, title, the source it was found by, size, duration and modified time.
 */
public final class VideoItem extends StructRecord {
    protected static final int structId = registerStruct(71003001, VideoItem.class);
    public String url;
    public String path;
    public String title;
    public String source;
    public long size;
    public int duration;
    public long modifiedTime;

    public VideoItem() {
        super(structId);
    }

    @Override
    protected boolean serializeTo(Struct struct) {
        if (url != null) {
            struct.put(1, "", url);
        }
        if (path != null) {
            struct.put(2, "", path);
        }
        if (title != null) {
            struct.put(3, "", title);
        }
        if (source != null) {
            struct.put(4, "", source);
        }
        // size, duration and modifiedTime are always written, zero included.
        struct.put(5, "", size);
        struct.put(6, "", duration);
        struct.put(7, "", modifiedTime);
        return true;
    }

    @Override
    protected void read(Struct struct) {
        url = struct.getString(1);
        path = struct.getString(2);
        title = struct.getString(3);
        source = struct.getString(4);
        size = struct.getLong(5);
        duration = struct.getInt(6);
        modifiedTime = struct.getLong(7);
    }

    /**
     * Falls back to the path when no url is set, so an item with only the path a.mp4 reports a.mp4
     * as its url.
     */
    public String getUrl() {
        return url != null ? url : path;
    }

    public String getPath() {
        return path;
    }

    public String getTitle() {
        return title;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        // Changes only memory; the new source is stored on the next serialize.
        this.source = source;
    }
}
