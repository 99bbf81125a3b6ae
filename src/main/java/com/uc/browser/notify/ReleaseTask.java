/*
 * Runnable that releases the ScreenWakeLock it was built for, posted with a delay for timed
 * auto-release.
 */
package com.uc.browser.notify;

final class ReleaseTask implements Runnable {
	final ScreenWakeLock owner;

	ReleaseTask(ScreenWakeLock screenWakeLock) {
		owner = screenWakeLock;
	}

	@Override
	public final void run() {
		owner.release();
	}

}
