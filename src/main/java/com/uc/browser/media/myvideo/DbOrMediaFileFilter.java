/*
 * Accepts three kinds of non-hidden entry: directories, files ending in ".db", and files that
 * MimeTypeUtil counts as media by name and that LocalVideoManager.isValidFile accepts.
 */
package com.uc.browser.media.myvideo;

import com.uc.base.util.temp.MimeTypeUtil;

import java.io.File;
import java.io.FileFilter;

final class DbOrMediaFileFilter implements FileFilter {
    DbOrMediaFileFilter(LocalVideoManager owner) {
        this.owner = owner;
    }

    @Override
    public final boolean accept(File file) {
        boolean accepted = false;
        // The ".db" test runs before the media test, so a ".db" file never reaches isValidFile.
        if (!file.isHidden())
            if (file.isDirectory())
                accepted = true;
            else
            if (file.getName().endsWith(".db"))
                accepted = true;
            else
            if (MimeTypeUtil.isMediaFileName(file.getName()) && LocalVideoManager.isValidFile(file))
                accepted = true;
        return accepted;
    }

    final LocalVideoManager owner;
}
