/*
 * Checks string helpers: literal splitting, placeholder filling, lenient number reading, and file
 * names from URLs or typed text.
 */
package com.uc.base.util.text;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StringUtilTest {
    @Test
    public void configListsSplitOnTheLiteralSeparator() {
        // Six carets are two separators in a row, giving the empty middle item; an empty separator
        // leaves the text whole, and null gives an empty array.
        assertArrayEquals(new String[] {"a", "", "b"}, StringUtil.split("a^^^^^^b", "^^^"));
        assertArrayEquals(new String[] {"x|y"}, StringUtil.split("x|y", ""));
        assertArrayEquals(new String[0], StringUtil.split(null, ","));
    }

    @Test
    public void textsAreFilledAndNumbersReadLeniently() {
        // Both %s and {1} are filled from the same array.
        assertEquals("3 files, 2K", StringUtil.format("%s files, {1}", new String[] {"3", "2K"}));
        assertEquals(-1, StringUtil.parseInt(" x ", -1));
        assertEquals(12, StringUtil.parseInt(" 12 ", -1));
        assertEquals("v.mp4", StringUtil.getFileName("http://h.com/a/v.mp4?x=/y#z"));
        // Outer spaces are trimmed and each ':' and '?' becomes '_'.
        assertEquals("a_b_.txt", StringUtil.formatFileName(" a:b?.txt "));
    }
}
