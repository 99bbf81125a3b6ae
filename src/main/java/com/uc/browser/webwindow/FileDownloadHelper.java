/*
 * Saves a file by copying it from filePath to fileParent/filename, then reports it as a finished
 * download. The report is a DownloadRequest holding the name, size, save path and the current
 * window's URL as referer. It goes to the controller as message 1174. If the copy throws, the
 * error is reported and no message is sent.
 */
package com.uc.browser.webwindow;

import android.os.Message;

import com.uc.base.util.assistant.ErrorReporter;
import com.uc.base.util.file.FileUtil;
import com.uc.browser.core.download.DownloadRequest;
import com.uc.framework.ui.panel.FileSaveHandler;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

final class FileDownloadHelper implements FileSaveHandler {
	final WebWindowDialogs owner;

	FileDownloadHelper(WebWindowDialogs owner) {
		this.owner = owner;
	}

	@Override
	public final void sendMessage(Message msg) {
		owner.controller.sendMessage(msg);
	}

	@Override
	public final void saveFile(String filename, String fileParent, String filePath) {
		try {
			File f = new File(filePath);
			FileUtil.copyFile(f, new File((new StringBuilder()).append(fileParent).append(File.separator).append(filename).toString()));
			DownloadRequest task = new DownloadRequest(filePath);
			task.fileName = filename;
			// The size is the source file's length, read after the copy has finished.
			task.size = f.length();
			task.savePath = fileParent;
			if (owner.controller.getCurrentWindow() != null) {
				task.referer = owner.controller.getCurrentWindow().url;
			}
			task.downloaded = true;
			Message msg = Message.obtain();
			msg.obj = task;
			msg.what = 1174;
			sendMessage(msg);
		} catch (FileNotFoundException e) {
			ErrorReporter.reportException();
		} catch (IOException e) {
			ErrorReporter.reportException();
		}
	}

	@Override
	public final int getMessageId() {
		return 1124;
	}
}
