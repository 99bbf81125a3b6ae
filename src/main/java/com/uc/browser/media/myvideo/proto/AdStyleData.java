/*
 * Describes how one ad is shown, stored as a StructRecord inside AdItemData's styles list.
 * serializeTo writes up to thirteen fields in number order and skips text, imageUrl and clickUrl
 * when they are null. read fills each field back from the same number.
 */
package com.uc.browser.media.myvideo.proto;

import com.uc.base.data.core.EncodedString;
import com.uc.base.data.core.Struct;
import com.uc.base.data.core.StructRecord;

/**
 * How an ad shows: text, image, click url, place, timing and screen mode.
 */
public final class AdStyleData extends StructRecord {
    /**
     * The value registerStruct gives for this class, handed to StructRecord by the constructor.
     */
    protected static final int structId = registerStruct(71002018, AdStyleData.class);
    public EncodedString text;
    /**
     * Field 2 is a boolean, while delayEnabled at field 3 is an int; read uses getBoolean and
     * getInt to match each of them.
     */
    public boolean enabled;
    public int delayEnabled;
    public int delaySeconds;
    public EncodedString imageUrl;
    public int weight;
    public int position;
    public int anchor;
    public int adType;
    public int displayMode;
    public int priority;
    public EncodedString clickUrl;
    public int screenMode;

    public AdStyleData() {
        super(structId);
    }

    @Override
    protected boolean serializeTo(Struct struct) {
        if (text != null) {
            struct.put(1, "", text);
        }
        struct.put(2, "", enabled);
        struct.put(3, "", delayEnabled);
        struct.put(4, "", delaySeconds);
        if (imageUrl != null) {
            struct.put(5, "", imageUrl);
        }
        struct.put(6, "", weight);
        struct.put(7, "", position);
        struct.put(8, "", anchor);
        struct.put(9, "", adType);
        struct.put(10, "", displayMode);
        struct.put(11, "", priority);
        if (clickUrl != null) {
            struct.put(12, "", clickUrl);
        }
        // screenMode is the last field at 13, written even when zero.
        struct.put(13, "", screenMode);
        return true;
    }

    @Override
    protected void read(Struct struct) {
        text = struct.getEncodedString(1);
        enabled = struct.getBoolean(2);
        delayEnabled = struct.getInt(3);
        delaySeconds = struct.getInt(4);
        imageUrl = struct.getEncodedString(5);
        weight = struct.getInt(6);
        position = struct.getInt(7);
        anchor = struct.getInt(8);
        adType = struct.getInt(9);
        displayMode = struct.getInt(10);
        priority = struct.getInt(11);
        clickUrl = struct.getEncodedString(12);
        screenMode = struct.getInt(13);
    }
}
