/*
 * Runnable that scans a folder with a DoodleTempFileFilter built from this task, so the filter can
 * read the kept name and folder, and deletes each match. A missing folder lists as null, and then
 * nothing is deleted.
 */
package com.uc.browser.business.share.doodle;

import com.uc.base.util.file.FileUtil;

import java.io.File;

final class FileCleanupTask implements Runnable {
    final String name;
    final String dir;

    FileCleanupTask(String name, String dir) {
        this.name = name;
        this.dir = dir;
    }

    public final void run() {
        DoodleTempFileFilter fileFilter = new DoodleTempFileFilter(this);
        File dir = new File(this.dir);
        File[] files = dir.listFiles(fileFilter);
        if (files != null) {
            int length = files.length;
            if (length > 0) {
                for (int i = 0; i < length; i++) {
                    FileUtil.delete(files[i]);
                }
            }
        }
    }
}
