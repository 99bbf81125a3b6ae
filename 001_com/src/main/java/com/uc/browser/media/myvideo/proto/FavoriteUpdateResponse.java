package com.uc.browser.media.myvideo.proto;

import com.uc.base.data.core.Quake;
import com.uc.base.data.core.Struct;
import java.util.ArrayList;

/**
 * The favourites that changed.
 */
public final class FavoriteUpdateResponse extends Quake {
    protected static final int structId = registerStruct(71002014, FavoriteUpdateResponse.class);
    public ArrayList items = new ArrayList();

    @Override
    protected Struct createStruct() {
        return new Struct("", structId);
    }

    @Override
    protected Quake createQuake(int id) {
        return id == structId ? new FavoriteUpdateResponse() : null;
    }

    @Override
    protected boolean serializeTo(Struct struct) {
        for (Object value : items) {
            struct.addValue(1, "", (Quake) value);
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
        items = new ArrayList();
        for (int i = 0; i < struct.getCount(1); i++) {
            Quake value = struct.getStructAt(1, i, new FavoriteUpdateItem());
            if (value != null) {
                items.add(value);
            }
        }
        return true;
    }
}
