package com.uc.browser.media.myvideo;

import com.uc.base.util.temp.MimeTypeUtil;

import java.io.File;
import java.io.FileFilter;

final class CacheDirFilter implements FileFilter {
    CacheDirFilter(LocalVideoManager localvideomanager) {
        owner = localvideomanager;
    }

    @Override
    public final boolean accept(File file) {
        boolean flag = false;
        // Hidden entries are always rejected.
        if (!file.isHidden()) {
			String s = file.getName();
			// skip directories of ads, apks, caches and thumbnails
			if(!file.isDirectory() || !(s.endsWith("ad") || s.endsWith("apk") || s.endsWith("cache") || s.endsWith("funshion/funshion") || s.endsWith("imgfiles") || s.endsWith("thumbnails"))) {
				   // Only directories are tested against the skip suffixes; a file is never
				   // excluded by them.
				   if(file.isDirectory()) {
						flag = true;
				   } else {
						// The media check uses the full path here, while the name-based filters
						// test only the file name.
						if(MimeTypeUtil.isMediaFileName(file.getPath()) && LocalVideoManager.isValidFile(file)) {
							flag = true;
						}
				   }
			}
        } 
		return flag;
    }

    final LocalVideoManager owner;
}
