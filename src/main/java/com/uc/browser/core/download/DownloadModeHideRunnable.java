/*
 * Dims the download-mode button: sets the icon alpha to 178 when an icon exists and marks it
 * dimmed even without one. onDragStart undoes both.
 */
package com.uc.browser.core.download;

final class DownloadModeHideRunnable implements Runnable {
    final DownloadModeButton owner;

    DownloadModeHideRunnable(DownloadModeButton downloadModeButton) {
        this.owner = downloadModeButton;
    }

    @Override
    public final void run() {
        if (this.owner.icon != null) {
            this.owner.icon.setAlpha(178);
        }
        this.owner.dimmed = true;
    }
}
