package com.uc.browser.webwindow;

import com.MelvaLor.model.SettingModel;
import com.uc.base.util.temp.ShortcutHelper;
import com.uc.framework.ui.widget.dialog.BaseDialog;
import com.uc.framework.ui.widget.dialog.ClickInterceptor;

/**
 * The add-to-desktop prompt shown on leaving (type 1 from the back key, 0 from the menu): its
 * button puts the browser's shortcut on the home screen, which stops the prompt for good; either
 * way the browser then leaves (message 1275).
 */
final class AddToDesktopListener implements ClickInterceptor {
    final WebWindowControllerImpl controller;
    final int type;

    AddToDesktopListener(WebWindowControllerImpl controller, int type) {
        this.controller = controller;
        this.type = type;
    }

    @Override
    public final boolean onButtonClick(BaseDialog dialog, int buttonId) {
        if (buttonId == BaseDialog.positiveButtonId) {
            ShortcutHelper.sendToDesktop(controller.mContext);
            SettingModel.setValueByKey("intl_exit_has_selected_send_to_desktop", "1");
        }
        dialog.dismiss();
        if (buttonId == BaseDialog.positiveButtonId || buttonId == BaseDialog.negativeButtonId) {
            controller.mDispatcher.sendMessageDelayed(1275, 0L);
        }
        return false;
    }
}
