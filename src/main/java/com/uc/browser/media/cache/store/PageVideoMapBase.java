/*
 * Serializable base for the page map, holding keys and values as two parallel lists. Keys go into
 * repeated field 1 as strings, and values into repeated field 2 as PageVideoInfo structs.
 * PageVideoMap fills and drains the lists around these calls.
 */
package com.uc.browser.media.cache.store;

import com.uc.base.data.core.Struct;
import com.uc.base.data.core.Quake;

import java.util.ArrayList;
import java.util.Iterator;

public class PageVideoMapBase extends Quake {
    protected static final int structId = registerStruct(-2095243050, PageVideoMapBase.class);
    private static PageVideoMapBase defaultInstance = new PageVideoMapBase();
    /**
     * Parallel to values: the entry at index i pairs keys[i] with values[i].
     */
    ArrayList keys = new ArrayList();
    ArrayList values = new ArrayList();

    @Override
    public byte version() {
        return (byte) 2;
    }

    @Override
    protected Struct createStruct() {
        return new Struct("", structId);
    }

    /**
     * Writes all keys first, then all values, so pairing relies on both lists keeping the same
     * order.
     */
    @Override
    protected boolean serializeTo(Struct struct) {
        if (this.keys != null) {
            Iterator it = this.keys.iterator();
            while (it.hasNext()) {
                struct.addValue(1, "", (String) it.next());
            }
        }
        if (this.values != null) {
            Iterator it = this.values.iterator();
            while (it.hasNext()) {
                struct.addValue(2, "", (PageVideoInfo) it.next());
            }
        }
        return true;
    }

    /**
     * Same search for the matching struct as PageVideoInfo.parseFrom. Both lists are replaced, and
     * values are parsed with PageVideoInfo's prototype.
     */
    @Override
    protected boolean parseFrom(Struct struct) {
        if (struct == null) {
            return true;
        }
        if (struct.typeId > structId) {
            do {
                struct = struct.next;
                if (struct == null) {
                    return false;
                }
            } while (struct.typeId != structId);
        }
        int count = struct.getCount(1);
        this.keys = new ArrayList(count);
        for (int i = 0; i < count; i++) {
            this.keys.add(struct.getValueAt(1, i));
        }
        count = struct.getCount(2);
        this.values = new ArrayList(count);
        for (int i = 0; i < count; i++) {
            this.values.add((PageVideoInfo) struct.getStructAt(2, i, PageVideoInfo.getInstance()));
        }
        return true;
    }

    /**
     * Produces a PageVideoMap, not the base type, for this struct id.
     */
    @Override
    protected Quake createQuake(int i) {
        switch (getStructKind(i)) {
            case 1:
                if (i == structId) {
                    return new PageVideoMap();
                }
                break;
        }
        return null;
    }
}
