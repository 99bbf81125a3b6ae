package com.uc.browser.core.link;

import android.os.Message;

import com.uc.base.system.NetworkUtil;
import com.uc.base.system.SystemHelper;
import com.uc.base.system.app.AppContextHolder;
import com.uc.framework.ui.widget.dialog.BaseDialog;
import com.uc.framework.ui.widget.dialog.ClickInterceptor;
import com.uc.uidl.bridge.MessagePackerController;

final class WifiSettingListener implements ClickInterceptor {
    final String value;
    final UrlHandler owner;

    WifiSettingListener(UrlHandler urlHandler, String value) {
        this.value = value;
        owner = urlHandler;
    }

    @Override
    public final boolean onDialogClick(BaseDialog baseDialog, int buttonId) {
        // The positive button opens the system Wi-Fi settings. If NetworkUtil reports no Wi-Fi
        // setting support, it opens the access point settings instead. It then notifies the owner
        // with the stored value.
        if (buttonId == BaseDialog.positiveButtonId) {
            if (NetworkUtil.supportsWifiSetting()) {
                SystemHelper.getInstance().openWifiSetting(AppContextHolder.context);
            } else {
                SystemHelper.getInstance().openAccessPointSetting(AppContextHolder.context);
            }
            UrlHandler.onNetworkSettingOpened(owner, value);
        } else if (buttonId == BaseDialog.negativeButtonId) {
            // The negative button overwrites the url on the owner's shared messageData, then sends
            // message 1154 synchronously.
            owner.messageData.url = value;
            Message message = new Message();
            message.obj = owner.messageData;
            message.what = 1154;
            MessagePackerController.getInstance().sendMessageSync(message);
        }
        return false;
    }
}
