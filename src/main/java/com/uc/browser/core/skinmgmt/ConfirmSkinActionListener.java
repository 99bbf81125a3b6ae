/*
 * Intercepts a dialog's button clicks and, for the positive button only, hands the first and third
 * strings to the panel's skin controller as applySkin's name and url.
 */
package com.uc.browser.core.skinmgmt;

import com.uc.framework.ui.widget.dialog.BaseDialog;
import com.uc.framework.ui.widget.dialog.ClickInterceptor;

final class ConfirmSkinActionListener
    implements ClickInterceptor {
    final String first;
    final SkinManagerPanel panel;
    final String second;
    final String third;

    ConfirmSkinActionListener(SkinManagerPanel panel, String first, String second, String third) {
        this.panel = panel;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final boolean onButtonClick(BaseDialog basedialog, int i) {
        if(BaseDialog.positiveButtonId == i)
            panel.skinController.applySkin(first, third);
        // Returns false for every button, including the positive one.
        return false;
    }
}
