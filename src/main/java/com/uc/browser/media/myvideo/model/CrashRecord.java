/*
 * Holds the details of a player session, such as its uri, page, decoder, quality, memory and
 * timing, as a struct record. serializeTo writes each field under a fixed tag from 1 to 20, and
 * read takes them back by the same tags. A field's tag therefore must not change once records are
 * stored.
 */
package com.uc.browser.media.myvideo.model;

import com.uc.base.data.core.Struct;
import com.uc.base.data.core.StructRecord;

/**
 * What was playing the last time the player started, to tell a crash of the player on the next start.
 */
public final class CrashRecord extends StructRecord {
    /**
     * Computed by registerStruct when the class loads, and passed to every instance through
     * super(structId).
     */
    protected static final int structId = registerStruct(71003010, CrashRecord.class);
    public String uri;
    public String pageUrl;
    public int playerContext;
    public boolean playing;
    public int decoder;
    public int quality;
    public String playerName;
    public String decodeType;
    public String format;
    public String playerVersion;
    public int type;
    public String host;
    public int count;
    public String network;
    public long totalMemory;
    public long memory;
    public int duration;
    public int crashType;
    public long crashTime;
    public long playTime;

    public CrashRecord() {
        super(structId);
    }

    @Override
    protected boolean serializeTo(Struct struct) {
        // Null strings are left out of the struct rather than written, so read gets whatever
        // getString returns for an absent tag. The numbers and the flag are always written.
        if (uri != null) {
            struct.put(1, "", uri);
        }
        if (pageUrl != null) {
            struct.put(2, "", pageUrl);
        }
        struct.put(3, "", playerContext);
        struct.put(4, "", playing);
        struct.put(5, "", decoder);
        struct.put(6, "", quality);
        if (playerName != null) {
            struct.put(7, "", playerName);
        }
        if (decodeType != null) {
            struct.put(8, "", decodeType);
        }
        if (format != null) {
            struct.put(9, "", format);
        }
        if (playerVersion != null) {
            struct.put(10, "", playerVersion);
        }
        struct.put(11, "", type);
        if (host != null) {
            struct.put(12, "", host);
        }
        struct.put(13, "", count);
        if (network != null) {
            struct.put(14, "", network);
        }
        struct.put(15, "", totalMemory);
        struct.put(16, "", memory);
        struct.put(17, "", duration);
        struct.put(18, "", crashType);
        struct.put(19, "", crashTime);
        struct.put(20, "", playTime);
        // Always reports success, since no step above can fail here.
        return true;
    }

    @Override
    protected void read(Struct struct) {
        // Each getter uses the tag its field was written under; the empty name strings play no
        // part in reading values back.
        uri = struct.getString(1);
        pageUrl = struct.getString(2);
        playerContext = struct.getInt(3);
        playing = struct.getBoolean(4);
        decoder = struct.getInt(5);
        quality = struct.getInt(6);
        playerName = struct.getString(7);
        decodeType = struct.getString(8);
        format = struct.getString(9);
        playerVersion = struct.getString(10);
        type = struct.getInt(11);
        host = struct.getString(12);
        count = struct.getInt(13);
        network = struct.getString(14);
        totalMemory = struct.getLong(15);
        memory = struct.getLong(16);
        duration = struct.getInt(17);
        crashType = struct.getInt(18);
        crashTime = struct.getLong(19);
        playTime = struct.getLong(20);
    }
}
