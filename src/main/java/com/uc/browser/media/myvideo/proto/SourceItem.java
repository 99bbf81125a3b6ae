/*
 * Maps one playable url to and from field 1 of a Struct.
 */
package com.uc.browser.media.myvideo.proto;

import com.uc.base.data.core.EncodedString;
import com.uc.base.data.core.Struct;
import com.uc.base.data.core.StructRecord;

/**
 * One playable url of a source response.
 */
public final class SourceItem extends StructRecord {
    protected static final int structId = registerStruct(71002015, SourceItem.class);
    public EncodedString url;

    public SourceItem() {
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

    /**
     * Returns null rather than failing when url is null.
     */
    public String getUrl() {
        return url == null ? null : url.toString();
    }
}
