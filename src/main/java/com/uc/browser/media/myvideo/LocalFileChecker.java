package com.uc.browser.media.myvideo;

import java.io.File;

/**
 * Whether a local video file can be played: it is there, readable and not empty.
 */
final class LocalFileChecker {
    private LocalFileChecker() {
    }

    static boolean isValid(File file) {
        return file != null && file.isFile() && file.canRead() && file.length() > 0;
    }
}
