package com.uc.browser.media.myvideo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Deletes, off the main thread, the files and folders a removed or moved download left (the
 * paths it was given).
 */
final class PathDeleteTask implements Runnable {
    final List paths;

    PathDeleteTask(List paths) {
        this.paths = paths == null ? new ArrayList() : new ArrayList(paths);
    }

    @Override
    public final void run() {
        for (Object path : paths) {
            if (path != null) {
                delete(new File(path.toString()));
            }
        }
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
