package com.uc.browser.media.myvideo.data;

import com.uc.base.data.core.Quake;
import com.uc.base.data.core.Struct;
import java.util.ArrayList;

/**
 * The urls played through the cloud-play service, newest last.
 */
public final class CloudPlayData extends Quake {
    protected static final int structId = registerStruct(71003006, CloudPlayData.class);
    public ArrayList urls = new ArrayList();

    @Override
    protected Struct createStruct() {
        return new Struct("", structId);
    }

    @Override
    protected Quake createQuake(int id) {
        return id == structId ? new CloudPlayData() : null;
    }

    @Override
    protected boolean serializeTo(Struct struct) {
        for (Object value : urls) {
            struct.addRepeated(1, "", (String) value);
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
        urls = new ArrayList();
        for (int i = 0; i < struct.getCount(1); i++) {
            urls.add(struct.getValueAt(1, i));
        }
        return true;
    }
}
