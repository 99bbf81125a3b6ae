package com.uc.framework.ui.widget.dialog;

import com.uc.base.util.temp.FeatureFlags;

/**
 * Ids of dialog texts.
 */
public final class DialogTextIds {
    /** The header text of a dialog. */
    public static final int HEADER = FeatureFlags.nextId();

    private DialogTextIds() {
    }
}
