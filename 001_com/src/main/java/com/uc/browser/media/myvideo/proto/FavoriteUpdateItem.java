package com.uc.browser.media.myvideo.proto;

import com.uc.base.data.core.Quake;
import com.uc.base.data.core.Struct;

/**
 * A favourite and the version the client has of it.
 */
public final class FavoriteUpdateItem extends Quake {
    protected static final int structId = registerStruct(71002012, FavoriteUpdateItem.class);
    public int id;
    public int version;

    @Override
    protected Struct createStruct() {
        return new Struct("", structId);
    }

    @Override
    protected Quake createQuake(int id) {
        return id == structId ? new FavoriteUpdateItem() : null;
    }

    @Override
    protected boolean serializeTo(Struct struct) {
        struct.put(1, "", id);
        struct.put(2, "", version);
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
        id = struct.getInt(1);
        version = struct.getInt(2);
        return true;
    }
}
