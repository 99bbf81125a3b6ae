/*
 * A list of KeyValueItem written as repeated bean field 1, which DataMapHelper uses to persist
 * string maps. Serializing adds the items in list order, and parsing rebuilds the list from the
 * struct in the next chain whose id matches.
 */
package com.uc.datamap.struct;

import com.uc.base.data.core.Quake;
import com.uc.base.data.core.Struct;

import java.util.ArrayList;
import java.util.Iterator;

public class KeyValueListStruct extends com.uc.base.data.core.Quake {
    protected static final int typeId = registerType(-1077467600, com.uc.datamap.struct.KeyValueListStruct.class);
    private static KeyValueListStruct INSTANCE = new KeyValueListStruct();
    public ArrayList items = new ArrayList();

    @Override
    public byte version() {
        return (byte) 2;
    }

    @Override
    protected Struct createStruct() {
        return new Struct("", typeId);
    }

    @Override
    protected boolean serializeTo(Struct struct) {
        // Each element is cast to KeyValueItem, so an element of any other type throws
        // ClassCastException.
        if (this.items != null) {
            Iterator it = this.items.iterator();
            while (it.hasNext()) {
                struct.addBean(1, "", (KeyValueItem) it.next());
            }
        }
        return true;
    }

    @Override
    public boolean parseFrom(Struct struct) {
        // Null input succeeds and keeps the current items; otherwise the next chain is searched
        // for this type id as in KeyValueItem, and false means it was not found.
        if (struct == null) {
            return true;
        }
        if (struct.id > typeId) {
            while (struct.id != typeId) {
                struct = struct.next;
                if (struct == null) {
                    return false;
                }
            }
        }
        int k = struct.count(1);
        // The list is replaced rather than appended to, sized to the field 1 count; a count of
        // zero leaves it empty.
        this.items = new ArrayList(k);
        for (int i = 0; i < k; i++) {
            this.items.add(((KeyValueItem) struct.getBean(1, i, KeyValueItem.getInstance())));
        }
        return true;
    }

    @Override
    protected Quake createQuake(int n) {
        // Returns a new list struct only for kind 1 and this exact id, and null otherwise.
        switch (getKind(n)) {
            case 1:
                if (n == typeId) {
                    return new com.uc.datamap.struct.KeyValueListStruct();
                }
            default:
                return null;
        }
    }
}
