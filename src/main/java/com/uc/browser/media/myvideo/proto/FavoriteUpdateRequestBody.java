/*
 * Builds a request for changed favourites on top of InfoRequestBody. The client and network text
 * go to fields 1 and 2 and the optional ubid to 3. The items list goes to 4: putList writes it,
 * and getList reads it back as FavoriteUpdateItem records. read replaces items with the list that
 * getList returns.
 */
package com.uc.browser.media.myvideo.proto;

import com.uc.base.data.core.EncodedString;
import com.uc.base.data.core.Struct;
import java.util.ArrayList;

/**
 * The body of a request for the favourites that changed.
 */
public final class FavoriteUpdateRequestBody extends InfoRequestBody {
    protected static final int structId = registerStruct(71002013, FavoriteUpdateRequestBody.class);
    public EncodedString ubid;
    public ArrayList items = new ArrayList();

    public FavoriteUpdateRequestBody() {
        super(structId);
    }

    @Override
    protected boolean serializeTo(Struct struct) {
        putInfo(struct, 1, 2);
        if (ubid != null) {
            struct.put(3, "", ubid);
        }
        putList(struct, 4, items);
        return true;
    }

    @Override
    protected void read(Struct struct) {
        readInfo(struct, 1, 2);
        ubid = struct.getEncodedString(3);
        items = getList(struct, 4, new FavoriteUpdateItem());
    }
}
