/*
 * A plain HashMap that records the StringMapStruct it belongs to; the byte argument is ignored.
 */
package com.uc.datamap.struct;

import java.util.HashMap;

public final class OwnedMap extends HashMap {
    public final StringMapStruct owner;

    OwnedMap(StringMapStruct stringMapStruct, byte b) {
        this(stringMapStruct);
    }

    private OwnedMap(StringMapStruct stringMapStruct) {
        super();
        this.owner = stringMapStruct;
    }
}
