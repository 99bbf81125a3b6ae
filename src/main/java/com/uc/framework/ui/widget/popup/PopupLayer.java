package com.uc.framework.ui.widget.popup;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The layer over a window that holds its popups. The layer made last is the one in use
 * (getInstance); dismiss takes its popups away.
 */
public class PopupLayer extends FrameLayout {
    private static PopupLayer instance;

    public PopupLayer(Context context) {
        super(context);
        instance = this;
    }

    /** The layer in use, or null before one is made. */
    public static PopupLayer getInstance() {
        return instance;
    }

    public void dismiss() {
        removeAllViews();
        setVisibility(GONE);
    }
}
