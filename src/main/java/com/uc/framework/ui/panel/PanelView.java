package com.uc.framework.ui.panel;

import android.content.Context;
import android.widget.LinearLayout;

import com.uc.base.system.app.AppContextHolder;

/** The content of a panel of the web window: its views one under the other. */
public class PanelView extends LinearLayout {
    public PanelView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    /** A panel on the application's context (as the start-up preloading makes one). */
    public PanelView() {
        this(AppContextHolder.getAppContext());
    }
}
