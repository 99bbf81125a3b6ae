/*
 * File filter whose rule depends on mode. Hidden files are always rejected. Mode 2 keeps
 * directories except one excluded path, mode 3 keeps directories and files ending in a listed
 * extension, and any other mode keeps every visible file. Each accept call records the file's name
 * for getName.
 */
package com.uc.browser.business.filechooser;

import java.io.File;
import java.util.Locale;

public final class ModeFileFilter implements NamedFileFilter {
    private int mode;
    private String[] extensions;
    private String excludedPath;
    /**
     * Name of the last file passed to accept; empty before the first call.
     */
    private String lastName = "";

    public ModeFileFilter(int mode, String[] extensions, String excludedPath) {
        this.extensions = extensions;
        this.mode = mode;
        this.excludedPath = excludedPath;
    }

    public final boolean accept(File file) {
        boolean accepted = true;
        this.lastName = file.getName();
        if (file.isHidden()) {
            accepted = false;
        } else {
            check:
            switch (this.mode) {
                case 2:
                    // directories only, except the excluded one
                    if (file.isDirectory()) {
                        // Compared with equals on getPath, so the excluded path must be written
                        // the same way the File was built.
                        if (file.getPath().equals(this.excludedPath)) {
                            accepted = false;
                        }
                        break;
                    }
                    accepted = false;
                    break;
                case 3:
                    // directories and files with one of the given extensions
                    if (!file.isDirectory()) {
                        // The lowercased name is matched with endsWith, so extensions must be
                        // lower case to match; e.g. "A.PDF" becomes "a.pdf" and matches ".pdf". A
                        // null or empty array accepts every file.
                        String toLowerCase = file.getName().toLowerCase(Locale.getDefault());
                        if (this.extensions != null && this.extensions.length != 0) {
                            for (String extension : this.extensions) {
                                if (toLowerCase.endsWith(extension)) {
                                    // A match leaves the switch with accepted still true.
                                    break check;
                                }
                            }
                            accepted = false;
                        }
                    }
                    break;
                default:
                    break;
            }
        }
        return accepted;
    }

    public final String getName() {
        return this.lastName;
    }
}
