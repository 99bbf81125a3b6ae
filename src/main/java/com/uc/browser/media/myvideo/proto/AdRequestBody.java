/*
 * Builds the fields of an ad request on top of InfoRequestBody. putInfo places the joined client
 * text at field 1 and the network text at 2, and the ad fields follow at 3 to 7. read undoes this
 * with readInfo on the same two numbers, so both calls must keep the pair in the same order.
 */
package com.uc.browser.media.myvideo.proto;

import com.uc.base.data.core.EncodedString;
import com.uc.base.data.core.Struct;

/**
 * The body of an ad request.
 */
public final class AdRequestBody extends InfoRequestBody {
    /**
     * The value registerStruct gives for this class, handed to InfoRequestBody by the constructor.
     */
    protected static final int structId = registerStruct(71002021, AdRequestBody.class);
    public EncodedString title;
    public EncodedString host;
    public EncodedString sourceTitle;
    public int flag;
    public EncodedString episodeName;

    public AdRequestBody() {
        super(structId);
    }

    @Override
    protected boolean serializeTo(Struct struct) {
        putInfo(struct, 1, 2);
        if (title != null) {
            struct.put(3, "", title);
        }
        if (host != null) {
            struct.put(4, "", host);
        }
        if (sourceTitle != null) {
            struct.put(5, "", sourceTitle);
        }
        struct.put(6, "", flag);
        if (episodeName != null) {
            struct.put(7, "", episodeName);
        }
        return true;
    }

    @Override
    protected void read(Struct struct) {
        readInfo(struct, 1, 2);
        title = struct.getEncodedString(3);
        host = struct.getEncodedString(4);
        sourceTitle = struct.getEncodedString(5);
        flag = struct.getInt(6);
        episodeName = struct.getEncodedString(7);
    }
}
