/*
 * Holds the server's answer to a favourite request as a StructRecord. Its fields 1 to 14 carry
 * much the same details as FavoriteVideo, but under other numbers: here title is 5 and pageUrl is
 * 7, where FavoriteVideo uses 9 and 10. Code that copies between the two must go by field name,
 * not by number. serializeTo skips null text fields and always writes the ints and the long; read
 * fills every field from the matching number.
 */
package com.uc.browser.media.myvideo.proto;

import com.uc.base.data.core.EncodedString;
import com.uc.base.data.core.Struct;
import com.uc.base.data.core.StructRecord;

/**
 * The answer to a favourite request: the favourite video's details.
 */
public final class FavoriteResponse extends StructRecord {
    /**
     * The value registerStruct gives for this class, handed to StructRecord by the constructor.
     */
    protected static final int structId = registerStruct(71002011, FavoriteResponse.class);
    public EncodedString sourceName;
    public EncodedString description;
    public EncodedString coverUrl;
    public EncodedString episodeName;
    public EncodedString title;
    public int version;
    public EncodedString pageUrl;
    public int episodeCount;
    public int currentEpisode;
    public int status;
    /**
     * Written at field 11 as a long and read with getLong.
     */
    public long updateTime;
    public EncodedString category;
    public int followType;
    public EncodedString extraInfo;

    public FavoriteResponse() {
        super(structId);
    }

    @Override
    protected boolean serializeTo(Struct struct) {
        if (sourceName != null) {
            struct.put(1, "", sourceName);
        }
        if (description != null) {
            struct.put(2, "", description);
        }
        if (coverUrl != null) {
            struct.put(3, "", coverUrl);
        }
        if (episodeName != null) {
            struct.put(4, "", episodeName);
        }
        if (title != null) {
            struct.put(5, "", title);
        }
        struct.put(6, "", version);
        if (pageUrl != null) {
            struct.put(7, "", pageUrl);
        }
        struct.put(8, "", episodeCount);
        struct.put(9, "", currentEpisode);
        struct.put(10, "", status);
        struct.put(11, "", updateTime);
        if (category != null) {
            struct.put(12, "", category);
        }
        struct.put(13, "", followType);
        if (extraInfo != null) {
            struct.put(14, "", extraInfo);
        }
        return true;
    }

    @Override
    protected void read(Struct struct) {
        sourceName = struct.getEncodedString(1);
        description = struct.getEncodedString(2);
        coverUrl = struct.getEncodedString(3);
        episodeName = struct.getEncodedString(4);
        title = struct.getEncodedString(5);
        version = struct.getInt(6);
        pageUrl = struct.getEncodedString(7);
        episodeCount = struct.getInt(8);
        currentEpisode = struct.getInt(9);
        status = struct.getInt(10);
        updateTime = struct.getLong(11);
        category = struct.getEncodedString(12);
        followType = struct.getInt(13);
        extraInfo = struct.getEncodedString(14);
    }

    /**
     * Both getters return null for an unset field and the field's text otherwise.
     */
    public String getTitle() {
        return title == null ? null : title.toString();
    }

    public String getPageUrl() {
        return pageUrl == null ? null : pageUrl.toString();
    }
}
