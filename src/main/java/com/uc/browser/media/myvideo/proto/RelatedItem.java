/*
 * Maps one related video to and from a Struct of numbered fields. serializeTo writes each field
 * under a fixed number and read takes it back from that same number, so the two methods must
 * change together.
 */
package com.uc.browser.media.myvideo.proto;

import com.uc.base.data.core.EncodedString;
import com.uc.base.data.core.Struct;
import com.uc.base.data.core.StructRecord;

/**
 * A related video of an episode response.
 */
public final class RelatedItem extends StructRecord {
    /**
     * Registers the class under this struct id when it loads; each constructor hands the id to the
     * base record.
     */
    protected static final int structId = registerStruct(71002002, RelatedItem.class);
    public EncodedString sourceName;
    public EncodedString url;
    public EncodedString title;
    public EncodedString coverUrl;
    public int duration;
    public EncodedString description;
    public int playCount;

    public RelatedItem() {
        super(structId);
    }

    @Override
    protected boolean serializeTo(Struct struct) {
        // A null string field is left out of the struct. The int fields 5 and 7 are always
        // written, so an unset duration or play count goes out as 0.
        if (sourceName != null) {
            struct.put(1, "", sourceName);
        }
        if (url != null) {
            struct.put(2, "", url);
        }
        if (title != null) {
            struct.put(3, "", title);
        }
        if (coverUrl != null) {
            struct.put(4, "", coverUrl);
        }
        struct.put(5, "", duration);
        if (description != null) {
            struct.put(6, "", description);
        }
        struct.put(7, "", playCount);
        return true;
    }

    @Override
    protected void read(Struct struct) {
        sourceName = struct.getEncodedString(1);
        url = struct.getEncodedString(2);
        title = struct.getEncodedString(3);
        coverUrl = struct.getEncodedString(4);
        duration = struct.getInt(5);
        description = struct.getEncodedString(6);
        playCount = struct.getInt(7);
    }

    public String getUrl() {
        // Returns null instead of failing when url is null.
        return url == null ? null : url.toString();
    }
}
