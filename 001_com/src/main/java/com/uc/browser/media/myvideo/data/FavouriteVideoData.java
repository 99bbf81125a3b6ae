package com.uc.browser.media.myvideo.data;

import com.uc.base.data.core.Quake;
import com.uc.base.data.core.Struct;
import java.util.ArrayList;

/**
 * The followed videos.
 */
public final class FavouriteVideoData extends Quake {
    protected static final int structId = registerStruct(71003005, FavouriteVideoData.class);
    public ArrayList items = new ArrayList();

    @Override
    protected Struct createStruct() {
        return new Struct("", structId);
    }

    @Override
    protected Quake createQuake(int id) {
        return id == structId ? new FavouriteVideoData() : null;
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
            Quake value = struct.getStructAt(1, i, new com.uc.browser.media.myvideo.model.FavoriteVideo());
            if (value != null) {
                items.add(value);
            }
        }
        return true;
    }
}
