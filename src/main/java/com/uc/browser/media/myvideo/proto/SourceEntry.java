/*
 * Maps one episode entry to and from a Struct: url and title under fields 1 and 2, then index and
 * newFlag under 3 and 4. read takes each field back from the number serializeTo used.
 */
package com.uc.browser.media.myvideo.proto;

import com.uc.base.data.core.EncodedString;
import com.uc.base.data.core.Struct;
import com.uc.base.data.core.StructRecord;

/**
 * One episode of an episode response: its url, title, index and whether it is new.
 */
public final class SourceEntry extends StructRecord {
    protected static final int structId = registerStruct(71002001, SourceEntry.class);
    public EncodedString url;
    public EncodedString title;
    public int index;
    public int newFlag;

    public SourceEntry() {
        super(structId);
    }

    @Override
    protected boolean serializeTo(Struct struct) {
        // Only null strings are left out. index and newFlag are always written, so they go out as
        // 0 when unset.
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
    protected void read(Struct struct) {
        url = struct.getEncodedString(1);
        title = struct.getEncodedString(2);
        index = struct.getInt(3);
        newFlag = struct.getInt(4);
    }
}
