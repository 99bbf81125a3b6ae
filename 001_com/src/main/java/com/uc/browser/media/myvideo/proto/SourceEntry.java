package com.uc.browser.media.myvideo.proto;

import com.uc.base.data.core.EncodedString;
import com.uc.base.data.core.Quake;
import com.uc.base.data.core.Struct;

/**
 * One episode of an episode response: its url, title, index and whether it is new.
 */
public final class SourceEntry extends Quake {
    protected static final int structId = registerStruct(71002001, SourceEntry.class);
    public EncodedString url;
    public EncodedString title;
    public int index;
    public int newFlag;

    @Override
    protected Struct createStruct() {
        return new Struct("", structId);
    }

    @Override
    protected Quake createQuake(int id) {
        return id == structId ? new SourceEntry() : null;
    }

    @Override
    protected boolean serializeTo(Struct struct) {
        if (url != null) {
            struct.put(1, "", url);
        }
        if (title != null) {
            struct.put(2, "", title);
        }
        struct.put(3, "", index);
        struct.put(4, "", newFlag);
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
        url = struct.getEncodedString(1);
        title = struct.getEncodedString(2);
        index = struct.getInt(3);
        newFlag = struct.getInt(4);
        return true;
    }
}
