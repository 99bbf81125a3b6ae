package com.uc.browser.media.myvideo;

import android.view.View;

import com.uc.browser.media.myvideo.manager.DownloadTaskStore;

/**
 * The link of the clickable toast: opens the my-video window.
 */
final class ToastClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        DownloadTaskStore.openManagePage("4");
    }
}
