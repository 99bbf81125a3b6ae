/*
 * Run on the manager's handler after a rename's cache update, it refreshes every group 101
 * listener.
 */
package com.uc.browser.business.file.cache;

final class FileCacheDoneTask implements Runnable {
	final FileCacheUpdateTask task;
	FileCacheDoneTask(FileCacheUpdateTask task) {
		this.task = task;
	}

	@Override
	public final void run() {
		this.task.manager.removeAt(101);
	}
}
