/*
 * Holds one episode-history pair, a video id and an episode index, stored as int fields 1 and 2.
 * parseFrom uses the same struct-id search as the list types. Field numbers must stay matched
 * between parseFrom and serializeTo.
 */
package com.uc.browser.media.myvideo.data;

import com.uc.base.data.core.Quake;
import com.uc.base.data.core.Struct;

public final class EpisodesPlayHistoryItem extends Quake
{
    public int episodeIndex;
    protected final int structId = 30859583;
    public int videoId;

    @Override
    protected final Struct createStruct()
    {
        return new Struct("EpisodesPlayHistoryItem", structId);
    }

    @Override
    protected final Quake createQuake(int i)
    {
        switch (typeOf(i))
        {
        // A type-1 id that differs from structId falls through to default and gets null.
        case 1:
        	if (structId == i)
				return new EpisodesPlayHistoryItem();            
        default:
            return null;
        }
    }

    @Override
    protected final boolean parseFrom(Struct struct)
    {
        if (struct == null)
            return true;
        // If no entry with structId follows on the next chain, false is returned and videoId and
        // episodeIndex keep their old values.
        if (struct.id > structId)
        {
            do
            {
                struct = struct.next;
                if (struct == null)
                    return false;
            } while (struct.id != structId);
        }
        videoId = struct.getInt(1);
        episodeIndex = struct.getInt(2);
        return true;
    }

    @Override
    protected final boolean serializeTo(Struct struct)
    {
        struct.put(1, "videoId", videoId);
        struct.put(2, "episodeIndex", episodeIndex);
        return true;
    }
}
