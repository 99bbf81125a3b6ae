/*
 * Carries a video url answer as a StructRecord: code and name at 1 and 2, three text lists as
 * repeated fields 3, 4 and 5, and the FlvGroup list at 6. Each text list is written element by
 * element with String.valueOf and read back into a new list as EncodedString values. The groups go
 * through putList and getList.
 */
package com.uc.browser.media.myvideo.proto;

import com.uc.base.data.core.EncodedString;
import com.uc.base.data.core.Struct;
import com.uc.base.data.core.StructRecord;
import java.util.ArrayList;

/**
 * The answer to an flv (video url) request.
 */
public final class FlvResponse extends StructRecord {
    /**
     * The value registerStruct gives for this class, handed to StructRecord by the constructor.
     */
    protected static final int structId = registerStruct(71002008, FlvResponse.class);
    public int code;
    public EncodedString name;
    public ArrayList reparseList = new ArrayList();
    public ArrayList resolutions = new ArrayList();
    public ArrayList languages = new ArrayList();
    public ArrayList groups = new ArrayList();

    public FlvResponse() {
        super(structId);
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
        putList(struct, 6, groups);
        return true;
    }

    @Override
    protected void read(Struct struct) {
        code = struct.getInt(1);
        name = struct.getEncodedString(2);
        reparseList = new ArrayList();
        // The index runs from 0 to getCount(3) minus 1, so with a count of 2 it reads values 0 and
        // 1; the same holds for fields 4 and 5 below.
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
        groups = getList(struct, 6, new FlvGroup());
    }
}
