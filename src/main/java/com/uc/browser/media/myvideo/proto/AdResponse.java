/*
 * Wraps an ad response as a StructRecord: the code goes to field 1 and the items list to field 2
 * through putList. read replaces items with a list of AdItemData records that getList builds from
 * field 2.
 */
package com.uc.browser.media.myvideo.proto;

import com.uc.base.data.core.Struct;
import com.uc.base.data.core.StructRecord;
import java.util.ArrayList;

/**
 * The answer to an ad request; code 0 is success.
 */
public final class AdResponse extends StructRecord {
    protected static final int structId = registerStruct(71002020, AdResponse.class);
    public int code;
    public ArrayList items = new ArrayList();

    public AdResponse() {
        super(structId);
    }

    @Override
    protected boolean serializeTo(Struct struct) {
        struct.put(1, "", code);
        putList(struct, 2, items);
        return true;
    }

    @Override
    protected void read(Struct struct) {
        code = struct.getInt(1);
        items = getList(struct, 2, new AdItemData());
    }
}
