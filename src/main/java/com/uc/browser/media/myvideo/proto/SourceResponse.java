/*
 * Maps a source response to and from a Struct: the status int in field 1 and the list of
 * SourceItem records in field 2.
 */
package com.uc.browser.media.myvideo.proto;

import com.uc.base.data.core.Struct;
import com.uc.base.data.core.StructRecord;
import java.util.ArrayList;

/**
 * The answer to a source request; status 1 is success.
 */
public final class SourceResponse extends StructRecord {
    protected static final int structId = registerStruct(71002016, SourceResponse.class);
    public int status;
    public ArrayList items = new ArrayList();

    public SourceResponse() {
        super(structId);
    }

    @Override
    protected boolean serializeTo(Struct struct) {
        struct.put(1, "", status);
        putList(struct, 2, items);
        return true;
    }

    @Override
    protected void read(Struct struct) {
        status = struct.getInt(1);
        // read replaces the list with a new one rather than filling the old one. The SourceItem
        // passed in tells getList what kind of record each element is read into.
        items = getList(struct, 2, new SourceItem());
    }
}
