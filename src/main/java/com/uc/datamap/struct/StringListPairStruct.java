/*
 * Two parallel string lists: keys are written as repeated field 1 and values as repeated field 2,
 * so that position i of one pairs with position i of the other. The lists are package-private so
 * StringMapStruct can fill them from its map before serializing and drain them after parsing. This
 * class never checks that the two lengths match.
 */
package com.uc.datamap.struct;

import com.uc.base.data.core.Quake;
import com.uc.base.data.core.Struct;

import java.util.ArrayList;
import java.util.Iterator;

public class StringListPairStruct extends com.uc.base.data.core.Quake {
    protected static final int typeId = registerType(-180327408, com.uc.datamap.struct.StringListPairStruct.class);
    private static StringListPairStruct INSTANCE = new StringListPairStruct();
    ArrayList keys = new ArrayList();
    ArrayList values = new ArrayList();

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
        // All keys are written before any values, each cast to String, and a null list is skipped.
        if (this.keys != null) {
            Iterator it = this.keys.iterator();
            while (it.hasNext()) {
                struct.addString(1, "", (String) it.next());
            }
        }
        if (this.values != null) {
            Iterator it = this.values.iterator();
            while (it.hasNext()) {
                struct.addString(2, "", (String) it.next());
            }
        }
        return true;
    }

    @Override
    protected boolean parseFrom(Struct struct) {
        // Null input succeeds without change; an id above this type id starts a walk along next
        // until the ids match, returning false if the chain ends.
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
        // Both lists are replaced by new ones sized from their field counts, so 3 keys and 2
        // values give lists of lengths 3 and 2, left for the subclass to reconcile.
        this.keys = new ArrayList(k);
        for (int i = 0; i < k; i++) {
            this.keys.add(struct.getStringAt(1, i));
        }
        k = struct.count(2);
        this.values = new ArrayList(k);
        for (int i = 0; i < k; i++) {
            this.values.add(struct.getStringAt(2, i));
        }
        return true;
    }

    @Override
    protected Quake createQuake(int n) {
        switch (getKind(n)) {
            case 1:
                if (n == typeId) {
                    return new StringMapStruct();
                }
            default:
                return null;
        }
    }
}
