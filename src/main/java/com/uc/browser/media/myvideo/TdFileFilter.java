package com.uc.browser.media.myvideo;

import java.io.File;
import java.io.FileFilter;

final class TdFileFilter implements FileFilter {
    TdFileFilter(LocalVideoManager owner) {
        this.owner = owner;
    }

    @Override
    public final boolean accept(File file) {
        boolean accepted = false;
        // Any name ending in ".td" matches, so "video.td" passes and "xtd" does not.
        if (!file.isHidden())
            if (file.isDirectory())
                accepted = true;
            else
            if (file.getName().endsWith(".td"))
                accepted = true;
        return accepted;
    }

    final LocalVideoManager owner;
}
