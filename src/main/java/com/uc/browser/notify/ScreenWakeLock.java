/*
 * Singleton holding the screen wake lock. JsMessageHandler creates and acquires the lock through
 * these package-level fields, and release drops it.
 */
package com.uc.browser.notify;

import android.content.Context;
import android.os.PowerManager;

public final class ScreenWakeLock {
	private static ScreenWakeLock instance = null;
	String tag = "ScreenOnService";
	PowerManager.WakeLock wakeLock = null;
	Context context = null;
	Runnable releaseTask = new ReleaseTask(this);

	private ScreenWakeLock(Context context) {
		this.context = context;
	}

	public static ScreenWakeLock getInstance(Context context) {
		if (instance == null) {
			instance = new ScreenWakeLock(context);
		}
		return instance;
	}

	/**
	 * Clearing the field lets the next wake request create a new lock.
	 */
	public final void release() {
		if (wakeLock != null && wakeLock.isHeld()) {
			wakeLock.release();
			wakeLock = null;
		}
	}
}
