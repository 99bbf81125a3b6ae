package com.uc.browser.media.myvideo.proto;

import com.uc.base.data.core.EncodedString;
import com.uc.base.data.core.Quake;
import com.uc.base.data.core.Struct;

/**
 * One http header to send with the urls of an flv group.
 */
public final class FlvHeaderItem extends Quake {
    protected static final int structId = registerStruct(71002006, FlvHeaderItem.class);
    public EncodedString name;
    public EncodedString value;

    @Override
    protected Struct createStruct() {
        return new Struct("", structId);
    }

    @Override
    protected Quake createQuake(int id) {
        return id == structId ? new FlvHeaderItem() : null;
    }

    @Override
    protected boolean serializeTo(Struct struct) {
        if (name != null) {
            struct.put(1, "", name);
        }
        if (value != null) {
            struct.put(2, "", value);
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
        name = struct.getEncodedString(1);
        value = struct.getEncodedString(2);
        return true;
    }

    public String getName() {
        return name == null ? null : name.toString();
    }

    public String getValue() {
        return value == null ? null : value.toString();
    }
}
