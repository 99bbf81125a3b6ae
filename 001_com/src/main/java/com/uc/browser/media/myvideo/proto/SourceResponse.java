package com.uc.browser.media.myvideo.proto;

import com.uc.base.data.core.Quake;
import com.uc.base.data.core.Struct;
import java.util.ArrayList;

/**
 * The answer to a source request; status 1 is success.
 */
public final class SourceResponse extends Quake {
    protected static final int structId = registerStruct(71002016, SourceResponse.class);
    public int status;
    public ArrayList items = new ArrayList();

    @Override
    protected Struct createStruct() {
        return new Struct("", structId);
    }

    @Override
    protected Quake createQuake(int id) {
        return id == structId ? new SourceResponse() : null;
    }

    @Override
    protected boolean serializeTo(Struct struct) {
        struct.put(1, "", status);
        for (Object value : items) {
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
        status = struct.getInt(1);
        items = new ArrayList();
        for (int i = 0; i < struct.getCount(2); i++) {
            Quake value = struct.getStructAt(2, i, new SourceItem());
            if (value != null) {
                items.add(value);
            }
        }
        return true;
    }
}
