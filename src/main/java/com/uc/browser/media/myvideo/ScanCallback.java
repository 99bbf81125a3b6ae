/*
 * Receives a finished scan's list in a single onListReady call.
 */
package com.uc.browser.media.myvideo;

import java.util.List;

/**
 * 本地扫描完成后回调扫描结果
 */
public interface ScanCallback {
	public void onListReady(List list);
}
