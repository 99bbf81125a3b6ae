package com.uc.browser.core.download;

public interface DownloadViewListener {
}
