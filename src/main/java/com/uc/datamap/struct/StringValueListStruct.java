/*
 * A list of StringValueStruct written as repeated bean field 1 under a fixed type id kept in an
 * instance field instead of being registered. Parsing clears the current list and refills it from
 * the struct in the next chain whose id matches.
 */
package com.uc.datamap.struct;

import com.uc.base.data.core.Quake;
import com.uc.base.data.core.Struct;

import java.util.ArrayList;
import java.util.Iterator;

public final class StringValueListStruct extends com.uc.base.data.core.Quake {
    public ArrayList items;
    protected final int typeId;

    public StringValueListStruct() {
        this.typeId = 21932323;
        this.items = new ArrayList();
    }

    @Override
    protected final Struct createStruct() {
        return new Struct("", this.typeId);
    }

    @Override
    protected final boolean serializeTo(Struct struct) {
        if (this.items != null) {
            Iterator it = this.items.iterator();
            while (it.hasNext()) {
                struct.addBean(1, "", (StringValueStruct) it.next());
            }
        }
        return true;
    }

    @Override
    protected final boolean parseFrom(Struct struct) {
        if (struct == null) {
            return true;
        }
        if (struct.id > this.typeId) {
            while (struct.id != this.typeId) {
                struct = struct.next;
                if (struct == null) {
                    return false;
                }
            }
        }
        // The list is cleared only after a matching struct is found, so a false return keeps the
        // old items; it is cleared in place rather than replaced, and each index passes a new
        // StringValueStruct to getBean.
        this.items.clear();
        int k = struct.count(1);
        for (int i = 0; i < k; i++) {
            this.items.add((StringValueStruct) struct.getBean(1, i, new StringValueStruct()));
        }
        return true;
    }

    @Override
    protected final Quake createQuake(int n) {
        // Returns a new list only for kind 1 and the fixed id, and null otherwise.
        switch (getKind(n)) {
            case 1:
                if (n == this.typeId) {
                    return new StringValueListStruct();
                }
            default:
                return null;
        }
    }
}
