package com.uc.browser.core.download;

import java.util.ArrayList;

/**
 * One "filename" parameter of a Content-Disposition header (filename, filename*, filename*N,
 * filename*N*): its place among the numbered pieces and its text parts.
 */
public final class DispositionParam implements Comparable<DispositionParam> {
    public int index;
    /** The value is percent-encoded in a charset (RFC 2231) or an encoded word. */
    public boolean extended;
    /** The parts were decoded with a charset of their own (an encoded word). */
    public boolean hasCharset;
    public ArrayList values;

    public DispositionParam(byte unused) {
    }

    public void addPart(DispositionPart part) {
        if (values == null) {
            values = new ArrayList();
        }
        values.add(part);
    }

    @Override
    public int compareTo(DispositionParam other) {
        return index < other.index ? -1 : index == other.index ? 0 : 1;
    }
}
