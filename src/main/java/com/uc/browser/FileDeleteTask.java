/*
 * Runnable that deletes each given path through FileUtil.delete in array order; an empty array
 * does nothing.
 */
package com.uc.browser;

import com.uc.base.util.file.FileUtil;

final class FileDeleteTask implements Runnable {
    final String[] paths;

    FileDeleteTask(String[] paths) {
        this.paths = paths;
    }

    @Override
    public final void run() {
    	for (int i = 0; i < paths.length; i++) {
            FileUtil.delete(paths[i]);
        }
    }
}
