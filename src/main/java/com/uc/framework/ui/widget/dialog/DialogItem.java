package com.uc.framework.ui.widget.dialog;

import android.view.View;

/**
 * A piece of dialog content: its view, and a call when the theme changes.
 */
public interface DialogItem {
    View getView();

    void onThemeChanged();
}
