package com.uc.browser.business.file.cache;

import android.os.Handler;

import com.uc.base.util.assistant.ErrorReporter;
import com.uc.base.util.assistant.UCAssert;

import java.util.LinkedList;

/**
 * Single worker thread. enqueue adds tasks at the back and post adds them at the front. The thread
 * waits on itself while the queue is empty.
 */
public final class FileTaskQueueThread extends Thread {
	LinkedList taskQueue = new LinkedList();
	boolean idle = false;

	public FileTaskQueueThread() {
		super("FileDataWork");
	}

	@Override
	public final void run() {
		while (true) {
			Runnable task = null;
			synchronized (this.taskQueue) {
				if (this.taskQueue.size() > 0) {
					task = (Runnable) this.taskQueue.poll();
				} else {
					this.idle = true;
				}
			}

			if (task != null) {
				// An exception from a task is not caught here and ends this thread.
				task.run();
			}

			if (this.idle) {
				synchronized (this) {
					synchronized (this.taskQueue) {
						if (!this.taskQueue.isEmpty()) {
							this.idle = false;
						}
					}
					if (this.idle) {
						this.idle = true;

						try {
							this.wait();
						} catch (InterruptedException e) {
							ErrorReporter.report();
						}

						this.idle = false;
					}
				}
			}
		}
	}

	/**
	 * Appends at the back and wakes the worker only if it has reported idle.
	 */
	public final void enqueue(Runnable runnable) {
		UCAssert.mustNotNull(runnable);
		synchronized (this.taskQueue) {
			this.taskQueue.addLast(runnable);
		}

		if (this.idle) {
			synchronized (this) {
				if (this.idle) {
					this.notify();
				}

			}
		}
	}

	/**
	 * Posts the task to the handler once the tasks queued before it have run. A scan's end notice
	 * and a delete's refresh go this way: the reload that each starts is posted ahead of all pending
	 * tasks, so one posted at once could reload the views before the last files were in or out.
	 */
	public final void postAfterQueued(final Handler handler, final Runnable task) {
		enqueue(new Runnable() {
			@Override
			public final void run() {
				handler.post(task);
			}
		});
	}
}
