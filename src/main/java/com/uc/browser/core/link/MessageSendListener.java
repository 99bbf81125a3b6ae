/*
 * Dialog click handler that acts on the positive button only: it wraps the stored value as the url
 * of a new PanelMessageData and sends it as message 1154 through
 * MessagePackerController.sendMessageSync. Other buttons do nothing. WifiSettingListener's
 * negative button sends the same message id 1154, there using the owner's shared messageData.
 */
package com.uc.browser.core.link;

import android.os.Message;

import com.uc.framework.PanelMessageData;
import com.uc.framework.ui.widget.dialog.BaseDialog;
import com.uc.framework.ui.widget.dialog.ClickInterceptor;
import com.uc.uidl.bridge.MessagePackerController;

final class MessageSendListener implements ClickInterceptor {
    final String value;
    final UrlHandler owner;

    MessageSendListener(UrlHandler urlHandler, String value) {
        this.value = value;
        owner = urlHandler;
    }

    @Override
    public final boolean onDialogClick(BaseDialog baseDialog, int buttonId) {
        if (buttonId == BaseDialog.positiveButtonId) {
            PanelMessageData panelMessageData = new PanelMessageData();
            panelMessageData.url = value;
            Message message = new Message();
            message.obj = panelMessageData;
            message.what = 1154;
            MessagePackerController.getInstance().sendMessageSync(message);
        }
        return false;
    }
}
