/*
 * Keeps one object's fields in a map sorted by field number, each field a list of values: single
 * setters clear the list first, repeated adders append. toBytes writes the magic byte and a
 * version, then write() walks the fields in ascending order and tags each value so that readValue
 * can rebuild its Java class; nested Quake objects are turned into structs and written inline.
 * fromBytes checks only the magic byte, then read() restores ids, names and values but not the
 * field declarations. Nested objects therefore come back as Struct, and get() with a prototype
 * turns them back into Quake through Quake.fromStruct. Typed getters return 0, false or null for
 * missing or mismatched values.
 */
package com.uc.base.data.core;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

/**
 * The fields of one stored object, by field number. A field holds one value, or several when it is
 * repeated. Values are ints, longs, booleans, bytes, strings, encoded strings, byte arrays and
 * nested objects (Quake).
 *
 * Bytes: 'S', version, then the struct: type id, field count, and for each field its number, its
 * value count and each value as a tag byte and its data.
 */
public class Struct {
    /** Field type codes of addField. */
    public static final int TYPE_INT = 1;
    public static final int TYPE_LONG = 2;
    public static final int TYPE_BOOLEAN = 3;
    public static final int TYPE_BYTE = 4;
    /**
     * Codes 5 to 11 are not defined here, but Quake.getKind reports every id from TYPE_INT to
     * TYPE_BYTES as plain, so a struct type id in 1..13 would be reported as plain too.
     */
    public static final int TYPE_STRING = 12;
    public static final int TYPE_BYTES = 13;
    /** Field rules of addField. */
    public static final int RULE_SINGLE = 1;
    /**
     * The rule is stored on the field, but setters and adders act the same whatever rule was
     * declared.
     */
    public static final int RULE_REPEATED = 3;

    /**
     * Every toBytes output starts with this byte, and fromBytes rejects data that does not.
     */
    private static final byte MAGIC = 'S';
    /**
     * Wire tags are numbered apart from the TYPE_ codes; String and EncodedString get different
     * tags, 5 and 6, so readValue returns the same class that was written.
     */
    private static final byte TAG_INT = 1;
    private static final byte TAG_LONG = 2;
    private static final byte TAG_BOOLEAN = 3;
    private static final byte TAG_BYTE = 4;
    private static final byte TAG_STRING = 5;
    private static final byte TAG_ENCODED = 6;
    private static final byte TAG_BYTES = 7;
    /**
     * A nested object follows this tag as a whole struct (id, name, fields) with no magic or
     * version byte.
     */
    private static final byte TAG_STRUCT = 8;

    /** The type id of the object (typeId is the same value). */
    public final int id;
    public final int typeId;
    /**
     * write() stores a null name as empty, so it reads back as an empty string.
     */
    public final String name;
    /** The next struct of a chain of structs read together; null for a single struct. */
    public Struct next;

    /**
     * The name, rule, type and prototype are declarations only; write() never emits them, so a
     * parsed struct carries values alone.
     */
    private static final class Field {
        String name;
        int rule;
        int type;
        Quake prototype;
        /**
         * An empty list means the field is unset; single setters leave at most one element.
         */
        final ArrayList<Object> values = new ArrayList<Object>();
    }

    /**
     * The sorted map makes write() emit fields by ascending number, so the bytes do not depend on
     * the order the fields were set in.
     */
    private final TreeMap<Integer, Field> fields = new TreeMap<Integer, Field>();

    public Struct(String name, int id) {
        this.name = name;
        this.id = id;
        this.typeId = id;
    }

    /**
     * Creates the slot on first use, so every setter or declaration adds an entry, while the
     * getters, which use fields.get, never do; a null or empty name keeps the name already there.
     */
    private Field field(int number, String name) {
        Field field = fields.get(Integer.valueOf(number));
        if (field == null) {
            field = new Field();
            fields.put(Integer.valueOf(number), field);
        }
        if (name != null && name.length() > 0) {
            field.name = name;
        }
        return field;
    }

    private Object value(int number, int index) {
        Field field = fields.get(Integer.valueOf(number));
        // A missing field, an empty field or an index out of range, negative included, gives null
        // rather than an exception, and the typed getters turn that into 0, false or null.
        if (field == null || index < 0 || index >= field.values.size()) {
            return null;
        }
        return field.values.get(index);
    }

    private Object value(int number) {
        return value(number, 0);
    }

    // --- declarations

    /** Declares a field of a plain type (TYPE_). */
    public void addField(int number, String name, int rule, int type) {
        // Declaring again keeps any values already set.
        Field field = field(number, name);
        field.rule = rule;
        field.type = type;
    }

    /** Declares a field that holds objects like the prototype. */
    public void addField(int number, String name, int rule, Quake prototype) {
        Field field = field(number, name);
        field.rule = rule;
        field.prototype = prototype;
    }

    // --- single values (each replaces what the field held)

    private void setValue(int number, String name, Object value) {
        Field field = field(number, name);
        // Clearing first keeps one value; a null value leaves the field empty (count 0) instead of
        // storing null, which writeValue would reject as an unknown value.
        field.values.clear();
        if (value != null) {
            field.values.add(value);
        }
    }

    public void set(int number, int value) {
        // A null name keeps whatever name the field already had.
        setValue(number, null, Integer.valueOf(value));
    }

    public void set(int number, EncodedString value) {
        setValue(number, null, value);
    }

    public void set(int number, byte[] value) {
        setValue(number, null, value);
    }

    public void put(int number, String name, int value) {
        setValue(number, name, Integer.valueOf(value));
    }

    public void put(int number, String name, long value) {
        setValue(number, name, Long.valueOf(value));
    }

    public void put(int number, String name, boolean value) {
        setValue(number, name, Boolean.valueOf(value));
    }

    public void put(int number, String name, String value) {
        setValue(number, name, value);
    }

    public void put(int number, String name, EncodedString value) {
        setValue(number, name, value);
    }

    public void putString(int number, String name, String value) {
        setValue(number, name, value);
    }

    public void putBoolean(int number, String name, boolean value) {
        setValue(number, name, Boolean.valueOf(value));
    }

    public void setString(int number, String name, String value) {
        setValue(number, name, value);
    }

    public void setEncoded(int number, String name, EncodedString value) {
        setValue(number, name, value);
    }

    public void setBytes(int number, String name, EncodedString value) {
        setValue(number, name, value);
    }

    public void setLong(int number, String name, long value) {
        setValue(number, name, Long.valueOf(value));
    }

    public void setByte(int number, String name, byte value) {
        setValue(number, name, Byte.valueOf(value));
    }

    public void setValue(int number, String name, String value) {
        // The cast to Object sends the call to the private setter instead of back into this
        // overload.
        setValue(number, name, (Object) value);
    }

    public void setValue(int number, String name, long value) {
        setValue(number, name, Long.valueOf(value));
    }

    // --- repeated values (each adds to what the field holds)

    private void addValue(int number, String name, Object value) {
        // Nulls are dropped, so adding A, null and B gives a count of 2.
        if (value != null) {
            field(number, name).values.add(value);
        }
    }

    public void add(int number, Quake value) {
        addValue(number, null, value);
    }

    public void add(int number, String name, Quake value) {
        addValue(number, name, value);
    }

    public void addStruct(int number, String name, Quake value) {
        addValue(number, name, value);
    }

    public void addBean(int number, String name, Quake value) {
        addValue(number, name, value);
    }

    public void addQuake(int number, String name, Quake value) {
        addValue(number, name, value);
    }

    public void addRepeated(int number, String name, Quake value) {
        addValue(number, name, value);
    }

    public void addValue(int number, String name, Quake value) {
        // The cast to Object picks the private appender; without it this overload would call
        // itself.
        addValue(number, name, (Object) value);
    }

    public void addRepeated(int number, String name, String value) {
        addValue(number, name, value);
    }

    public void addValue(int number, String name, String value) {
        addValue(number, name, (Object) value);
    }

    public void addString(int number, String name, String value) {
        addValue(number, name, value);
    }

    // --- reading

    public int getCount(int number) {
        Field field = fields.get(Integer.valueOf(number));
        return field == null ? 0 : field.values.size();
    }

    public int count(int number) {
        return getCount(number);
    }

    /** 0 when the field is not set. */
    public int getInt(int number) {
        Object v = value(number);
        // Any Number is narrowed, so a long set with put is cut to its low 32 bits: 4294967297L
        // reads as 1.
        return v instanceof Number ? ((Number) v).intValue() : 0;
    }

    public long getLong(int number) {
        Object v = value(number);
        return v instanceof Number ? ((Number) v).longValue() : 0L;
    }

    public byte getByte(int number) {
        Object v = value(number);
        // Narrowing to a byte keeps the low 8 bits: an int 300 reads as 44.
        return v instanceof Number ? ((Number) v).byteValue() : 0;
    }

    public boolean getBoolean(int number) {
        Object v = value(number);
        // Only a stored Boolean counts; an int 1 in the field reads as false.
        return v instanceof Boolean && ((Boolean) v).booleanValue();
    }

    /**
     * Accepts all three string forms and decodes byte arrays as UTF-8, so a field read back from
     * TAG_BYTES still reads as text.
     */
    private static String asString(Object v) {
        if (v instanceof String) {
            return (String) v;
        }
        if (v instanceof EncodedString) {
            return v.toString();
        }
        if (v instanceof byte[]) {
            return new EncodedString((byte[]) v).toString();
        }
        return null;
    }

    private static EncodedString asEncoded(Object v) {
        if (v instanceof EncodedString) {
            return (EncodedString) v;
        }
        if (v instanceof String) {
            return EncodedString.fromString((String) v);
        }
        if (v instanceof byte[]) {
            return new EncodedString((byte[]) v);
        }
        return null;
    }

    /** null when the field is not set. */
    public String getString(int number) {
        return asString(value(number));
    }

    public String getStringAt(int number, int index) {
        return asString(value(number, index));
    }

    public String getRepeatedValue(int number, int index) {
        return getStringAt(number, index);
    }

    public String getValueAt(int number, int index) {
        return getStringAt(number, index);
    }

    public EncodedString getEncodedString(int number) {
        return asEncoded(value(number));
    }

    public EncodedString getEncoded(int number) {
        return getEncodedString(number);
    }

    public byte[] getBytes(int number) {
        Object v = value(number);
        // A stored byte array is handed back as the array itself, so changing it changes the
        // field; a String is encoded afresh each call.
        if (v instanceof byte[]) {
            return (byte[]) v;
        }
        EncodedString e = asEncoded(v);
        return e == null ? null : e.getBytes();
    }

    /** The object at the index of the field, made like the prototype; null when there is none. */
    public Quake get(int number, int index, Quake prototype) {
        Object v = value(number, index);
        // Before serialization the field holds the Quake itself, returned as is; after fromBytes
        // it holds a Struct, which needs the prototype to be rebuilt, so a null prototype then
        // gives null.
        if (v instanceof Quake) {
            return (Quake) v;
        }
        if (v instanceof Struct && prototype != null) {
            return Quake.fromStruct(prototype, (Struct) v);
        }
        return null;
    }

    public Quake getStruct(int number, int index, Quake prototype) {
        return get(number, index, prototype);
    }

    public Quake getStructAt(int number, int index, Quake prototype) {
        return get(number, index, prototype);
    }

    public Quake getBean(int number, int index, Quake prototype) {
        return get(number, index, prototype);
    }

    public Quake getQuake(int number, int index, Quake prototype) {
        return get(number, index, prototype);
    }

    // --- bytes

    public byte[] toBytes(byte version) {
        // writeValue throws when a nested object cannot be written or a value has no tag, and the
        // whole result is then null.
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            out.writeByte(MAGIC);
            out.writeByte(version);
            write(out);
            out.flush();
            return bytes.toByteArray();
        } catch (IOException e) {
            return null;
        }
    }

    /** The struct in the bytes, or null when they hold none. */
    public static Struct fromBytes(byte[] data) {
        // Needs at least the magic and version bytes; the version is skipped, not checked.
        if (data == null || data.length < 2 || data[0] != MAGIC) {
            return null;
        }
        try {
            // Offset 2 steps over the magic and version bytes.
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(data, 2, data.length - 2));
            return read(in);
        } catch (IOException e) {
            return null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private void write(DataOutputStream out) throws IOException {
        // id, name and field count must keep this order, because read() takes them back in it.
        out.writeInt(id);
        out.writeUTF(name == null ? "" : name);
        out.writeInt(fields.size());
        for (Map.Entry<Integer, Field> entry : fields.entrySet()) {
            Field field = entry.getValue();
            out.writeInt(entry.getKey().intValue());
            // A declared field with no values is written with count 0 and reads back as an empty
            // field.
            out.writeInt(field.values.size());
            for (Object v : field.values) {
                writeValue(out, v);
            }
        }
    }

    private static void writeValue(DataOutputStream out, Object v) throws IOException {
        if (v instanceof Integer) {
            out.writeByte(TAG_INT);
            out.writeInt(((Integer) v).intValue());
        } else if (v instanceof Long) {
            out.writeByte(TAG_LONG);
            out.writeLong(((Long) v).longValue());
        } else if (v instanceof Boolean) {
            out.writeByte(TAG_BOOLEAN);
            out.writeBoolean(((Boolean) v).booleanValue());
        } else if (v instanceof Byte) {
            out.writeByte(TAG_BYTE);
            out.writeByte(((Byte) v).byteValue());
        } else if (v instanceof String) {
            // String and EncodedString give the same bytes here but different tags, so each reads
            // back as its own class.
            byte[] b = EncodedString.fromString((String) v).getBytes();
            out.writeByte(TAG_STRING);
            out.writeInt(b.length);
            out.write(b);
        } else if (v instanceof EncodedString) {
            byte[] b = ((EncodedString) v).getBytes();
            out.writeByte(TAG_ENCODED);
            out.writeInt(b.length);
            out.write(b);
        } else if (v instanceof byte[]) {
            byte[] b = (byte[]) v;
            out.writeByte(TAG_BYTES);
            out.writeInt(b.length);
            out.write(b);
        } else if (v instanceof Quake || v instanceof Struct) {
            // A Quake goes through toStruct on every write; when that returns null the exception
            // ends the whole toBytes.
            Struct s = v instanceof Quake ? ((Quake) v).toStruct() : (Struct) v;
            if (s == null) {
                throw new IOException("object could not be written");
            }
            out.writeByte(TAG_STRUCT);
            s.write(out);
        } else {
            throw new IOException("unknown value " + v);
        }
    }

    private static Struct read(DataInputStream in) throws IOException {
        int id = in.readInt();
        // The struct's name is read before the field count, matching write().
        Struct struct = new Struct(in.readUTF(), id);
        int fieldCount = in.readInt();
        for (int i = 0; i < fieldCount; i++) {
            // Field names are not restored; if a field number appears twice in the data, its
            // values are merged into one field.
            Field field = struct.field(in.readInt(), null);
            int valueCount = in.readInt();
            for (int j = 0; j < valueCount; j++) {
                field.values.add(readValue(in));
            }
        }
        return struct;
    }

    private static byte[] readBlock(DataInputStream in) throws IOException {
        int length = in.readInt();
        // The stream wraps a byte array, so available() is the exact number of bytes left; with 10
        // left, a length of 12 fails here instead of allocating.
        if (length < 0 || length > in.available()) {
            throw new IOException("bad length " + length);
        }
        byte[] b = new byte[length];
        in.readFully(b);
        return b;
    }

    private static Object readValue(DataInputStream in) throws IOException {
        byte tag = in.readByte();
        switch (tag) {
            case TAG_INT:
                return Integer.valueOf(in.readInt());
            case TAG_LONG:
                return Long.valueOf(in.readLong());
            case TAG_BOOLEAN:
                return Boolean.valueOf(in.readBoolean());
            case TAG_BYTE:
                return Byte.valueOf(in.readByte());
            case TAG_STRING:
                // A string tag is decoded back to a String, while TAG_ENCODED keeps its bytes as
                // an EncodedString.
                return new EncodedString(readBlock(in)).toString();
            case TAG_ENCODED:
                return new EncodedString(readBlock(in));
            case TAG_BYTES:
                return readBlock(in);
            case TAG_STRUCT:
                // Nested objects come back as Struct, not Quake, and are turned into objects only
                // by get() with a prototype.
                return read(in);
            default:
                // An unknown tag stops parsing, and fromBytes returns null.
                throw new IOException("unknown tag " + tag);
        }
    }
}
