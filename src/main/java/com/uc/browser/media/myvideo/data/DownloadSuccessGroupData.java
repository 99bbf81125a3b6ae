/*
 * Stores the downloaded groups (field 1) and their episodes (field 2) as two lists in one record;
 * read rebuilds them with DownloadTaskInfo and DownloadEpisodeInfo as the element types.
 */
package com.uc.browser.media.myvideo.data;

import com.uc.base.data.core.Struct;
import com.uc.base.data.core.StructRecord;
import java.util.ArrayList;

/**
 * The downloaded groups and their episodes.
 */
public final class DownloadSuccessGroupData extends StructRecord {
    protected static final int structId = registerStruct(71003003, DownloadSuccessGroupData.class);
    public ArrayList items = new ArrayList();
    public ArrayList episodes = new ArrayList();

    public DownloadSuccessGroupData() {
        super(structId);
    }

    @Override
    protected boolean serializeTo(Struct struct) {
        putList(struct, 1, items);
        putList(struct, 2, episodes);
        return true;
    }

    @Override
    protected void read(Struct struct) {
        // Replaces both lists rather than filling them, so a reference to items or episodes taken
        // before a read keeps the old contents.
        items = getList(struct, 1, new DownloadTaskInfo());
        episodes = getList(struct, 2, new DownloadEpisodeInfo());
    }
}
