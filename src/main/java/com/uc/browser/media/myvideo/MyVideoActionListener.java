/*
 * Receives the clicks of the my-video setting panel, with one callback per control and no return
 * values.
 */
package com.uc.browser.media.myvideo;

/**
 * The clicks of the my-video setting panel.
 */
interface MyVideoActionListener {
    void onHistoryClick();

    void onHomeClick();

    void onHelpClick();

    void onDetailItemClick();

    void onStorageClick();

    void onDownloadClick();

    void onHomeClose();

    void onQualityClick();

    void onShortcutClick();

    void onExtraClick();
}
