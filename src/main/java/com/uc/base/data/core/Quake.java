package com.uc.base.data.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A data object that is stored as a Struct: subclasses say how their fields go into a struct and
 * come back out of one. toByteArray() and parseFrom(byte[]) turn the object into bytes and back.
 *
 * Each struct type has an id; registerType ties an id to its class. getKind(id) is 1 for the ids
 * of struct types and 2 for the ids of the plain field types (1 to 13).
 */
public abstract class Quake {
    public static final int KIND_STRUCT = 1;
    public static final int KIND_PLAIN = 2;

    private static final HashMap<Integer, Class> types = new HashMap<Integer, Class>();

    /** Makes an empty struct of this object's type, with its field declarations. */
    protected abstract Struct createStruct();

    /** Puts the fields into the struct; false when the object cannot be written. */
    protected abstract boolean serializeTo(Struct struct);

    /** Takes the fields from the struct; false when it is not this object's type. */
    protected abstract boolean parseFrom(Struct struct);

    /** A new object of the struct type with this id, or null when it is not this type. */
    protected abstract Quake createQuake(int id);

    /** The format version of the object's bytes. */
    public byte version() {
        return 1;
    }

    // --- type ids

    public static int registerType(int id, Class cls) {
        synchronized (types) {
            types.put(Integer.valueOf(id), cls);
        }
        return id;
    }

    public static int registerStruct(int id, Class cls) {
        return registerType(id, cls);
    }

    public static int generateId(int id, Class cls) {
        return registerType(id, cls);
    }

    public static Class getRegisteredType(int id) {
        synchronized (types) {
            return types.get(Integer.valueOf(id));
        }
    }

    public static int getKind(int id) {
        return id >= Struct.TYPE_INT && id <= Struct.TYPE_BYTES ? KIND_PLAIN : KIND_STRUCT;
    }

    public static int getIdType(int id) {
        return getKind(id);
    }

    public static int getTypeKind(int id) {
        return getKind(id);
    }

    public static int getTypeCategory(int id) {
        return getKind(id);
    }

    public static int getStructKind(int id) {
        return getKind(id);
    }

    public static int typeOf(int id) {
        return getKind(id);
    }

    // --- helpers for subclasses

    /** Adds each object of the list to the repeated field. */
    protected static void putList(Struct struct, int number, List values) {
        for (Object value : values) {
            struct.addValue(number, "", (Quake) value);
        }
    }

    /** The objects of the repeated field, each made like the prototype; those that do not parse are left out. */
    protected static ArrayList getList(Struct struct, int number, Quake prototype) {
        ArrayList values = new ArrayList();
        for (int i = 0; i < struct.getCount(number); i++) {
            Quake value = struct.getStructAt(number, i, prototype);
            if (value != null) {
                values.add(value);
            }
        }
        return values;
    }

    // --- bytes

    /** The struct of this object, or null when it cannot be written. */
    public Struct toStruct() {
        Struct struct = createStruct();
        return struct != null && serializeTo(struct) ? struct : null;
    }

    /** The object as bytes, or null when it cannot be written. */
    public byte[] toByteArray() {
        Struct struct = toStruct();
        return struct == null ? null : struct.toBytes(version());
    }

    /** Reads the fields from bytes made by toByteArray(); false when they do not parse. */
    public boolean parseFrom(byte[] data) {
        Struct struct = Struct.fromBytes(data);
        return struct != null && parseFrom(struct);
    }

    /** A new object like the prototype, read from the struct (null when it does not parse). */
    static Quake fromStruct(Quake prototype, Struct struct) {
        Quake quake = prototype.createQuake(struct.id);
        if (quake == null) {
            try {
                quake = prototype.getClass().newInstance();
            } catch (Exception e) {
                return null;
            }
        }
        return quake.parseFrom(struct) ? quake : null;
    }
}
