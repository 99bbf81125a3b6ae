/*
 * Saves an image once the save dialog returns a result, and routes the dialog's messages back
 * through the owning NavigationController. The image is fetched from the given URL or taken from
 * the page already loaded in the web window. The chosen folder is then stored as the "SavePath"
 * setting, a statistic is recorded and a toast is shown.
 */
package com.uc.browser.core.homepage.navigation;

import android.os.Message;

import com.MelvaLor.model.SettingModel;
import com.MelvaLor.model.StatsModel;
import com.uc.browser.webwindow.ShellWebView;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.theme.ThemeResources;
import com.uc.framework.ui.dialog.ResultCallback;
import com.uc.framework.ui.widget.toast.ToastManager;

final class FileChooseCallback implements ResultCallback {

    final NavigationController owner;

    FileChooseCallback(NavigationController controller) {
        owner = controller;
    }

    @Override
    public final void dispatchMessage(Message msg) {
        owner.sendMessage(msg);
    }

    @Override
    public final void onResult(String fileName, String path, String url) {
        ShellWebView webwindow = owner.pageView.getWebWindow();
        if (webwindow != null) {
            String newurl = url;
            // A non-empty url is downloaded; a null or empty one saves the image the web window
            // has already loaded.
            if (newurl != null && newurl.length() > 0) {
                webwindow.saveImage(path, fileName, newurl, 0);
            } else {
                webwindow.saveLoadedImage(path, fileName, 0);
            }
            SettingModel.setValueByKey("SavePath", path);

            StatsModel.addCustomStats("d81");

            ToastManager tm = ToastManager.getInstance();
            ThemeManager.getInstance().prepare();
            tm.show(ThemeResources.getString(2390), 0);
        }
    }

    /**
     * Returns 1847, which is the same id NavigationController registers and handles in
     * handleMessage.
     */
    @Override
    public final int getMessageId() {
        return 1847;
    }
}
