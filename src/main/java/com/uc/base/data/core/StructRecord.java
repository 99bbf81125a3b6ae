package com.uc.base.data.core;

/**
 * A data object of one struct type with no field declarations: it is written as a struct with its
 * type id, and read from the struct of its own type in a chain. Subclasses put and
 * take their own fields.
 */
public abstract class StructRecord extends Quake {
    private final int structId;

    protected StructRecord(int structId) {
        this.structId = structId;
    }

    /** Takes the fields from the struct of this object's type. */
    protected abstract void read(Struct struct);

    @Override
    protected Struct createStruct() {
        return new Struct("", structId);
    }

    /** A new object of this class for its own type id, else null. */
    @Override
    protected Quake createQuake(int id) {
        if (id != structId) {
            return null;
        }
        try {
            return getClass().newInstance();
        } catch (Exception e) {
            return null;
        }
    }

    /** True for no struct; false when the chain holds none of this type; else reads it. */
    @Override
    protected boolean parseFrom(Struct struct) {
        if (struct == null) {
            return true;
        }
        // The struct itself, or the first one after it whose id is not above this type's.
        while (struct != null && struct.id != structId && struct.id > structId) {
            struct = struct.next;
        }
        if (struct == null || struct.id != structId) {
            return false;
        }
        read(struct);
        return true;
    }
}
