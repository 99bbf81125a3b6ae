/*
 * Orders File objects by last-modified time, oldest first; equal times compare as 0, and a
 * non-File argument throws ClassCastException.
 */
package com.uc.browser;

import java.io.File;
import java.util.Comparator;

final class FileModifiedComparator implements Comparator {

    FileModifiedComparator() {
    }
    
    @Override
    public final int compare(Object obj, Object objB) {
        File liFileA = (File) obj;
        File liFileB = (File) objB;
        return liFileA.lastModified() > liFileB.lastModified()
                ? 1
                : liFileA.lastModified() < liFileB.lastModified() ? -1 : 0;
    }
}
