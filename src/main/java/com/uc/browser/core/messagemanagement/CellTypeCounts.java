/*
 * Holds the number of CellType constants, seven, which the adapter reports as its view type count.
 */
package com.uc.browser.core.messagemanagement;

public final class CellTypeCounts {
    public static final int CELL_TYPE_COUNT = CellType.values().length;
}
