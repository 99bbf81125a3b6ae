/*
 * Serializable list of HostRecord entries, stored as repeated field 1 of a Struct; HostRecordStore
 * reads and writes the whole list at once.
 */
package com.uc.browser.core.webapprec;

import com.uc.base.data.core.Quake;
import com.uc.base.data.core.Struct;

import java.util.ArrayList;
import java.util.Iterator;

public final class HostRecordList extends Quake {
    protected final int structId;
    ArrayList records;

    public HostRecordList() {
        this.structId = 24104483;
        this.records = new ArrayList();
    }

    @Override
    protected final Struct createStruct() {
        return new Struct("", this.structId);
    }

    @Override
    protected final boolean serializeTo(Struct struct) {
        // A null list writes no elements but still reports success.
        if (this.records != null) {
            Iterator it = this.records.iterator();
            while (it.hasNext()) {
                struct.addQuake(1, "", (HostRecord) it.next());
            }
            return true;
        }
        return true;
    }

    /**
     * Finds the matching struct as HostRecord.parseFrom does. When the chain search fails it
     * returns false before clearing, so the existing records stay.
     */
    @Override
    protected final boolean parseFrom(Struct struct) {
        if (struct == null) {
            return true;
        }
        Struct current = struct;
        if (struct.id > this.structId) {
            // Find the struct with this id in the chain
            while (true) {
                current = current.next;
                if (current == null) {
                    return false;
                }
                if (current.id == this.structId) {
                    break;
                }
            }
        }
        // Clearing first makes a successful parse replace the list rather than append to it.
        this.records.clear();
        int count = current.getCount(1);
        for (int i = 0; i < count; i++) {
            // Each element is parsed into a fresh HostRecord, so a list of count n yields n new
            // objects.
            this.records.add((HostRecord) current.getQuake(1, i, new HostRecord()));
        }
        return true;
    }

    @Override
    protected final Quake createQuake(int i) {
        switch (getIdType(i)) {
            case 1:
                if (i == this.structId) {
                    return new HostRecordList();
                }
                return null;
            default:
                return null;
        }
    }
}
