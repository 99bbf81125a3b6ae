/*
 * Groups playable urls with the headers they need as two lists in a StructRecord: urls at field 1
 * as FlvUrlItem records and headers at field 2 as FlvHeaderItem records. read replaces both lists
 * with what getList builds from those numbers.
 */
package com.uc.browser.media.myvideo.proto;

import com.uc.base.data.core.Struct;
import com.uc.base.data.core.StructRecord;
import java.util.ArrayList;

/**
 * A group of playable urls with the headers they need.
 */
public final class FlvGroup extends StructRecord {
    protected static final int structId = registerStruct(71002007, FlvGroup.class);
    public ArrayList urls = new ArrayList();
    public ArrayList headers = new ArrayList();

    public FlvGroup() {
        super(structId);
    }

    @Override
    protected boolean serializeTo(Struct struct) {
        putList(struct, 1, urls);
        putList(struct, 2, headers);
        return true;
    }

    @Override
    protected void read(Struct struct) {
        urls = getList(struct, 1, new FlvUrlItem());
        headers = getList(struct, 2, new FlvHeaderItem());
    }
}
