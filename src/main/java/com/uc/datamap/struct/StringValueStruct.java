/*
 * Wraps one string as an EncodedString written to field 1 under a fixed type id. setValue and
 * getValue convert between String and EncodedString and keep null as null both ways. serializeTo
 * skips a null value, and parseFrom reads field 1 from the struct whose id matches.
 */
package com.uc.datamap.struct;

import com.uc.base.data.core.EncodedString;
import com.uc.base.data.core.Quake;
import com.uc.base.data.core.Struct;

public final class StringValueStruct extends com.uc.base.data.core.Quake {
    private EncodedString value;
    protected final int typeId;

    public final void setValue(String text) {
        this.value = text == null ? null : EncodedString.fromString(text);
    }

    public final String getValue() {
        return this.value == null ? null : this.value.toString();
    }

    public StringValueStruct() {
        this.typeId = 17191909;
    }

    @Override
    protected final Struct createStruct() {
        return new Struct("", this.typeId);
    }

    @Override
    protected final boolean serializeTo(Struct struct) {
        // A null value writes no field at all.
        if (this.value != null) {
            struct.setEncoded(1, "", this.value);
        }
        return true;
    }

    @Override
    protected final boolean parseFrom(Struct struct) {
        // Null input succeeds and keeps the current value; the next chain is searched only when
        // the id is above the fixed one.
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
        this.value = struct.getEncoded(1);
        return true;
    }

    @Override
    protected final Quake createQuake(int n) {
        // Gives a new StringValueStruct only for kind 1 and the fixed id.
        switch (getKind(n)) {
            case 1:
                if (n == this.typeId) {
                    return new com.uc.datamap.struct.StringValueStruct();
                }
            default:
                return null;
        }
    }
}
