package com.uc.framework.ui.widget.popup;

import android.widget.PopupWindow;

/**
 * Keeps the popup shown over the windows, one at a time, so that it can be taken down when the
 * window changes.
 */
public final class PopupManager {
    private static PopupManager instance;
    private PopupWindow current;

    public static synchronized PopupManager getInstance() {
        if (instance == null) {
            instance = new PopupManager();
        }
        return instance;
    }

    /** Remembers the popup just shown; the one shown before goes away. */
    public void setCurrent(PopupWindow popup) {
        if (current != null && current != popup) {
            dismiss();
        }
        current = popup;
    }

    public void dismiss() {
        if (current != null) {
            PopupWindow popup = current;
            current = null;
            if (popup.isShowing()) {
                popup.dismiss();
            }
        }
    }
}
