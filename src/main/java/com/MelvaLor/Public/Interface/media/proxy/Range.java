package com.MelvaLor.Public.Interface.media.proxy;

/**
 * A byte range of a source: start is the next byte, end the end (exclusive).
 */
public class Range implements Cloneable {
    public long start;
    public long end;

    public Range(long start, long end) {
        this.start = start;
        this.end = end;
    }

    public long length() {
        return end - start;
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
        return "[" + start + ", " + end + ")";
    }
}
