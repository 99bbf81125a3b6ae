/*
 * Accepts non-hidden directories and non-hidden files that MimeTypeUtil counts as media by name
 * and that LocalVideoManager.isValidFile accepts. Unlike MediaFileFilter, it passes only the name
 * and does no m3u8 exclusion.
 */
package com.uc.browser.media.myvideo;

import com.uc.base.util.temp.MimeTypeUtil;

import java.io.File;
import java.io.FileFilter;

final class MediaNameFilter implements FileFilter {
    MediaNameFilter(LocalVideoManager owner) {
        this.owner = owner;
    }

    @Override
    public final boolean accept(File file) {
        boolean accepted = false;
        if (!file.isHidden())
            if (file.isDirectory())
                accepted = true;
            else
            if (MimeTypeUtil.isMediaFileName(file.getName()) && LocalVideoManager.isValidFile(file))
                accepted = true;
        return accepted;
    }

    final LocalVideoManager owner;
}
