/*
 * Handles the confirm dialog for clearing ad filter records. On the positive button it zeroes both
 * stored counters, writes an empty array to the record storage and refreshes an open panel.
 */
package com.uc.browser.business.adfilter;

import com.MelvaLor.model.SettingModel;
import com.uc.base.util.assistant.ErrorReporter;
import com.uc.framework.ui.widget.dialog.BaseDialog;
import com.uc.framework.ui.widget.dialog.ClickInterceptor;

import java.io.OutputStream;

/**
 * 用于广告过滤的对话框点击的响应监听器.
 */
final class AdFilterDialogListener implements ClickInterceptor {

	final AdFilterWindow window;
	
	AdFilterDialogListener(AdFilterWindow window) {
		this.window = window;
	}
	
    @Override
    public boolean onClick(BaseDialog dialog, int buttonId) {
        if (BaseDialog.positiveButtonId == buttonId) {
            SettingModel.setValueByKey("AdvFilterTotal", "0");
            SettingModel.setValueByKey("AdvFilterPopupInterceptTotal", "0");
            
            // 清空list
            AdFilterStorage storage = AdFilterStorage.getInstance();
            // If openOutputStream throws, os is still null when the finally block passes it to
            // close; write failures are only reported, and the panel refresh below still runs.
            OutputStream os = null;
            byte[] datas = new byte[0];
            try {
                 os = storage.openOutputStream();
                 os.write(datas);
            } catch (Exception e) {
                ErrorReporter.report();
            } finally {
                AdFilterStorage.close(os);
            }
            
            // The panel exists only while the window has one open. With both counters now zero its
            // entry is hidden, matching the rule that the entry shows only when a counter is above
            // zero.
            if (null != window.panel) {
                AdFilterPanel panel = window.panel;
                panel.refreshView(panel.settingView);
                window.panel.setEntryVisible(false);
            }
        }
 
        int buttonId2 = BaseDialog.negativeButtonId;
        return false;
    }
}
