/*
 * One key and value pair of the push settings, serialized through the Struct format. The key goes
 * to field 1 and the value to field 2, each written only when non-null. A shared static instance
 * is passed to getStruct when SettingList reads its entries.
 */
package com.MelvaLor.facebook;

import com.uc.base.data.core.Quake;
import com.uc.base.data.core.Struct;

public class SettingEntry extends Quake {
    protected static final int classId = registerType(-1402533309, SettingEntry.class);
    private static SettingEntry instance = new SettingEntry();
    String key;
    String value;

    @Override
    public byte version() {
        return 2;
    }


    public static SettingEntry getInstance() {
        return instance;
    }


    @Override
    protected Struct createStruct() {
        return new Struct("", classId);
    }

    @Override
    protected boolean serializeTo(Struct l) {
        if (null != key) {
            l.setString(1, "", this.key);
        }
        if (null != value) {
            l.setString(2, "", this.value);
        }
        return true;
    }

    @Override
    protected boolean parseFrom(Struct l) {
        if (null != l) {
            // When the struct's id is above this class's id, the following structs are searched
            // for one with this id; if none is found, parsing fails.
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
            this.key = l.getString(1);
            this.value = l.getString(2);
        }
        return true;
    }

    @Override
    protected Quake createQuake(int id) {
        Quake m = null;
        switch (getTypeKind(id)) {
            case 1:
                if (id == classId) {
                    m = new SettingEntry();
                }
                break;

            default:
                break;
        }
        return m;
    }

}
