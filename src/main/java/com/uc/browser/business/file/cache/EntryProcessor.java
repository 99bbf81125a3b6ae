/*
 * Callback that applies one scanned file's details to a scan tree entry.
 */
package com.uc.browser.business.file.cache;

import com.uc.browser.business.scan.model.FileInfo;
import com.uc.browser.business.scan.model.ScanEntry;

public interface EntryProcessor {
	public abstract void process(ScanEntry entry, FileInfo fileinfo);
}
