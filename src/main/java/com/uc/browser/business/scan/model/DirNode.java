/*
 * Directory node of the scan tree. It holds child entries and stores its whole path in the shared
 * hash-to-name table, keeping only the hash in parentHash. countFiles and totalSize recurse
 * through nested DirNodes and count or sum only entries that are not directories.
 */
package com.uc.browser.business.scan.model;

import java.util.ArrayList;
import java.util.List;

public final class DirNode extends ScanEntry {
    public List children = new ArrayList();

    /**
     * Counts from the list passed in, not from this node's own children. A null list counts 0, and
     * a folder node with no files adds nothing.
     */
    public final int countFiles(List list) {
        int count;
        if (list != null) {
            int subtotal = 0;
            for (int i = 0; i < list.size(); i++) {
                ScanEntry scanEntry = (ScanEntry) list.get(i);
                if (scanEntry instanceof DirNode) {
                    subtotal += countFiles(((DirNode) scanEntry).children);
                } else {
                    subtotal++;
                }
            }
            count = subtotal;
        } else {
            count = 0;
        }
        return count;
    }

    public final long totalSize(List list) {
        long total;
        if (list != null) {
            total = 0;
            for (int i = 0; i < list.size(); i++) {
                ScanEntry scanEntry = (ScanEntry) list.get(i);
                if (scanEntry instanceof DirNode) {
                    total += totalSize(((DirNode) scanEntry).children);
                } else {
                    // Directory nodes add only their descendants' sizes, never their own size
                    // field. E.g. a folder holding files of 10 and 20 bytes plus an empty
                    // subfolder totals 30.
                    total += scanEntry.size;
                }
            }
        } else {
            total = 0;
        }
        return total;
    }

    @Override
    public final void setPath(String path) {
        // Unlike ScanEntry.setPath, the path is not split and nameBytes is never set. This is why
        // removeByName matches DirNodes by getPath rather than getName.
        this.parentHash = registerName(path);
    }

    @Override
    public final String getPath() {
        // Returns the empty string if the hash was never registered.
        return nameForHash(this.parentHash);
    }

    public final void addChild(ScanEntry scanEntry) {
        this.children.add(scanEntry);
    }

    public final void removeByName(String name) {
        if (this.children != null) {
            // Walks from the end so that a removal does not shift indexes that are still to be
            // visited.
            for (int index = this.children.size() - 1; index >= 0; index--) {
                ScanEntry scanEntry = (ScanEntry) this.children.get(index);
                if (scanEntry instanceof DirNode) {
                    // Folder children match when their full path ends with name, e.g. video
                    // removes root/video; file children need an exact name match.
                    if (scanEntry.getPath().endsWith(name)) {
                        this.children.remove(scanEntry);
                    }
                } else if (scanEntry.getName().equals(name)) {
                    this.children.remove(scanEntry);
                }
            }
        }
    }

    public final int childCount() {
        if (this.children != null) {
            return this.children.size();
        }
        return 0;
    }
}
