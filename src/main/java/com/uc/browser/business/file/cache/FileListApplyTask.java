/*
 * Runs on the handler: stores a finished listing, possibly null, in dataCache.children for
 * SortedFileIterator, then refreshes group 100 listeners.
 */
package com.uc.browser.business.file.cache;

import java.util.List;

final class FileListApplyTask implements Runnable{
	final FileListTask task;
    final List result;

    FileListApplyTask(FileListTask task, List result) {
    	this.task = task;
        this.result = result;
    }

    @Override
    public final void run() {
        this.task.manager.dataCache.children = this.result;
        this.task.manager.removeAt(100);
    }
}
