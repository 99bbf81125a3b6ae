package com.uc.browser.media.myvideo.proto;

import com.uc.base.data.core.EncodedString;
import com.uc.base.data.core.Quake;
import com.uc.base.data.core.Struct;

/**
 * One playable url of a source response.
 */
public final class SourceItem extends Quake {
    protected static final int structId = registerStruct(71002015, SourceItem.class);
    public EncodedString url;

    @Override
    protected Struct createStruct() {
        return new Struct("", structId);
    }

    @Override
    protected Quake createQuake(int id) {
        return id == structId ? new SourceItem() : null;
    }

    @Override
    protected boolean serializeTo(Struct struct) {
        if (url != null) {
            struct.put(1, "", url);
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
        url = struct.getEncodedString(1);
        return true;
    }

    public String getUrl() {
        return url == null ? null : url.toString();
    }
}
