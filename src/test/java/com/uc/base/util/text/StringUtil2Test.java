package com.uc.base.util.text;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StringUtil2Test {
    @Test
    public void configListsSplitOnTheLiteralSeparator() {
        assertArrayEquals(new String[] {"a", "", "b"}, StringUtil2.split("a^^^^^^b", "^^^"));
        assertArrayEquals(new String[] {"x|y"}, StringUtil2.split("x|y", ""));
        assertArrayEquals(new String[0], StringUtil2.split(null, ","));
    }

    @Test
    public void textsAreFilledAndNumbersReadLeniently() {
        assertEquals("3 files, 2K", StringUtil2.format("%s files, {1}", new String[] {"3", "2K"}));
        assertEquals(-1, StringUtil2.parseInt(" x ", -1));
        assertEquals(12, StringUtil2.parseInt(" 12 ", -1));
        assertEquals("v.mp4", StringUtil2.getFileName("http://h.com/a/v.mp4?x=/y#z"));
        assertEquals("a_b_.txt", StringUtil2.formatFileName(" a:b?.txt "));
    }
}
