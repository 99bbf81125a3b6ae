package com.uc.browser.core.download;

/** Told the progress (0 to 100) of the safety check of a page's download. */
public interface ProgressCallback {
    void updateSafeInfoBar(String pageId, short progress);
}
