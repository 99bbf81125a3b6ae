package com.uc.framework.ui.widget.dialog;

import android.view.View;

/**
 * Content that a dialog shows (see RollDialogBuilder.addContent): its view, and a call when the
 * theme changes.
 */
public interface DialogInvoker {
    View getView();

    void onThemeChange();
}
