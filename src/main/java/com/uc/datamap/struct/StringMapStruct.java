/*
 * A string map serialized through the inherited parallel lists: entries holds the real content,
 * and the keys and values lists serve only as staging inside serializeTo and parseFrom.
 */
package com.uc.datamap.struct;

import com.uc.base.data.core.Struct;
import com.uc.base.util.assistant.UCAssert;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class StringMapStruct extends com.uc.datamap.struct.StringListPairStruct {
    public OwnedMap entries = new OwnedMap(this, (byte) 0);

    @Override
    public final Object clone() {
        return copy();
    }

    /**
     * The entries are copied shallowly, so the new struct shares the key and value objects but has
     * its own map, whose owner is the new struct.
     */
    public final StringMapStruct copy() {
        StringMapStruct stringMapStruct = new StringMapStruct();
        stringMapStruct.entries.putAll((HashMap) this.entries.clone());
        return stringMapStruct;
    }

    @Override
    protected final boolean serializeTo(Struct struct) {
        Object key;
        ArrayList keyList = this.keys;
        ArrayList valueList = this.values;
        keyList.clear();
        valueList.clear();
        // One pass over entrySet fills both lists, which keeps each key at the same index as its
        // value.
        for (Map.Entry entry : (Set<Map.Entry>) this.entries.entrySet()) {
            key = entry.getKey();
            Object value = entry.getValue();
            keyList.add(key);
            valueList.add(value);
        }
        return super.serializeTo(struct);
    }

    @Override
    protected final boolean parseFrom(Struct struct) {
        boolean parsed = false;
        if (super.parseFrom(struct)) {
            ArrayList keyList = this.keys;
            ArrayList valueList = this.values;
            // Mismatched lengths fail the parse and leave entries untouched. Otherwise the pairs
            // merge into entries without clearing it, a repeated key keeping its last value, e.g.
            // keys a,b,a with values 1,2,3 give a→3 and b→2, and the lists are then emptied.
            if (keyList.size() != valueList.size()) {
                UCAssert.fail("BeanMapQuickSS parse error");
            } else {
                int size = keyList.size();
                for (int i = 0; i < size; i++) {
                    this.entries.put(keyList.get(i), valueList.get(i));
                }
                keyList.clear();
                valueList.clear();
                parsed = true;
            }
        }
        return parsed;
    }
}
