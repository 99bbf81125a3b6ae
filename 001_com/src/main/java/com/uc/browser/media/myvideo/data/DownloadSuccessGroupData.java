package com.uc.browser.media.myvideo.data;

import com.uc.base.data.core.Quake;
import com.uc.base.data.core.Struct;
import java.util.ArrayList;

/**
 * The downloaded groups and their episodes.
 */
public final class DownloadSuccessGroupData extends Quake {
    protected static final int structId = registerStruct(71003003, DownloadSuccessGroupData.class);
    public ArrayList items = new ArrayList();
    public ArrayList episodes = new ArrayList();

    @Override
    protected Struct createStruct() {
        return new Struct("", structId);
    }

    @Override
    protected Quake createQuake(int id) {
        return id == structId ? new DownloadSuccessGroupData() : null;
    }

    @Override
    protected boolean serializeTo(Struct struct) {
        for (Object value : items) {
            struct.addValue(1, "", (Quake) value);
        }
        for (Object value : episodes) {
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
        items = new ArrayList();
        for (int i = 0; i < struct.getCount(1); i++) {
            Quake value = struct.getStructAt(1, i, new DownloadTaskInfo());
            if (value != null) {
                items.add(value);
            }
        }
        episodes = new ArrayList();
        for (int i = 0; i < struct.getCount(2); i++) {
            Quake value = struct.getStructAt(2, i, new DownloadEpisodeInfo());
            if (value != null) {
                episodes.add(value);
            }
        }
        return true;
    }
}
