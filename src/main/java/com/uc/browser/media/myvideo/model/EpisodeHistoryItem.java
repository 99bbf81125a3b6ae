package com.uc.browser.media.myvideo.model;

import com.uc.base.data.core.Quake;
import com.uc.base.data.core.Struct;

/**
 * A played episode: the video id (tag 1) and the episode index (tag 2), stored like the
 * EpisodesPlayHistoryItem records of the same list.
 */
public final class EpisodeHistoryItem extends Quake {
    protected static final int structId = 30859583;
    public int videoId;
    public int episodeIndex;

    @Override
    protected Struct createStruct() {
        return new Struct("EpisodesPlayHistoryItem", structId);
    }

    @Override
    protected Quake createQuake(int id) {
        return id == structId ? new EpisodeHistoryItem() : null;
    }

    @Override
    protected boolean serializeTo(Struct struct) {
        struct.put(1, "videoId", videoId);
        struct.put(2, "episodeIndex", episodeIndex);
        return true;
    }

    @Override
    protected boolean parseFrom(Struct struct) {
        if (struct == null) {
            return true;
        }
        videoId = struct.getInt(1);
        episodeIndex = struct.getInt(2);
        return true;
    }
}
