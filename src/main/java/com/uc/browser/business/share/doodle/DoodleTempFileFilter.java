/*
 * Matches files whose names start with TMPDOODLE, case-sensitively, except the one whose name
 * equals owner.name ignoring case.
 */
package com.uc.browser.business.share.doodle;

import java.io.File;
import java.io.FileFilter;

final class DoodleTempFileFilter implements FileFilter {

    final FileCleanupTask owner;

    DoodleTempFileFilter(FileCleanupTask task) {
        owner = task;
    }

    @Override
    public final boolean accept(File file) {
        String n = file.getName();
        return n != null && n.startsWith("TMPDOODLE")
            && !n.equalsIgnoreCase(owner.name);
    }
}
