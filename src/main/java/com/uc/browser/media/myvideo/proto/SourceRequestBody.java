/*
 * Maps a source request to and from a Struct. version is field 1, the inherited info is given
 * fields 2 and 3, and the page and video urls follow as 4 and 5.
 */
package com.uc.browser.media.myvideo.proto;

import com.uc.base.data.core.EncodedString;
import com.uc.base.data.core.Struct;

/**
 * The body of a source request.
 */
public final class SourceRequestBody extends InfoRequestBody {
    protected static final int structId = registerStruct(71002017, SourceRequestBody.class);
    public int version;
    public EncodedString pageUrl;
    public EncodedString videoUrl;

    public SourceRequestBody() {
        super(structId);
    }

    @Override
    protected boolean serializeTo(Struct struct) {
        struct.put(1, "", version);
        // putInfo and readInfo are passed the same two field numbers, so the inherited info lands
        // where read looks for it. Fields 4 and 5 must not reuse them.
        putInfo(struct, 2, 3);
        if (pageUrl != null) {
            struct.put(4, "", pageUrl);
        }
        if (videoUrl != null) {
            struct.put(5, "", videoUrl);
        }
        return true;
    }

    @Override
    protected void read(Struct struct) {
        version = struct.getInt(1);
        readInfo(struct, 2, 3);
        pageUrl = struct.getEncodedString(4);
        videoUrl = struct.getEncodedString(5);
    }
}
