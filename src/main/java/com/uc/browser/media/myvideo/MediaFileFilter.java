/*
 * Accepts non-hidden directories. It also accepts non-hidden files that MimeTypeUtil counts as
 * media by full path, that LocalVideoManager.isValidFile accepts, and whose name
 * MyVideoUtils.isM3u8Url rejects. The checks stop at the first failure.
 */
package com.uc.browser.media.myvideo;

import com.uc.base.util.temp.MimeTypeUtil;

import java.io.File;
import java.io.FileFilter;

final class MediaFileFilter implements FileFilter {
    MediaFileFilter(LocalVideoManager owner) {
        this.owner = owner;
    }

    @Override
    public final boolean accept(File file) {
        boolean accepted = false;
        if (!file.isHidden())
            if (file.isDirectory())
                accepted = true;
            else
            if (MimeTypeUtil.isMediaFileName(file.getPath()) && LocalVideoManager.isValidFile(file) && !MyVideoUtils.isM3u8Url(file.getName()))
                accepted = true;
        return accepted;
    }

    final LocalVideoManager owner;
}
