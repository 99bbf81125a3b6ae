/*
 * Runs a MediaStore walk on a background thread and lets callers cancel it through a shared state
 * flag. start sets state to 1 and gathers the paths from MediaStoreScanner on the caller's thread.
 * It then hands those paths to a MediaStoreScanRunnable on a low-priority thread named MediaScan.
 * The runnable reads state before every row and stops once cancel has reset it to 0.
 */
package com.uc.browser.business.file.cache;

import android.content.Context;
import android.os.Handler;

import com.uc.browser.business.file.FilePathUtils;
import com.uc.browser.business.scan.model.ScanEntry;
import com.uc.framework.service.ServiceRegistry;

import java.util.List;

public final class MediaScanner implements ScanControl {
	ScanListener listener;

	TypeRegistry typeRegistry;

	Handler handler;

	FileTaskQueueThread queue;

	/**
	 * Written by start and cancel on the caller's thread and read by the scan thread, so it is
	 * volatile to make a cancel visible between rows.
	 */
	volatile int state;

	ScanEntry rootNode;

	List excludedPaths;

	public MediaScanner(ScanEntry scanentry, ScanListener scanlistener,
			Handler handler1, FileTaskQueueThread filetaskqueuethread) {
		state = 0;
		rootNode = scanentry;
		listener = scanlistener;
		typeRegistry = new DefaultClassifier();
		handler = handler1;
		queue = filetaskqueuethread;
		excludedPaths = FilePathUtils.getExcludedPaths();
	}

	@Override
	public final void start(Context context, ServiceRegistry registry) {
		// Set before the thread starts, so the first row check already sees 1.
		state = 1;
		Thread thread = new Thread(new MediaStoreScanRunnable(this,
				(new MediaStoreScanner(rootNode, listener)).queryMediaPaths(registry),
				context), "MediaScan");
		thread.setPriority(3);
		thread.start();
	}

	@Override
	public final void cancel() {
		state = 0;
	}

	@Override
	public final int getStatus() {
		return state;
	}

	@Override
	public final void setCallback(ServiceRegistry registry) {
	}
}
