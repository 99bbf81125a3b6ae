package com.uc.browser.doodle;

/**
 * Layouts of ShareDoodleStyleView: NORMAL shows the style strip and the group pager, NO_GROUP a
 * tip instead. NORMAL is not 0 so that the first setStyle(NORMAL), run from the super
 * constructor while the mode field is still 0, builds the views.
 */
public final class StyleMode {
    public static final int NORMAL = 1;
    public static final int NO_GROUP = 2;

    private StyleMode() {
    }
}
