package com.uc.analytics.wa;

/**
 * Tells the manager what its core has done.
 */
public final class WaCoreCallback {
    private final WaManager manager;

    public WaCoreCallback(WaManager manager) {
        this.manager = manager;
    }

    /** The core has started: events held back until now go on, and the upload timer starts. */
    public void onReady() {
        manager.flushPending();
        manager.startUploadTimer();
    }

    public void onUploaded(int files) {
        manager.uploadedFiles += files;
    }
}
