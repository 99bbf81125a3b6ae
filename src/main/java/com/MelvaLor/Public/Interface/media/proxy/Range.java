package com.MelvaLor.Public.Interface.media.proxy;

/**
 * A byte range of a source: s is the next byte, e the end (exclusive).
 */
public class Range implements Cloneable {
    public long s;
    public long e;

    public Range(long s, long e) {
        this.s = s;
        this.e = e;
    }

    public long length() {
        return e - s;
    }

    @Override
    public Range clone() {
        try {
            return (Range) super.clone();
        } catch (CloneNotSupportedException ex) {
            throw new AssertionError(ex);
        }
    }

    @Override
    public String toString() {
        return "[" + s + ", " + e + ")";
    }
}
