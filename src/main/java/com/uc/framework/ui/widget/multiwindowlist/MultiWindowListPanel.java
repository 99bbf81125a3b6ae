package com.uc.framework.ui.widget.multiwindowlist;

import android.content.Context;

import com.uc.framework.BasePanel;

/**
 * The panel that lists the open windows.
 */
public class MultiWindowListPanel extends BasePanel {
    public MultiWindowListPanel(Context context) {
        super(context);
    }
}
