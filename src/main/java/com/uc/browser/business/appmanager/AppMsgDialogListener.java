/*
 * Handles the confirmation dialog for app messages in the system bar. The positive button sets
 * UIShowAppMsgInSysBar to 0, and every button, positive or not, dismisses the dialog and returns
 * true.
 */
package com.uc.browser.business.appmanager;

import com.MelvaLor.model.SettingModel;
import com.uc.framework.ui.widget.dialog.BaseDialog;
import com.uc.framework.ui.widget.dialog.ClickInterceptor;

/**
 * 确认后关闭通知栏应用消息的对话框监听器
 */
public final class AppMsgDialogListener implements ClickInterceptor {

    /**
     * 宿主
     */
    final NotificationHelper owner;

    /**
     * @param noc
     */
    public AppMsgDialogListener(NotificationHelper noc) {
        this.owner = noc;
    }

    @Override
    public boolean onClick(BaseDialog dialog, int buttonId) {
        if (buttonId == BaseDialog.positiveButtonId) {
            SettingModel.setValueByKey("UIShowAppMsgInSysBar", "0");
        }
        dialog.dismiss();
        return true;
    }
}
