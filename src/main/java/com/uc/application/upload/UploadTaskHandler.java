/*
 * Handles the task's messages on the looper it was given, turning them into status changes and
 * listener calls: 1 marks start, 2 reports progress, 3 reports success, 4 decides between a
 * delayed retry and a final error, and 5 starts the retry.
 */
package com.uc.application.upload;

import android.os.Looper;
import android.os.Message;

import com.uc.base.system.NetworkUtil;
import com.uc.framework.NamedHandler;

final class UploadTaskHandler extends NamedHandler {
	final FileUploadTask owner;
	
	UploadTaskHandler(FileUploadTask uploadTask, String tag, Looper looper) {
		super(tag, looper);
		
		this.owner = uploadTask;
	}

	public void handleMessage(Message message) {
		boolean restartTask = false;
		
		final FileUploadTask task = this.owner;

		switch (message.what) {
		case 1: {
			task.setStatus(UploadStatus.START);
			if (task.listener != null) {
			}
		} break;
		case 2: {
			task.setStatus(UploadStatus.UPLOADING);
			if (task.listener != null) {
				// arg1 carries the display percentage that writeChunk computed.
				task.listener.onProgress(message.arg1);
			}
		} break;
		
		case 3: {
			task.setStatus(UploadStatus.FINISHED);
			if (task.listener != null) {
				task.listener.onSuccess(task);
			}
			UploadLog.flushLog();
		} break;

		case 4: {
			// Upload fail down here.
			if (UploadLog.debugEnabled) {
				UploadLog.logLine("FileUploadTask", "Error code is " + task.errorCode + ", stop on " + (int)(task.getProgress() * 100.0f) + "%");
				if (!NetworkUtil.isNetworkConnected()) {
					UploadLog.logLine("FileUploadTask", "Network isn't connected!!");
				}
				UploadLog.flushLog();
			}
			
			if (UploadLog.debugEnabled) {
				UploadLog.logLine("FileUploadTask", "should auto retry? current request count is " + task.requestCount
						+ ", file size is " + task.totalBodySize
						+ ", percentage is " + (int)(task.getProgress() * 100.0f) + "%");
			}
			
			// Retry while fewer than 3 requests were made and the progress is low enough:
			// up to 95% for bodies up to 2M, up to 50% for larger ones.
			if (task.requestCount < 3) {
				// startTask sets requestCount to -1 and each startWorker adds one, so the first
				// attempt is 0 and up to four attempts run in total.
				float progress = task.getProgress();
				// For example, a 3 MiB body failing at 40% is retried, but one failing at 60% goes
				// to onError.
				if (task.totalBodySize <= 1048576L) {
					restartTask = progress <= 0.95f;
				} else if (task.totalBodySize <= 2097152L) {
					restartTask = progress <= 0.95f;
				} else {
					restartTask = progress <= 0.5f;
				}
			}
			
			if (restartTask) {
				// Delay to restart
				task.sendMessage(5, 0, 3000L);
			} else {
				task.setStatus(UploadStatus.ERROR);
				if (task.listener != null) {
					task.listener.onError(task);
				}
			}
		} break;
		case 5: {
			if (UploadLog.debugEnabled) {
				UploadLog.logLine("FileUploadTask", "=== Auto retry task!");
			}
			// Restart task from current progress
			task.baseProgress = task.getDisplayProgress();
			task.startWorker();
		} break;
		}
	}
}
