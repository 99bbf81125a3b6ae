/*
 * Accepts non-hidden directories and non-hidden files named exactly "offline.cfg". The comparison
 * is case-sensitive, so "Offline.cfg" fails.
 */
package com.uc.browser.media.myvideo;

import java.io.File;
import java.io.FileFilter;

final class OfflineConfigFilter implements FileFilter {

	OfflineConfigFilter(LocalVideoManager manager) {
		owner = manager;
	}

	@Override
	public boolean accept(File file) {
		boolean result = false;
		if (!file.isHidden())
			if (file.isDirectory())
				result = true;
			else
			if ("offline.cfg".equals(file.getName()))
				result = true;
		return result;
	}

	final LocalVideoManager owner;
}
