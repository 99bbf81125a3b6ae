/*
 * Stores the played videos as one list under field 1; read clears and refills the same final list,
 * so records, which points to it, and any other holder of it see the loaded records.
 */
package com.uc.browser.media.myvideo.data;

import com.uc.base.data.core.Struct;
import com.uc.base.data.core.StructRecord;
import java.util.ArrayList;

/**
 * The played videos, oldest first.
 */
public final class VideoHistoryData extends StructRecord {
    protected static final int structId = registerStruct(71003004, VideoHistoryData.class);
    public final ArrayList items = new ArrayList();
    /** The same list as items. */
    public final ArrayList records = items;

    public VideoHistoryData() {
        super(structId);
    }

    @Override
    protected boolean serializeTo(Struct struct) {
        putList(struct, 1, items);
        return true;
    }

    @Override
    protected void read(Struct struct) {
        items.clear();
        items.addAll(getList(struct, 1, new com.uc.browser.media.myvideo.model.PlayRecord()));
    }
}
