/*
 * Checks size text at each unit step: negatives give "0", bytes under 1024 keep "B", and larger
 * sizes divide by 1024 per step; for example, 1342177280 is 1.25 × 1024³, so "1.25G".
 */
package com.uc.base.util.format;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ByteSizeFormatterTest {
    @Test
    public void formatsEachUnitStep() {
        assertEquals("0", ByteSizeFormatter.format(-1));
        assertEquals("1023B", ByteSizeFormatter.format(1023));
        assertEquals("1.5K", ByteSizeFormatter.format(1536));
        assertEquals("2M", ByteSizeFormatter.format(2L * 1024 * 1024));
        assertEquals("1.25G", ByteSizeFormatter.format(1342177280L));
    }
}
