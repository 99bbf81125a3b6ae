/*
 * Refreshes every group 101 listener, on whichever thread runs this task.
 */
package com.uc.browser.business.file.cache;

public final class FileListRefreshTask implements Runnable {
    final FileDataManager manager;

    public FileListRefreshTask(FileDataManager manager) {
    	this.manager = manager;
    }

    @Override
    public final void run() {
    	manager.removeAt(101);
    }
}
