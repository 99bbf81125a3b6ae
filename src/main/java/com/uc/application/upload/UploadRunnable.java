/*
 * Runs one upload attempt on a background thread and reports its outcome to the task's handler.
 */
package com.uc.application.upload;

/**
 * A uploading task performed on a background thread.
 */
final class UploadRunnable implements Runnable {
	final FileUploadTask task;
	
	UploadRunnable(FileUploadTask uploadTask) {
		this.task = uploadTask;
	}

	public void run() {
		long startTimeMillis = System.currentTimeMillis();
		boolean success = this.task.performUpload();
		// Adds rather than sets, so elapsedTime sums every attempt.
		task.elapsedTime += System.currentTimeMillis() - startTimeMillis;

		if (success) {
			this.task.sendMessage(3, 0, 0L);
		} else {
			this.task.sendMessage(4, 0, 0L);
		}
	}
}
