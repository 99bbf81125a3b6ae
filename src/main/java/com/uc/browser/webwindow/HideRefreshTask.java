package com.uc.browser.webwindow;

import android.view.View;

final class HideRefreshTask implements Runnable {
    final WebWindowControlBar fileStorageView;

    HideRefreshTask(WebWindowControlBar fileStorageView) {
        this.fileStorageView = fileStorageView;
    }

    @Override
    public final void run() {
        // The view is hidden but keeps its layout space.
        this.fileStorageView.refreshLabel.setVisibility(View.INVISIBLE);
    }
}
