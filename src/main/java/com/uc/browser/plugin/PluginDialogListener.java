/*
 * Click hook for the plugin result dialog built by PluginHandler. A positive click on a dialog
 * created for state 1 sends a PluginDownloadRequest for the stored plugin id as message 1233.
 * Every other click, and every other state, only returns false.
 */
package com.uc.browser.plugin;

import com.uc.browser.core.upgrade.task.DownloadTaskRequest;
import com.uc.browser.core.upgrade.task.PluginDownloadRequest;
import com.uc.framework.ui.widget.dialog.BaseDialog;
import com.uc.framework.ui.widget.dialog.ClickInterceptor;

final class PluginDialogListener implements ClickInterceptor {
    final PluginHandler handler;
    final int state;
    final String pluginId;

    PluginDialogListener(PluginHandler pluginHandler, int state, String pluginId) {
        this.handler = pluginHandler;
        this.state = state;
        this.pluginId = pluginId;
    }

    @Override
    public final boolean onClick(BaseDialog baseDialog, int buttonId) {
        if (BaseDialog.positiveButtonId == buttonId && this.state == 1) {
            // Only the plugin id and type 0 are set on the request before it is sent.
            DownloadTaskRequest request = new PluginDownloadRequest();
            request.pluginId = this.pluginId;
            request.type = 0;
            this.handler.mDispatcher.sendMessage(1233, 0, 0, request);
        }
        return false;
    }
}
