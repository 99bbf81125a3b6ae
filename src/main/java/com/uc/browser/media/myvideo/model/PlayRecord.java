/*
 * Persists one playback entry as a StructRecord, with serializeTo and read sharing field numbers 1
 * to 9. Unlike the neighbouring records, its text fields are plain String, read with getString,
 * and each is written only when it is not null.
 */
package com.uc.browser.media.myvideo.model;

import com.uc.base.data.core.Struct;
import com.uc.base.data.core.StructRecord;

/**
 * One played video: where it was and how far it played.
 */
public final class PlayRecord extends StructRecord {
    /**
     * The value registerStruct gives for this class, handed to StructRecord by the constructor.
     */
    protected static final int structId = registerStruct(71003007, PlayRecord.class);
    public int videoId;
    public int episodeIndex;
    public String title;
    public String pageUrl;
    public String url;
    public int position;
    public int duration;
    public int quality;
    /**
     * The only long in this record, written at field 9; read uses getLong to match.
     */
    public long playTime;

    public PlayRecord() {
        super(structId);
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
    protected void read(Struct struct) {
        videoId = struct.getInt(1);
        episodeIndex = struct.getInt(2);
        title = struct.getString(3);
        pageUrl = struct.getString(4);
        url = struct.getString(5);
        position = struct.getInt(6);
        duration = struct.getInt(7);
        quality = struct.getInt(8);
        playTime = struct.getLong(9);
    }
}
