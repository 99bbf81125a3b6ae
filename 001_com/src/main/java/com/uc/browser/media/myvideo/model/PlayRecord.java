package com.uc.browser.media.myvideo.model;

import com.uc.base.data.core.Quake;
import com.uc.base.data.core.Struct;

/**
 * One played video: where it was and how far it played.
 */
public final class PlayRecord extends Quake {
    protected static final int structId = registerStruct(71003007, PlayRecord.class);
    public int videoId;
    public int episodeIndex;
    public String title;
    public String pageUrl;
    public String url;
    public int position;
    public int duration;
    public int quality;
    public long playTime;

    @Override
    protected Struct createStruct() {
        return new Struct("", structId);
    }

    @Override
    protected Quake createQuake(int id) {
        return id == structId ? new PlayRecord() : null;
    }

    @Override
    protected boolean serializeTo(Struct struct) {
        struct.put(1, "", videoId);
        struct.put(2, "", episodeIndex);
        if (title != null) {
            struct.put(3, "", title);
        }
        if (pageUrl != null) {
            struct.put(4, "", pageUrl);
        }
        if (url != null) {
            struct.put(5, "", url);
        }
        struct.put(6, "", position);
        struct.put(7, "", duration);
        struct.put(8, "", quality);
        struct.put(9, "", playTime);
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
        videoId = struct.getInt(1);
        episodeIndex = struct.getInt(2);
        title = struct.getString(3);
        pageUrl = struct.getString(4);
        url = struct.getString(5);
        position = struct.getInt(6);
        duration = struct.getInt(7);
        quality = struct.getInt(8);
        playTime = struct.getLong(9);
        return true;
    }
}
