package com.uc.browser.core.download;

public interface DownloadPageListener {
}
