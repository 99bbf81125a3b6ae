package com.uc.framework.ui.prompt;

import android.content.Context;

import com.uc.framework.ui.panel.ExitConfirmPanel;
import com.uc.framework.ui.panel.ExitPanelView;

/** The exit confirmation as the back key opens it; contentView is its panel. */
public class ExitDialog extends ExitConfirmPanel {
    public final ExitPanelView contentView;

    public ExitDialog(Context context) {
        super(context);
        this.contentView = this.view;
    }
}
