/*
 * Forms the body of an episode request on top of InfoRequestBody. The client and network text go
 * to fields 1 and 2 through putInfo, then type, pageUrl, title, pageIndex and pageSize go to 3 to
 * 7. read mirrors this with readInfo on 1 and 2.
 */
package com.uc.browser.media.myvideo.proto;

import com.uc.base.data.core.EncodedString;
import com.uc.base.data.core.Struct;

/**
 * The body of an episode request.
 */
public final class EpisodeRequestBody extends InfoRequestBody {
    /**
     * The value registerStruct gives for this class, handed to InfoRequestBody by the constructor.
     */
    protected static final int structId = registerStruct(71002004, EpisodeRequestBody.class);
    public int type;
    public EncodedString pageUrl;
    public EncodedString title;
    public int pageIndex;
    public int pageSize;

    public EpisodeRequestBody() {
        super(structId);
    }

    @Override
    protected boolean serializeTo(Struct struct) {
        putInfo(struct, 1, 2);
        struct.put(3, "", type);
        if (pageUrl != null) {
            struct.put(4, "", pageUrl);
        }
        if (title != null) {
            struct.put(5, "", title);
        }
        struct.put(6, "", pageIndex);
        struct.put(7, "", pageSize);
        return true;
    }

    @Override
    protected void read(Struct struct) {
        readInfo(struct, 1, 2);
        type = struct.getInt(3);
        pageUrl = struct.getEncodedString(4);
        title = struct.getEncodedString(5);
        pageIndex = struct.getInt(6);
        pageSize = struct.getInt(7);
    }
}
