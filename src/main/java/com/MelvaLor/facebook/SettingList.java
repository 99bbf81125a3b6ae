/*
 * Serializable list of setting entries, loaded and saved as one record by the settings store. Each
 * entry is written under field 1. Parsing rebuilds the list from the count of field 1 items,
 * replacing any earlier entries.
 */
package com.MelvaLor.facebook;

import com.uc.base.data.core.Quake;
import com.uc.base.data.core.Struct;

import java.util.ArrayList;

public class SettingList extends Quake {
    protected static final int classId = registerType(-782745757, SettingList.class);
    private static SettingList instance = new SettingList();
    /**
     * Never null: the constructor creates it, and parseFrom only replaces it with a new list. The
     * settings store iterates over it and appends to it directly.
     */
    ArrayList<SettingEntry> entries;

    public SettingList() {
        this.entries = new ArrayList<SettingEntry>();
    }

    @Override
    public byte version() {
        return 2;
    }


    @Override
    protected Struct createStruct() {
        return new Struct("", classId);
    }

    @Override
    protected boolean serializeTo(Struct l) {
        if (null != this.entries) {
            for (SettingEntry entry : this.entries) {
                l.addStruct(1, "", entry);
            }
        }
        return true;
    }

    @Override
    protected boolean parseFrom(Struct l) {
        if (null == l) {
            // A null struct counts as success and leaves the current entries untouched.
            return true;
        }

        // Same search as in SettingEntry: a higher id sends parsing along the next links to a
        // struct with this class's id, and parsing fails if there is none.
        if (l.id > classId) {
            for (l = l.next; l != null; l = l.next) {
                if (l.id == classId) {
                    break;
                }
            }
            if (null == l) {
                return false;
            }
        }
        int count = l.getCount(1);
        this.entries = new ArrayList<SettingEntry>(count);
        for (int i = 0; i < count; i++) {
            SettingEntry entry = (SettingEntry) l.getStruct(1, i, SettingEntry.getInstance());
            this.entries.add(entry);
        }
        return true;
    }

    @Override
    protected Quake createQuake(int id) {
        Quake m = null;
        switch (getTypeKind(id)) {
            case 1:
                if (id == classId) {
                    m = new SettingList();
                }
                break;

            default:
                break;
        }
        return m;
    }

}
