/*
 * Persistent record of one page's video: the page URL, a tag, the length, the last access time and
 * a list of VideoSource entries. serializeTo writes these as Struct fields 1 to 5, with field 5
 * repeated once per source, and parseFrom reads them back. createQuake builds fresh instances when
 * the framework meets this type's struct id.
 */
package com.uc.browser.media.cache.store;

import com.uc.base.data.core.Struct;
import com.uc.base.data.core.Quake;

import java.util.ArrayList;
import java.util.Iterator;

public class PageVideoInfo extends Quake {
    /**
     * Registration id, used by createStruct, by parseFrom to find the matching struct and by
     * createQuake.
     */
    protected static final int structId = registerStruct(-524752173, PageVideoInfo.class);
    /**
     * Shared prototype that PageVideoMapBase passes to getStructAt when parsing values.
     */
    private static PageVideoInfo defaultInstance = new PageVideoInfo();
    public String etag;
    public long lastAccess;
    public long length;
    public String pageUrl;
    public ArrayList videos = new ArrayList();

    @Override
    public byte version() {
        return (byte) 2;
    }

    public static PageVideoInfo getInstance() {
        return defaultInstance;
    }

    @Override
    protected Struct createStruct() {
        return new Struct("", structId);
    }

    /**
     * Null strings are left out rather than written as empty, while both numbers are always
     * written.
     */
    @Override
    protected boolean serializeTo(Struct struct) {
        if (this.pageUrl != null) {
            struct.setValue(1, "", this.pageUrl);
        }
        if (this.etag != null) {
            struct.setValue(2, "", this.etag);
        }
        struct.setValue(3, "", this.length);
        struct.setValue(4, "", this.lastAccess);
        if (this.videos != null) {
            Iterator it = this.videos.iterator();
            while (it.hasNext()) {
                struct.addValue(5, "", (VideoSource) it.next());
            }
        }
        return true;
    }

    /**
     * A null struct succeeds with the fields untouched. If the struct's typeId exceeds structId,
     * the next chain is walked to the matching struct, and the parse fails if the chain ends
     * first.
     */
    @Override
    protected boolean parseFrom(Struct struct) {
        if (struct == null) {
            return true;
        }
        if (struct.typeId > structId) {
            do {
                struct = struct.next;
                if (struct == null) {
                    return false;
                }
            } while (struct.typeId != structId);
        }
        this.pageUrl = struct.getString(1);
        this.etag = struct.getString(2);
        this.length = struct.getLong(3);
        this.lastAccess = struct.getLong(4);
        int count = struct.getCount(5);
        // Replaces the video list instead of appending to it, so parsing into a reused object
        // drops old entries.
        this.videos = new ArrayList(count);
        for (int i = 0; i < count; i++) {
            this.videos.add((VideoSource) struct.getStructAt(5, i, VideoSource.getInstance()));
        }
        return true;
    }

    @Override
    protected Quake createQuake(int i) {
        switch (getStructKind(i)) {
            case 1:
                if (i == structId) {
                    return new PageVideoInfo();
                }
                break;
        }
        return null;
    }
}
