/*
 * Runnable posted by FileListWindow.onDetach that puts its toolbar back into mode 0.
 */
package com.uc.browser.business.e.a.imagefolder;

final class ResetModeTask implements Runnable {
    final FileListWindow owner;

	ResetModeTask(FileListWindow window)
    {
        owner = window;
    }

    @Override
	public final void run() {
        owner.applyMode(0);
    }
}
