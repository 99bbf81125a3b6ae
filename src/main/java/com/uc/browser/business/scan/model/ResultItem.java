/*
 * Sortable result row. compareTo puts pinned items before unpinned ones, then orders by
 * FilePathUtils.sortKeyOf of the names, ignoring case.
 */
package com.uc.browser.business.scan.model;

import com.uc.browser.business.file.FilePathUtils;

public final class ResultItem implements Comparable {
    public String name;
    public long modified;
    public String label;
    public byte group;
    public int rank;
    public byte kind;
    public boolean pinned;
    public boolean checked;
    public long size;
    public byte sortKey = (byte) 11;
    private boolean dirty = false;

    @Override
    public final int compareTo(Object obj) {
        ResultItem resultItem = (ResultItem) obj;
        // Pinned weighs -128, so pinned minus unpinned gives -128 and the pinned item sorts first.
        // The subtraction happens in int, so it cannot overflow.
        byte ownWeight = this.pinned ? (byte) -128 : (byte) 0;
        byte otherWeight = resultItem.pinned ? (byte) -128 : (byte) 0;
        if (ownWeight - otherWeight != 0) {
            return ownWeight - otherWeight;
        }
        return FilePathUtils.sortKeyOf(this.name).compareToIgnoreCase(FilePathUtils.sortKeyOf(resultItem.name));
    }
}
