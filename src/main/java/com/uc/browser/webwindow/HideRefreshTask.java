package com.uc.browser.webwindow;

final class HideRefreshTask implements Runnable {
    final WebWindowControlBar fileStorageView;

    HideRefreshTask(WebWindowControlBar fileStorageView) {
        this.fileStorageView = fileStorageView;
    }

    @Override
    public final void run() {
        // 4 is View.INVISIBLE: the view is hidden but keeps its layout space.
        this.fileStorageView.refreshLabel.setVisibility(4);
    }
}
