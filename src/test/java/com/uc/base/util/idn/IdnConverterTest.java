/*
 * Checks host conversion to ASCII: each non-ASCII label becomes its xn-- form, ASCII labels stay
 * as they are, and a trailing dot stays.
 */
package com.uc.base.util.idn;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class IdnConverterTest {
    @Test
    public void encodesOnlyNonAsciiLabels() throws Exception {
        assertEquals("xn--bcher-kva.example", IdnConverter.toAscii("bücher.example"));
        assertEquals("www.xn--fiqs8s", IdnConverter.toAscii("www.中国"));
        // ASCII letters and digits inside a converted label keep their case, as "3B" shows.
        assertEquals("xn--3B-ww4c5e180e575a65lsy2b.jp", IdnConverter.toAscii("3年B組金八先生.jp"));
        assertEquals("example.com", IdnConverter.toAscii("example.com"));
    }

    @Test
    public void keepsTheTrailingDotOfAFullName() throws Exception {
        assertEquals("xn--mnchen-3ya.de.", IdnConverter.toAscii("münchen.de."));
    }
}
