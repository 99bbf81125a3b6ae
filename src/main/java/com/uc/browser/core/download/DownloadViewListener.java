package com.uc.browser.core.download;

/** The download page hears its tips bar: closed, or tapped. */
public interface DownloadViewListener extends TipsActionListener {
}
