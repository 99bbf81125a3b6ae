package com.uc.browser.business.filemanager.ui.imagefolder;

/** The level a file view shows (BaseFileView.resolveStyle): a list of folders, or of files. */
public final class ViewLevel {
    public static final int DEFAULT = 0;
    public static final int FOLDER = 1;
    public static final int FILE = 2;

    private ViewLevel() {
    }
}
