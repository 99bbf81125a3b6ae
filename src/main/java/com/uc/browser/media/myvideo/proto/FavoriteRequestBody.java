/*
 * Forms a favourite request on top of InfoRequestBody. The client and network text go to fields 1
 * and 2, then videoId and action to 3 and 4, and the optional ubid to 5, which is skipped when
 * null. read restores the fields from the same numbers.
 */
package com.uc.browser.media.myvideo.proto;

import com.uc.base.data.core.EncodedString;
import com.uc.base.data.core.Struct;

/**
 * The body of a favourite request.
 */
public final class FavoriteRequestBody extends InfoRequestBody {
    /**
     * The value registerStruct gives for this class, handed to InfoRequestBody by the constructor.
     */
    protected static final int structId = registerStruct(71002010, FavoriteRequestBody.class);
    public int videoId;
    public int action;
    public EncodedString ubid;

    public FavoriteRequestBody() {
        super(structId);
    }

    @Override
    protected boolean serializeTo(Struct struct) {
        putInfo(struct, 1, 2);
        struct.put(3, "", videoId);
        struct.put(4, "", action);
        if (ubid != null) {
            struct.put(5, "", ubid);
        }
        return true;
    }

    @Override
    protected void read(Struct struct) {
        readInfo(struct, 1, 2);
        videoId = struct.getInt(3);
        action = struct.getInt(4);
        ubid = struct.getEncodedString(5);
    }
}
