/*
 * Handles a banner's buttons: the positive one deletes everything under the app's cache directory
 * on a background task, and every button dismisses the banner. The deletion walks the tree
 * depth-first, so each folder is emptied before it is removed.
 */
package com.uc.browser.webwindow;

import com.uc.base.util.assistant.BackgroundTaskExecutor;

import java.io.File;

import com.uc.framework.ui.widget.banner.BannerBase;
import com.uc.framework.ui.widget.banner.BannerListener;
import com.uc.framework.ui.widget.banner.BannerManager;

/**
 * The banner that offers to clear the cache (message 1728): its button empties the app's cache
 * folder in the background.
 */
final class ClearCacheListener implements BannerListener {
    final WebWindowControllerImpl controller;

    ClearCacheListener(WebWindowControllerImpl controller) {
        this.controller = controller;
    }

    @Override
    public final void onButtonClick(BannerManager manager, int bannerId, int buttonId) {
        if (buttonId == BannerBase.positiveButtonId) {
            // The directory is looked up before the task starts, so only this File is handed to
            // the background thread.
            final File cacheDir = controller.mContext.getCacheDir();
            BackgroundTaskExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    deleteContents(cacheDir);
                }
            });
        }
        manager.dismissBanner(bannerId, true, false);
    }

    @Override
    public final void onClosed(int bannerId, boolean byUser) {
    }

    /**
     * Deletes every file and subfolder inside dir but keeps dir itself; a null dir, or one whose
     * listFiles returns null, ends the walk at once.
     */
    static void deleteContents(File dir) {
        File[] files = dir != null ? dir.listFiles() : null;
        if (files == null) {
            return;
        }
        for (File file : files) {
            // A folder's contents go first, because File.delete fails on a non-empty directory;
            // delete results are ignored, so anything that cannot be removed stays.
            if (file.isDirectory()) {
                deleteContents(file);
            }
            file.delete();
        }
    }
}
