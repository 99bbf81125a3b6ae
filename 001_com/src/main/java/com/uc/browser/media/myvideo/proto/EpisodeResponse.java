package com.uc.browser.media.myvideo.proto;

import com.uc.base.data.core.EncodedString;
import com.uc.base.data.core.Quake;
import com.uc.base.data.core.Struct;
import java.util.ArrayList;

/**
 * The answer to an episode request: the video, its episodes and related videos.
 */
public final class EpisodeResponse extends Quake {
    protected static final int structId = registerStruct(71002003, EpisodeResponse.class);
    public int videoId;
    public EncodedString title;
    public EncodedString pageUrl;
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

    @Override
    protected Struct createStruct() {
        return new Struct("", structId);
    }

    @Override
    protected Quake createQuake(int id) {
        return id == structId ? new EpisodeResponse() : null;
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
        for (Object value : episodes) {
            struct.addValue(13, "", (Quake) value);
        }
        for (Object value : relatedItems) {
            struct.addValue(14, "", (Quake) value);
        }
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
        episodes = new ArrayList();
        for (int i = 0; i < struct.getCount(13); i++) {
            Quake value = struct.getStructAt(13, i, new SourceEntry());
            if (value != null) {
                episodes.add(value);
            }
        }
        relatedItems = new ArrayList();
        for (int i = 0; i < struct.getCount(14); i++) {
            Quake value = struct.getStructAt(14, i, new RelatedItem());
            if (value != null) {
                relatedItems.add(value);
            }
        }
        return true;
    }

    public String getPageUrl() {
        return pageUrl == null ? null : pageUrl.toString();
    }
}
