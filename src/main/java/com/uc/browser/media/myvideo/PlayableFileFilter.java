/*
 * Accepts non-hidden directories, any file ending in ".v", and files ending in ".m3u8.play" unless
 * excludePlayFiles is set. The hidden check applies only to directories, so a hidden ".v" file
 * still passes.
 */
package com.uc.browser.media.myvideo;

import java.io.File;
import java.io.FileFilter;

final class PlayableFileFilter implements FileFilter {
    private PlayableFileFilter(LocalVideoManager owner) {
        this.owner = owner;
        excludePlayFiles = false;
    }

    /**
     * The byte argument is ignored; excludePlayFiles starts as false.
     */
    PlayableFileFilter(LocalVideoManager owner, byte b) {
        this(owner);
    }

    @Override
    public final boolean accept(File file) {
        return (file.isDirectory() && !file.isHidden()) || (file.getName().endsWith(".m3u8.play") && !excludePlayFiles) || (file.getName().endsWith(".v"));
    }

    final LocalVideoManager owner;
    /**
     * Read on every accept call, so setting it changes the result of every later walk that uses
     * this instance.
     */
    boolean excludePlayFiles;
}
