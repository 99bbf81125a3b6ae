package com.uc.browser.media.myvideo;

import java.io.File;
import java.io.FileFilter;

final class TdFileFilter implements FileFilter {
    TdFileFilter(LocalVideoManager owner) {
        this.owner = owner;
    }

    @Override
    public final boolean accept(File file) {
        boolean flag = false;
        // Any name ending in ".td" matches, so "video.td" passes and "xtd" does not.
        if (!file.isHidden())
            if (file.isDirectory())
                flag = true;
            else
            if (file.getName().endsWith(".td"))
                flag = true;
        return flag;
    }

    final LocalVideoManager owner;
}
