/*
 * Serializable record of one host for web-app recommendations: its encoded name, a lastVisit time
 * and a byte visitCount. These are written to and read from Struct fields 1, 2 and 3 under this
 * record's struct id.
 */
package com.uc.browser.core.webapprec;

import com.uc.base.data.core.EncodedString;
import com.uc.base.data.core.Quake;
import com.uc.base.data.core.Struct;

public final class HostRecord extends Quake {
    EncodedString host;
    long lastVisit;
    byte visitCount;
    protected final int structId;

    public HostRecord() {
        this.structId = 28048832;
    }

    @Override
    protected final Struct createStruct() {
        return new Struct("", this.structId);
    }

    @Override
    protected final boolean serializeTo(Struct struct) {
        // A null host is left out of the struct, so parsing it back gives whatever
        // getEncodedString returns for a missing field.
        if (this.host != null) {
            struct.setBytes(1, "", this.host);
        }
        struct.setLong(2, "", this.lastVisit);
        struct.setByte(3, "", this.visitCount);
        return true;
    }

    /**
     * A null struct counts as success and leaves the fields unchanged. When the given struct's id
     * is larger than this one, the next chain is searched for an equal id, and false is returned
     * if none is found. Otherwise the given struct is read directly, even when its id is smaller.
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
        this.host = current.getEncodedString(1);
        this.lastVisit = current.getLong(2);
        this.visitCount = current.getByte(3);
        return true;
    }

    /**
     * Creates a nested record only for this class's own id, and only when that id is of type 1;
     * every other id gives null.
     */
    @Override
    protected final Quake createQuake(int i) {
        switch (getIdType(i)) {
            case 1:
                if (i == this.structId) {
                    return new HostRecord();
                }
                return null;
            default:
                return null;
        }
    }
}
