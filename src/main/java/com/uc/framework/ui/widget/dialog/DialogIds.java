package com.uc.framework.ui.widget.dialog;

import com.uc.base.util.temp.FeatureFlags;

/**
 * Ids of dialog parts that the web window's dialogs look up.
 */
public final class DialogIds {
    /** The tip text of a network dialog. */
    public static final int TIP_TEXT = FeatureFlags.nextId();
    /** The position of the default button: the left (positive) one. */
    public static final int DEFAULT_BUTTON_ID = BaseDialog.BUTTON_LEFT;

    private DialogIds() {
    }
}
