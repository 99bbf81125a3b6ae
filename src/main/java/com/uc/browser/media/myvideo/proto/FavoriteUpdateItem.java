/*
 * Pairs a favourite id with a version as a two-field StructRecord, id at 1 and version at 2. It is
 * the element type of the item lists in FavoriteUpdateRequestBody and FavoriteUpdateResponse.
 */
package com.uc.browser.media.myvideo.proto;

import com.uc.base.data.core.Struct;
import com.uc.base.data.core.StructRecord;

/**
 * A favourite and the version the client has of it.
 */
public final class FavoriteUpdateItem extends StructRecord {
    protected static final int structId = registerStruct(71002012, FavoriteUpdateItem.class);
    public int id;
    public int version;

    public FavoriteUpdateItem() {
        super(structId);
    }

    @Override
    protected boolean serializeTo(Struct struct) {
        struct.put(1, "", id);
        struct.put(2, "", version);
        return true;
    }

    @Override
    protected void read(Struct struct) {
        id = struct.getInt(1);
        version = struct.getInt(2);
    }
}
