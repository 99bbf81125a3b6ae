/*
 * Turns a tap on the download-mode button into onOpenUrl, but only when a listener is set and the
 * touch did not move the button, so drags never open the page.
 */
package com.uc.browser.core.download;

import android.view.View;

final class DownloadModeClickListener implements View.OnClickListener {
    final DownloadModeButton owner;

    DownloadModeClickListener(DownloadModeButton downloadModeButton) {
        this.owner = downloadModeButton;
    }

    @Override
    public final void onClick(View view) {
        if (this.owner.listener != null && !this.owner.moved) {
            this.owner.listener.onOpenUrl(this.owner.lastState);
        }
    }
}
