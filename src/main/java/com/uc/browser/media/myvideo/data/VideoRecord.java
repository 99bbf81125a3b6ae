/*
 * Describes one video's play record: paths and URLs, episode data, size, times, progress and
 * remark. These map to struct fields 1 to 19, and the numbers must match between parseFrom and
 * serializeTo. Unlike the final record types, this class can be subclassed, and its struct id is
 * computed once by generateId.
 */
package com.uc.browser.media.myvideo.data;

import com.uc.base.data.core.Quake;
import com.uc.base.data.core.Struct;

public class VideoRecord extends Quake
{
    /**
     * Static and computed once when the class loads, unlike the per-instance constant ids of the
     * other records.
     */
    protected static final int structId = generateId(-1479030088, VideoRecord.class);
    private static VideoRecord defaultInstance = new VideoRecord();
    public String actors;
    public String coverUrl;
    public String director;
    public int episodeCount;
    public int episodeIndex;
    public boolean finished;
    public int height;
    public String localPath;
    public long lastPlayTime;
    public String pageUrl;
    public String playUrl;
    public int playProgress;
    public int sequence;
    public String remark;
    public int totalEpisodes;
    public int type;
    public long updateTime;
    public int width;
    public String title;

    @Override
    protected Struct createStruct()
    {
        return new Struct("", structId);
    }

    @Override
    protected Quake createQuake(int i)
    {
        // Always builds a plain VideoRecord, even when the call is made on a subclass instance.
        switch (typeOf(i))
        {
            case 1:                
            	if (structId == i)
					return new VideoRecord();                
            }
        return null;
    }

    @Override
    protected boolean parseFrom(Struct struct)
    {
        if (struct == null)
            return true;
        // A larger incoming id starts a search along next for structId; if it is never found,
        // false is returned and every field keeps its old value.
        if (struct.id > structId)
        {
            do
            {
                struct = struct.next;
                if (struct == null)
                    return false;
            } while (struct.id != structId);
        }
        // Field numbers here mirror serializeTo, for example updateTime is long field 10 and
        // finished is boolean field 13 on both sides.
        type = struct.getInt(1);
        sequence = struct.getInt(2);
        localPath = struct.getString(3);
        title = struct.getString(4);
        width = struct.getInt(5);
        height = struct.getInt(6);
        episodeCount = struct.getInt(7);
        coverUrl = struct.getString(8);
        pageUrl = struct.getString(9);
        updateTime = struct.getLong(10);
        director = struct.getString(11);
        actors = struct.getString(12);
        finished = struct.getBoolean(13);
        episodeIndex = struct.getInt(14);
        totalEpisodes = struct.getInt(15);
        playUrl = struct.getString(16);
        lastPlayTime = struct.getLong(17);
        playProgress = struct.getInt(18);
        remark = struct.getString(19);
        return true;
    }

    @Override
    protected boolean serializeTo(Struct struct)
    {
        struct.put(1, "", type);
        struct.put(2, "", sequence);
        // Each of the eight String fields is written only when non-null; every numeric field and
        // the boolean are always written.
        if (localPath != null)
            struct.put(3, "", localPath);
        if (title != null)
            struct.put(4, "", title);
        struct.put(5, "", width);
        struct.put(6, "", height);
        struct.put(7, "", episodeCount);
        if (coverUrl != null)
            struct.put(8, "", coverUrl);
        if (pageUrl != null)
            struct.put(9, "", pageUrl);
        struct.put(10, "", updateTime);
        if (director != null)
            struct.put(11, "", director);
        if (actors != null)
            struct.put(12, "", actors);
        struct.put(13, "", finished);
        struct.put(14, "", episodeIndex);
        struct.put(15, "", totalEpisodes);
        if (playUrl != null)
            struct.put(16, "", playUrl);
        struct.put(17, "", lastPlayTime);
        struct.put(18, "", playProgress);
        if (remark != null)
            struct.put(19, "", remark);
        return true;
    }

    /**
     * Overrides the Quake version with 2.
     */
    @Override
    public byte version()
    {
        return 2;
    }
}
