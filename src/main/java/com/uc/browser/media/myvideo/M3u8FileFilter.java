/*
 * Lets a directory walk enter every non-hidden directory and collect non-hidden files whose name
 * ends in ".m3u8". A name such as "a.m3u8.play" fails the suffix test.
 */
package com.uc.browser.media.myvideo;

import java.io.File;
import java.io.FileFilter;

final class M3u8FileFilter implements FileFilter {
    M3u8FileFilter(LocalVideoManager owner) {
        this.owner = owner;
    }

    @Override
    public final boolean accept(File file) {
        boolean accepted = false;
        if (!file.isHidden())
            if (file.isDirectory())
                accepted = true;
            else
            if (file.getName().endsWith(".m3u8"))
                accepted = true;
        return accepted;
    }

    final LocalVideoManager owner;
}
