/*
 * Holds one followed video's play position as a StructRecord. serializeTo writes each field under
 * a fixed number and read takes each back from the same number, so the two methods must keep one
 * numbering for stored records to come back intact. The text fields are EncodedString and are left
 * out when null, while the int and long fields are always written.
 */
package com.uc.browser.media.myvideo.model;

import com.uc.base.data.core.EncodedString;
import com.uc.base.data.core.Struct;
import com.uc.base.data.core.StructRecord;

/**
 * A followed video as the player keeps it: its id, page, and the next episode to play.
 */
public final class FavoriteItem extends StructRecord {
    /**
     * The value registerStruct gives for this class; the constructor passes it to StructRecord, so
     * every instance carries it.
     */
    protected static final int structId = registerStruct(71003009, FavoriteItem.class);
    public int videoId;
    public EncodedString title;
    public EncodedString pageUrl;
    public EncodedString nextEpisodeUrl;
    public int nextEpisodeIndex;
    public long updateTime;

    public FavoriteItem() {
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
        if (nextEpisodeUrl != null) {
            struct.put(4, "", nextEpisodeUrl);
        }
        struct.put(5, "", nextEpisodeIndex);
        struct.put(6, "", updateTime);
        return true;
    }

    @Override
    protected void read(Struct struct) {
        videoId = struct.getInt(1);
        title = struct.getEncodedString(2);
        pageUrl = struct.getEncodedString(3);
        nextEpisodeUrl = struct.getEncodedString(4);
        nextEpisodeIndex = struct.getInt(5);
        updateTime = struct.getLong(6);
    }

    public void setPageUrl(String pageUrl) {
        // A null page url stays null; any other text is wrapped with EncodedString.fromString
        // before it is stored.
        this.pageUrl = pageUrl == null ? null : EncodedString.fromString(pageUrl);
    }
}
