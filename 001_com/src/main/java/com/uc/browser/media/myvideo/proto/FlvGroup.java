package com.uc.browser.media.myvideo.proto;

import com.uc.base.data.core.Quake;
import com.uc.base.data.core.Struct;
import java.util.ArrayList;

/**
 * A group of playable urls with the headers they need.
 */
public final class FlvGroup extends Quake {
    protected static final int structId = registerStruct(71002007, FlvGroup.class);
    public ArrayList urls = new ArrayList();
    public ArrayList headers = new ArrayList();

    @Override
    protected Struct createStruct() {
        return new Struct("", structId);
    }

    @Override
    protected Quake createQuake(int id) {
        return id == structId ? new FlvGroup() : null;
    }

    @Override
    protected boolean serializeTo(Struct struct) {
        for (Object value : urls) {
            struct.addValue(1, "", (Quake) value);
        }
        for (Object value : headers) {
            struct.addValue(2, "", (Quake) value);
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
        urls = new ArrayList();
        for (int i = 0; i < struct.getCount(1); i++) {
            Quake value = struct.getStructAt(1, i, new FlvUrlItem());
            if (value != null) {
                urls.add(value);
            }
        }
        headers = new ArrayList();
        for (int i = 0; i < struct.getCount(2); i++) {
            Quake value = struct.getStructAt(2, i, new FlvHeaderItem());
            if (value != null) {
                headers.add(value);
            }
        }
        return true;
    }
}
