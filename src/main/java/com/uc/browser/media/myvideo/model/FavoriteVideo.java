/*
 * Stores a followed video together with the server's details of it as a StructRecord, under field
 * numbers 1 to 17. serializeTo writes the numbers in order and skips any EncodedString field that
 * is null, and read assigns every field from the same number. A change to the numbering in one
 * method has to be made in the other too, or saved records come back with their values in the
 * wrong fields. setCategory is the one helper, turning plain text into the stored form.
 */
package com.uc.browser.media.myvideo.model;

import com.uc.base.data.core.EncodedString;
import com.uc.base.data.core.Struct;
import com.uc.base.data.core.StructRecord;

/**
 * A followed video with what the server last told of it.
 */
public final class FavoriteVideo extends StructRecord {
    /**
     * The value registerStruct gives for this class, handed to StructRecord by the constructor.
     */
    protected static final int structId = registerStruct(71003008, FavoriteVideo.class);
    public int id;
    public int videoId;
    public int version;
    public int state;
    public EncodedString sourceName;
    public EncodedString description;
    public EncodedString coverUrl;
    public EncodedString episodeName;
    public EncodedString title;
    public EncodedString pageUrl;
    public int episodeCount;
    public int currentEpisode;
    public int status;
    public long updateTime;
    public EncodedString category;
    public int followType;
    public EncodedString extraInfo;

    public FavoriteVideo() {
        super(structId);
    }

    /**
     * Always returns true; the ints at 1 to 4, 11 to 13 and 16 and the long at 14 go out even when
     * zero, so a zero is written like any other value.
     */
    @Override
    protected boolean serializeTo(Struct struct) {
        struct.put(1, "", id);
        struct.put(2, "", videoId);
        struct.put(3, "", version);
        struct.put(4, "", state);
        if (sourceName != null) {
            struct.put(5, "", sourceName);
        }
        if (description != null) {
            struct.put(6, "", description);
        }
        if (coverUrl != null) {
            struct.put(7, "", coverUrl);
        }
        if (episodeName != null) {
            struct.put(8, "", episodeName);
        }
        if (title != null) {
            struct.put(9, "", title);
        }
        if (pageUrl != null) {
            struct.put(10, "", pageUrl);
        }
        struct.put(11, "", episodeCount);
        struct.put(12, "", currentEpisode);
        struct.put(13, "", status);
        struct.put(14, "", updateTime);
        if (category != null) {
            struct.put(15, "", category);
        }
        struct.put(16, "", followType);
        if (extraInfo != null) {
            struct.put(17, "", extraInfo);
        }
        return true;
    }

    /**
     * Field 14 is read with getLong to match the long written by serializeTo; the other numeric
     * fields are ints.
     */
    @Override
    protected void read(Struct struct) {
        id = struct.getInt(1);
        videoId = struct.getInt(2);
        version = struct.getInt(3);
        state = struct.getInt(4);
        sourceName = struct.getEncodedString(5);
        description = struct.getEncodedString(6);
        coverUrl = struct.getEncodedString(7);
        episodeName = struct.getEncodedString(8);
        title = struct.getEncodedString(9);
        pageUrl = struct.getEncodedString(10);
        episodeCount = struct.getInt(11);
        currentEpisode = struct.getInt(12);
        status = struct.getInt(13);
        updateTime = struct.getLong(14);
        category = struct.getEncodedString(15);
        followType = struct.getInt(16);
        extraInfo = struct.getEncodedString(17);
    }

    public void setCategory(String category) {
        // Null clears the category; other text is wrapped with EncodedString.fromString.
        this.category = category == null ? null : EncodedString.fromString(category);
    }
}
