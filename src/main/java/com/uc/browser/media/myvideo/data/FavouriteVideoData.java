/*
 * Stores the followed videos as one list under field 1; read replaces items with a new list of
 * FavoriteVideo records, so a list held from before keeps its old contents.
 */
package com.uc.browser.media.myvideo.data;

import com.uc.base.data.core.Struct;
import com.uc.base.data.core.StructRecord;
import java.util.ArrayList;

/**
 * The followed videos.
 */
public final class FavouriteVideoData extends StructRecord {
    protected static final int structId = registerStruct(71003005, FavouriteVideoData.class);
    public ArrayList items = new ArrayList();

    public FavouriteVideoData() {
        super(structId);
    }

    @Override
    protected boolean serializeTo(Struct struct) {
        putList(struct, 1, items);
        return true;
    }

    @Override
    protected void read(Struct struct) {
        items = getList(struct, 1, new com.uc.browser.media.myvideo.model.FavoriteVideo());
    }
}
