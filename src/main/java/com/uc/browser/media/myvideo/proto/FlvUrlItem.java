/*
 * Holds one playable url as a single-field StructRecord at number 1, left out on write when null;
 * FlvGroup rebuilds its url list from these records.
 */
package com.uc.browser.media.myvideo.proto;

import com.uc.base.data.core.EncodedString;
import com.uc.base.data.core.Struct;
import com.uc.base.data.core.StructRecord;

/**
 * One playable url of an flv group.
 */
public final class FlvUrlItem extends StructRecord {
    /**
     * The value registerStruct gives for this class, handed to StructRecord by the constructor.
     */
    protected static final int structId = registerStruct(71002005, FlvUrlItem.class);
    public EncodedString url;

    public FlvUrlItem() {
        super(structId);
    }

    @Override
    protected boolean serializeTo(Struct struct) {
        if (url != null) {
            struct.put(1, "", url);
        }
        return true;
    }

    @Override
    protected void read(Struct struct) {
        url = struct.getEncodedString(1);
    }
}
