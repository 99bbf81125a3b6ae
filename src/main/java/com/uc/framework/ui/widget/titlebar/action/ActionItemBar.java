package com.uc.framework.ui.widget.titlebar.action;

import android.content.Context;
import android.view.View;

/**
 * A title bar's action area whose items change with a mode (setMode).
 */
public class ActionItemBar extends BaseActionView {
    public ActionItemBar(Context context, View.OnClickListener clickListener) {
        super(context, clickListener);
    }
}
