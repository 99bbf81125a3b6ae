/*
 * Applies the storage choice from the dialog built in MyVideoSettingWindow.onStorageClick.
 * Switching location may reset every downloading or failed task, which means deleting its segment
 * files, scheduling the old directory for deletion and giving it a fresh directory. The tasks are
 * then saved, observers are notified and the scheduler is restarted. After a storage choice the
 * window refreshes its sub-texts and the dialog closes; cancel only closes it.
 */
package com.uc.browser.media.myvideo;

import com.MelvaLor.model.SettingModel;
import com.uc.base.system.SystemPaths;
import com.uc.base.util.text.StringUtil;
import com.uc.browser.media.myvideo.download.DownloadTaskManager;
import com.uc.browser.media.myvideo.manager.DownloadTaskStore;
import com.uc.browser.media.myvideo.manager.download.task.DownloadScheduler;
import com.uc.browser.media.myvideo.download.engine.scheduler.QueueState;
import com.uc.browser.media.myvideo.manager.download.task.DownloadState;
import com.uc.browser.media.myvideo.model.VideoSegment;
import com.uc.browser.media.myvideo.model.VideoTask;
import com.uc.framework.ui.widget.dialog.BaseDialog;
import com.uc.framework.ui.widget.dialog.ClickInterceptor;

import java.util.ArrayList;
import java.util.List;

final class StoragePathListener implements ClickInterceptor {
	
	final MyVideoSettingWindow window;
	
	StoragePathListener(MyVideoSettingWindow instance) {
		window = instance;
	}

	/**
	 * Static, so the stamps stay increasing across every listener instance in the process.
	 */
	private static long sLastDirStamp;

	private static long nextDirStamp() {
		long now = System.currentTimeMillis();
		// Returns the current millisecond time unless it is not past the last stamp, in which case
		// it returns the last stamp plus one. For example, two calls in millisecond 1000 return
		// 1000 and then 1001, and a clock that moves back continues from the last stamp.
		sLastDirStamp = now > sLastDirStamp ? now : sLastDirStamp + 1;
		return sLastDirStamp;
	}

	@Override
	public final boolean onDialogClick(BaseDialog dialog, int buttonId) {
		if (buttonId == window.internalStorageId) {
			// The reset is needed only when moving away from the other location while its free
			// space is negative. The check runs before the setting changes, so it reads the old
			// location.
			boolean needsRescan = false;
			if (SettingModel.isVideoDownloadToExternalSDCard()) {
				if (MyVideoUtils.getFreeSpaceForDownload() < 0) {
					needsRescan = true;
				}
			}
			SettingModel.setVideoDownloadPathInternalSDCard();
			if (needsRescan) {
				DownloadTaskManager logic = DownloadTaskStore.getTaskManager();
				/* reset the unfinished tasks */
				for (VideoTask task: logic.getTaskData().taskList.items) {
					if (task == null) {
						continue;
					}
					DownloadState state = DownloadState.fromValue(task.status);
					// Only tasks that are downloading or have failed are reset; finished, paused
					// and other tasks keep their files and paths.
					if (state != DownloadState.downloading && state != DownloadState.downloadError) {
						continue;
					}
					task.downloadedBytes = 0;
					// A segment index of -1 marks that no segment has been chosen yet, unlike the
					// zeroed byte and progress counters.
					task.segmentIndex = -1;
					task.totalBytes = 0;
					task.sizeKnown = false;
					task.progress = 0;
					task.errorCode = 0;
					task.speed = 0;
					task.paused = false;
					task.completed = false;
					task.startTime = 0;
					task.lastUpdateTime = 0;
					task.initialized = false;
					task.hasError = false;
					task.failedSegments.clear();
					task.pendingSegments.clear();
					/* delete the downloaded segment files */
					for (VideoSegment segment : task.segments) {
						if (segment == null) {
							continue;
						}
						// Segments without a path have no file to delete and are skipped.
						if (StringUtil.isNotEmpty(SegmentPaths.getSegmentPath(segment))) {
							(logic.getFileManager()).deleteFile(SegmentPaths.getSegmentPath(segment), true);
						}
					}
					task.segments.clear();
					/* update path */
					List<String> urls = new ArrayList<String>();
					// The old save path is handed to scheduleDelete before it is replaced.
					urls.add(task.savePath);
					MyVideoUtils.scheduleDelete(urls);
					// The new directory is the download path plus a millisecond stamp and a slash.
					// Each reset task gets a distinct stamp, so no two tasks share a directory.
					task.savePath = StringUtil.concat(SystemPaths.getVideoDownloadPath(), nextDirStamp() + "/");
					// Video type 2 restarts at the m3u8 request step and all other types restart
					// at creation, and each reset task is queued as waiting.
					if (task.videoType == 2) {
						task.status = DownloadState.requestingM3u8.value;
					} else {
						task.status = DownloadState.creating.value;
					}
					task.queueStatus = QueueState.watting.value;
				}
				// Saving, notifying and scheduling happen once after the loop, not once per task.
				logic.getTaskStorage().save();
				logic.notifyTasksChanged();
				DownloadScheduler.schedule();
			}
		} else if (buttonId == window.externalStorageId) {
			// Mirror of the internal branch: the reset runs only when leaving the internal
			// location while its free space is negative.
			boolean needsRescan = false;
			if (SettingModel.isVideoDownloadToInternalSDcard()) {
				if (MyVideoUtils.getFreeSpaceForDownload() < 0) {
					needsRescan = true;
				}
			}
			SettingModel.setVideoDownloadPathExternalSDCard();
			if (needsRescan) {
				DownloadTaskManager logic = DownloadTaskStore.getTaskManager();
				/* reset the unfinished tasks */
				for (VideoTask task: logic.getTaskData().taskList.items) {
					if (task == null) {
						continue;
					}
					DownloadState state = DownloadState.fromValue(task.status);
					if (state != DownloadState.downloading && state != DownloadState.downloadError) {
						continue;
					}
					task.downloadedBytes = 0;
					task.segmentIndex = -1;
					task.totalBytes = 0;
					task.sizeKnown = false;
					task.progress = 0;
					task.errorCode = 0;
					task.speed = 0;
					task.paused = false;
					task.completed = false;
					task.startTime = 0;
					task.lastUpdateTime = 0;
					task.initialized = false;
					task.hasError = false;
					task.failedSegments.clear();
					task.pendingSegments.clear();
					/* delete the downloaded segment files */
					for (VideoSegment segment : task.segments) {
						if (segment == null) {
							continue;
						}
						if (StringUtil.isNotEmpty(SegmentPaths.getSegmentPath(segment))) {
							(logic.getFileManager()).deleteFile(SegmentPaths.getSegmentPath(segment), true);
						}
					}
					task.segments.clear();
					/* update path */
					List<String> urls = new ArrayList<String>();
					urls.add(task.savePath);
					MyVideoUtils.scheduleDelete(urls);
					task.savePath = StringUtil.concat(SystemPaths.getVideoDownloadPath(), nextDirStamp() + "/");
					if (task.videoType == 2) {
						task.status = DownloadState.requestingM3u8.value;
					} else {
						task.status = DownloadState.creating.value;
					}
					task.queueStatus = QueueState.watting.value;
				}
				logic.getTaskStorage().save();
				logic.notifyTasksChanged();
				DownloadScheduler.schedule();
			}
		} else if (buttonId == BaseDialog.negativeButtonId) {
			dialog.dismiss();
			return true;
		}
		// Reached for either storage option and for any unmatched id; only cancel returns early
		// without refreshing.
		window.refreshSettings();
		dialog.dismiss();
		return true;
	}
}
