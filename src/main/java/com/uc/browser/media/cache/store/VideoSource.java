/*
 * Persistent record of one cached video URL and the time it was last used, stored as Struct fields
 * 1 and 2. equals compares only the URL, which makes list contains and remove in PageVideoInfo and
 * PageVideoStore match by URL.
 */
package com.uc.browser.media.cache.store;

import com.uc.base.data.core.Struct;
import com.uc.base.data.core.Quake;
import com.uc.base.util.text.StringUtil;

public class VideoSource extends Quake {
    /**
     * Registration id, used by createStruct, by parseFrom to find the matching struct and by
     * createQuake.
     */
    protected static final int structId = registerStruct(-2095076289, VideoSource.class);
    /**
     * Shared prototype that PageVideoInfo passes to getStructAt when parsing its video list.
     */
    private static VideoSource defaultInstance = new VideoSource();
    public long lastUsed;
    public String url;

    @Override
    public byte version() {
        return (byte) 2;
    }

    public static VideoSource getInstance() {
        return defaultInstance;
    }

    @Override
    protected Struct createStruct() {
        return new Struct("", structId);
    }

    /**
     * A null URL is left out, while lastUsed is always written.
     */
    @Override
    protected boolean serializeTo(Struct struct) {
        if (this.url != null) {
            struct.setValue(1, "", this.url);
        }
        struct.setValue(2, "", this.lastUsed);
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
        this.url = struct.getString(1);
        this.lastUsed = struct.getLong(2);
        return true;
    }

    @Override
    protected Quake createQuake(int i) {
        switch (getStructKind(i)) {
            case 1:
                if (i == structId) {
                    return new VideoSource();
                }
                break;
        }
        return null;
    }

    /**
     * Two sources with null URLs count as equal if StringUtil.areEqual treats two nulls as equal;
     * lastUsed never affects equality.
     */
    @Override
    public boolean equals(Object obj) {
        return obj == null || !(obj instanceof VideoSource) ? false : StringUtil.areEqual(this.url, ((VideoSource) obj).url);
    }
}
