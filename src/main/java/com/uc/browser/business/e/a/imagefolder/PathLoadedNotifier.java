/*
 * Posted to the adapter's handler by LoadImageTask; it hands the task's requested path and the
 * found URI to the task's callback, skipping a null callback.
 */
package com.uc.browser.business.e.a.imagefolder;

final class PathLoadedNotifier implements Runnable {

    final LoadImageTask task;
    final String filePath;

    PathLoadedNotifier(LoadImageTask loadimagetask, String s) {
        super();
        task = loadimagetask;
        filePath = s;
    }

    @Override
    public final void run() {
        if (task.callback != null) {
            task.callback.onPathLoaded(task.path, filePath);
        }
    }
}
