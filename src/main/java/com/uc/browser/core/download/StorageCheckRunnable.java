package com.uc.browser.core.download;

/** The daily storage check: shows the storage guide when space runs short. */
final class StorageCheckRunnable implements Runnable {
    final DownloadController controller;

    StorageCheckRunnable(DownloadController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        new StorageGuideRunnable(controller).run();
    }
}
