package com.uc.browser.core.download;

public class DownloadListView {
}
