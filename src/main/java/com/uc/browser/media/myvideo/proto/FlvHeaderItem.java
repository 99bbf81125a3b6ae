/*
 * Stores one name and value pair as a StructRecord, name at 1 and value at 2, each left out when
 * null. getName and getValue return the text or null, so callers can check for an unset part
 * before they use the header.
 */
package com.uc.browser.media.myvideo.proto;

import com.uc.base.data.core.EncodedString;
import com.uc.base.data.core.Struct;
import com.uc.base.data.core.StructRecord;

/**
 * One http header to send with the urls of an flv group.
 */
public final class FlvHeaderItem extends StructRecord {
    /**
     * The value registerStruct gives for this class, handed to StructRecord by the constructor.
     */
    protected static final int structId = registerStruct(71002006, FlvHeaderItem.class);
    public EncodedString name;
    public EncodedString value;

    public FlvHeaderItem() {
        super(structId);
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
    protected void read(Struct struct) {
        name = struct.getEncodedString(1);
        value = struct.getEncodedString(2);
    }

    public String getName() {
        return name == null ? null : name.toString();
    }

    public String getValue() {
        return value == null ? null : value.toString();
    }
}
