/*
 * Callback that FileUtils.deleteRecursive invokes after deleting each non-hidden file.
 */
package com.uc.browser.business.file.cache;

import java.io.File;

public interface FileDeleteListener {
	void onFileDeleted(File file);
}
