package com.uc.browser.core.download;

/** The download page hears when the add-ons that take downloads changed. */
public interface DownloadPageListener {
    void onAddonChanged();
}
