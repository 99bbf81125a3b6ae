package com.uc.browser.media.myvideo.proto;

import com.uc.base.data.core.EncodedString;
import com.uc.base.data.core.Quake;
import com.uc.base.data.core.Struct;
import java.util.ArrayList;

/**
 * The answer to an flv (video url) request.
 */
public final class FlvResponse extends Quake {
    protected static final int structId = registerStruct(71002008, FlvResponse.class);
    public int code;
    public EncodedString name;
    public ArrayList reparseList = new ArrayList();
    public ArrayList resolutions = new ArrayList();
    public ArrayList languages = new ArrayList();
    public ArrayList groups = new ArrayList();

    @Override
    protected Struct createStruct() {
        return new Struct("", structId);
    }

    @Override
    protected Quake createQuake(int id) {
        return id == structId ? new FlvResponse() : null;
    }

    @Override
    protected boolean serializeTo(Struct struct) {
        struct.put(1, "", code);
        if (name != null) {
            struct.put(2, "", name);
        }
        for (Object value : reparseList) {
            struct.addRepeated(3, "", String.valueOf(value));
        }
        for (Object value : resolutions) {
            struct.addRepeated(4, "", String.valueOf(value));
        }
        for (Object value : languages) {
            struct.addRepeated(5, "", String.valueOf(value));
        }
        for (Object value : groups) {
            struct.addValue(6, "", (Quake) value);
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
        code = struct.getInt(1);
        name = struct.getEncodedString(2);
        reparseList = new ArrayList();
        for (int i = 0; i < struct.getCount(3); i++) {
            reparseList.add(EncodedString.fromString(struct.getValueAt(3, i)));
        }
        resolutions = new ArrayList();
        for (int i = 0; i < struct.getCount(4); i++) {
            resolutions.add(EncodedString.fromString(struct.getValueAt(4, i)));
        }
        languages = new ArrayList();
        for (int i = 0; i < struct.getCount(5); i++) {
            languages.add(EncodedString.fromString(struct.getValueAt(5, i)));
        }
        groups = new ArrayList();
        for (int i = 0; i < struct.getCount(6); i++) {
            Quake value = struct.getStructAt(6, i, new FlvGroup());
            if (value != null) {
                groups.add(value);
            }
        }
        return true;
    }
}
