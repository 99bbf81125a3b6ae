package com.uc.browser.business.picview;

import com.uc.browser.business.file.cache.DefaultClassifier;

/** Tells which files the picture viewer opens. */
public final class PictureFileChecker {
    private PictureFileChecker() {
    }

    /** A file of the image category (png, jpg, jpeg, gif, tif, bmp). */
    public static boolean isImagePath(String path) {
        return path != null && DefaultClassifier.fileCategory(path).byteValue() == 4;
    }

    public static boolean isSupported(String path) {
        return isImagePath(path);
    }
}
