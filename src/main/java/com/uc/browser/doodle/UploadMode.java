package com.uc.browser.doodle;

/**
 * Modes of ImageUploadDoodleView. The mode is handed to ShareDoodleStyleView.setStyle as it is:
 * ROTATE moves between groups (the NORMAL layout), FIXED keeps one group (the NO_GROUP tip).
 */
public final class UploadMode {
    public static final int ROTATE = StyleMode.NORMAL;
    public static final int FIXED = StyleMode.NO_GROUP;

    private UploadMode() {
    }
}
