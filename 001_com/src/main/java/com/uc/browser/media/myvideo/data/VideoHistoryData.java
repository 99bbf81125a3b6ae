package com.uc.browser.media.myvideo.data;

import com.uc.base.data.core.Quake;
import com.uc.base.data.core.Struct;
import java.util.ArrayList;

/**
 * The played videos, oldest first.
 */
public final class VideoHistoryData extends Quake {
    protected static final int structId = registerStruct(71003004, VideoHistoryData.class);
    public final ArrayList items = new ArrayList();
    /** The same list as items. */
    public final ArrayList records = items;

    @Override
    protected Struct createStruct() {
        return new Struct("", structId);
    }

    @Override
    protected Quake createQuake(int id) {
        return id == structId ? new VideoHistoryData() : null;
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
        items.clear();
        for (int i = 0; i < struct.getCount(1); i++) {
            Quake value = struct.getStructAt(1, i, new com.uc.browser.media.myvideo.model.PlayRecord());
            if (value != null) {
                items.add(value);
            }
        }
        return true;
    }
}
