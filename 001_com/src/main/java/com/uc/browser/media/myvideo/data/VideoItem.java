package com.uc.browser.media.myvideo.data;

import com.uc.base.data.core.Quake;
import com.uc.base.data.core.Struct;

/**
 * A video file found on the device: its url, path, title, the source it was found by, size, duration and modified time.
 */
public final class VideoItem extends Quake {
    protected static final int structId = registerStruct(71003001, VideoItem.class);
    public String url;
    public String path;
    public String title;
    public String source;
    public long size;
    public int duration;
    public long modifiedTime;

    @Override
    protected Struct createStruct() {
        return new Struct("", structId);
    }

    @Override
    protected Quake createQuake(int id) {
        return id == structId ? new VideoItem() : null;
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
        struct.put(5, "", size);
        struct.put(6, "", duration);
        struct.put(7, "", modifiedTime);
        return true;
    }

    @Override
    protected boolean parseFrom(Struct struct) {
        if (struct == null) {
            return true;
        }
        while (struct != null && struct.id != structId && struct.id > structId) {
            struct = struct.next;
        }
        if (struct == null) {
            return false;
        }
        url = struct.getString(1);
        path = struct.getString(2);
        title = struct.getString(3);
        source = struct.getString(4);
        size = struct.getLong(5);
        duration = struct.getInt(6);
        modifiedTime = struct.getLong(7);
        return true;
    }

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
        this.source = source;
    }
}
