package com.uc.browser.webwindow;

final class HideRefreshTask implements Runnable {
    final FileStorageView fileStorageView;

    HideRefreshTask(FileStorageView fileStorageView) {
        this.fileStorageView = fileStorageView;
    }

    @Override
    public final void run() {
        // 4 is View.INVISIBLE: the view is hidden but keeps its layout space.
        this.fileStorageView.refreshView.setVisibility(4);
    }
}
