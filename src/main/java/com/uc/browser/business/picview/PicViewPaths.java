package com.uc.browser.business.picview;

import android.os.Environment;

/** Where the pictures that the user saves from pages go. */
public final class PicViewPaths {
    private PicViewPaths() {
    }

    /** The pictures folder of the primary storage, without a trailing separator. */
    public static String getSaveDir() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath();
    }
}
