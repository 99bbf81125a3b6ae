/*
 * Forms a video url request on top of InfoRequestBody. Unlike the other request bodies, it puts
 * pageUrl and sourceId first at 1 and 2 and gives putInfo the client number 4 and the network
 * number 3, so readInfo has to be called with the same 4, 3 pair. extraList is sent as repeated
 * field 12.
 */
package com.uc.browser.media.myvideo.proto;

import com.uc.base.data.core.EncodedString;
import com.uc.base.data.core.Struct;
import java.util.ArrayList;

/**
 * The body of an flv (video url) request.
 */
public final class FlvRequestBody extends InfoRequestBody {
    protected static final int structId = registerStruct(71002009, FlvRequestBody.class);
    public EncodedString pageUrl;
    public EncodedString sourceId;
    public int flag;
    public EncodedString lang;
    public EncodedString extra1;
    public EncodedString extra2;
    public EncodedString title;
    public int reparseFlag;
    public int needLoop;
    public ArrayList extraList = new ArrayList();

    public FlvRequestBody() {
        super(structId);
    }

    @Override
    protected boolean serializeTo(Struct struct) {
        if (pageUrl != null) {
            struct.put(1, "", pageUrl);
        }
        if (sourceId != null) {
            struct.put(2, "", sourceId);
        }
        // The client text lands at 4 and the network text at 3; read relies on this same order.
        putInfo(struct, 4, 3);
        struct.put(5, "", flag);
        if (lang != null) {
            struct.put(6, "", lang);
        }
        if (extra1 != null) {
            struct.put(7, "", extra1);
        }
        if (extra2 != null) {
            struct.put(8, "", extra2);
        }
        if (title != null) {
            struct.put(9, "", title);
        }
        struct.put(10, "", reparseFlag);
        struct.put(11, "", needLoop);
        // Each element is written with String.valueOf, so a null element becomes the text "null"
        // and an EncodedString becomes its text.
        for (Object value : extraList) {
            struct.addRepeated(12, "", String.valueOf(value));
        }
        return true;
    }

    @Override
    protected void read(Struct struct) {
        pageUrl = struct.getEncodedString(1);
        sourceId = struct.getEncodedString(2);
        readInfo(struct, 4, 3);
        flag = struct.getInt(5);
        lang = struct.getEncodedString(6);
        extra1 = struct.getEncodedString(7);
        extra2 = struct.getEncodedString(8);
        title = struct.getEncodedString(9);
        reparseFlag = struct.getInt(10);
        needLoop = struct.getInt(11);
        // Starts a new list and fills it with EncodedString values, so after a read the elements
        // are EncodedString even if plain strings were written.
        extraList = new ArrayList();
        for (int i = 0; i < struct.getCount(12); i++) {
            extraList.add(EncodedString.fromString(struct.getValueAt(12, i)));
        }
    }
}
