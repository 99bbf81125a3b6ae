/*
 * Wraps the changed favourites as one list at field 1. serializeTo writes it with putList, and
 * read replaces it with the FavoriteUpdateItem records that getList builds from that field.
 */
package com.uc.browser.media.myvideo.proto;

import com.uc.base.data.core.Struct;
import com.uc.base.data.core.StructRecord;
import java.util.ArrayList;

/**
 * The favourites that changed.
 */
public final class FavoriteUpdateResponse extends StructRecord {
    protected static final int structId = registerStruct(71002014, FavoriteUpdateResponse.class);
    public ArrayList items = new ArrayList();

    public FavoriteUpdateResponse() {
        super(structId);
    }

    @Override
    protected boolean serializeTo(Struct struct) {
        putList(struct, 1, items);
        return true;
    }

    @Override
    protected void read(Struct struct) {
        items = getList(struct, 1, new FavoriteUpdateItem());
    }
}
