/*
 * Callbacks from the download-mode button: one after a drag ends and one on a tap.
 */
package com.uc.browser.core.download;

public interface DownloadModeListener {
    void onPromptResult(boolean lastState);

    void onOpenUrl(boolean lastState);
}
