/*
 * One string pair for the struct framework: key goes to field 1 and value to field 2, each only
 * when non-null, and parseFrom reads them back from the struct whose id matches the registered
 * type id.
 */
package com.uc.datamap.struct;

import com.uc.base.data.core.Quake;
import com.uc.base.data.core.Struct;

public class KeyValueItem extends com.uc.base.data.core.Quake {
    protected static final int typeId = registerType(-1077546843, com.uc.datamap.struct.KeyValueItem.class);
    /**
     * Shared instance returned by getInstance; KeyValueListStruct passes it to getBean when
     * reading its items.
     */
    private static KeyValueItem INSTANCE = new KeyValueItem();
    public String key;
    public String value;

    public static KeyValueItem getInstance() {
        return INSTANCE;
    }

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
        if (this.key != null) {
            struct.setString(1, "", this.key);
        }
        if (this.value != null) {
            struct.setString(2, "", this.value);
        }
        return true;
    }

    @Override
    protected boolean parseFrom(Struct struct) {
        // Null input succeeds and leaves the fields unchanged. An id above this type id makes it
        // follow next until the ids match, returning false when the chain runs out; an id at or
        // below it is read directly.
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
        this.key = struct.getString(1);
        this.value = struct.getString(2);
        return true;
    }

    @Override
    protected Quake createQuake(int n) {
        // Only kind 1 with this exact type id gives a new item; case 1 falls through to return
        // null for any other id.
        switch (getKind(n)) {
            case 1:
                if (n == typeId) {
                    return new com.uc.datamap.struct.KeyValueItem();
                }
            default:
                return null;
        }
    }
}
