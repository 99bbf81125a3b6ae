/*
 * Holds an episode response as a StructRecord: twelve single fields at numbers 1 to 12 and two
 * lists, episodes at 13 and relatedItems at 14. serializeTo writes the lists through putList, and
 * read rebuilds them with getList, using SourceEntry for the episodes and RelatedItem for the
 * related entries, so the element classes must match what was written. getPageUrl returns the
 * encoded page url as text.
 */
package com.uc.browser.media.myvideo.proto;

import com.uc.base.data.core.EncodedString;
import com.uc.base.data.core.Struct;
import com.uc.base.data.core.StructRecord;
import java.util.ArrayList;

/**
 * The answer to an episode request: the video, its episodes and related videos.
 */
public final class EpisodeResponse extends StructRecord {
    /**
     * The value registerStruct gives for this class, handed to StructRecord by the constructor.
     */
    protected static final int structId = registerStruct(71002003, EpisodeResponse.class);
    public int videoId;
    public EncodedString title;
    public EncodedString pageUrl;
    /**
     * The one long in this record, written at field 4 and read with getLong.
     */
    public long updateTime;
    public int followType;
    public int updateCount;
    public int currentEpisode;
    public int episodeTotal;
    public EncodedString coverUrl;
    public EncodedString source;
    public int status;
    public EncodedString description;
    public ArrayList episodes = new ArrayList();
    public ArrayList relatedItems = new ArrayList();

    public EpisodeResponse() {
        super(structId);
    }

    @Override
    protected boolean serializeTo(Struct struct) {
        struct.put(1, "", videoId);
        if (title != null) {
            struct.put(2, "", title);
        }
        if (pageUrl != null) {
            struct.put(3, "", pageUrl);
        }
        struct.put(4, "", updateTime);
        struct.put(5, "", followType);
        struct.put(6, "", updateCount);
        struct.put(7, "", currentEpisode);
        struct.put(8, "", episodeTotal);
        if (coverUrl != null) {
            struct.put(9, "", coverUrl);
        }
        if (source != null) {
            struct.put(10, "", source);
        }
        struct.put(11, "", status);
        if (description != null) {
            struct.put(12, "", description);
        }
        putList(struct, 13, episodes);
        putList(struct, 14, relatedItems);
        return true;
    }

    @Override
    protected void read(Struct struct) {
        videoId = struct.getInt(1);
        title = struct.getEncodedString(2);
        pageUrl = struct.getEncodedString(3);
        updateTime = struct.getLong(4);
        followType = struct.getInt(5);
        updateCount = struct.getInt(6);
        currentEpisode = struct.getInt(7);
        episodeTotal = struct.getInt(8);
        coverUrl = struct.getEncodedString(9);
        source = struct.getEncodedString(10);
        status = struct.getInt(11);
        description = struct.getEncodedString(12);
        // Replaces both lists instead of adding to them; each getList call gets a new element of
        // the class its list holds.
        episodes = getList(struct, 13, new SourceEntry());
        relatedItems = getList(struct, 14, new RelatedItem());
    }

    /**
     * Returns null when no page url was set or read, otherwise its text.
     */
    public String getPageUrl() {
        return pageUrl == null ? null : pageUrl.toString();
    }
}
