/*
 * Filters a directory walk. Hidden entries fail. A directory passes unless its name ends with one
 * of the listed suffixes. A file passes only when MimeTypeUtil sees a media name in its full path
 * and LocalVideoManager.isValidFile accepts it.
 */
package com.uc.browser.media.myvideo;

import com.uc.base.util.temp.MimeTypeUtil;

import java.io.File;
import java.io.FileFilter;

final class CacheDirFilter implements FileFilter {
    CacheDirFilter(LocalVideoManager owner) {
        this.owner = owner;
    }

    @Override
    public final boolean accept(File file) {
        boolean accepted = false;
        if (!file.isHidden()) {
			String name = file.getName();
			// skip directories of ads, apks, caches and thumbnails
			if(!file.isDirectory() || !(name.endsWith("ad") || name.endsWith("apk") || name.endsWith("cache") || name.endsWith("funshion/funshion") || name.endsWith("imgfiles") || name.endsWith("thumbnails"))) {
				   // A directory reaches this point only if its name misses every suffix. endsWith
				   // is a plain suffix test, so a directory named "download" ends with "ad" and is
				   // skipped.
				   if(file.isDirectory()) {
						accepted = true;
				   } else {
						if(MimeTypeUtil.isMediaFileName(file.getPath()) && LocalVideoManager.isValidFile(file)) {
							accepted = true;
						}
				   }
			}
        } 
		return accepted;
    }

    final LocalVideoManager owner;
}
