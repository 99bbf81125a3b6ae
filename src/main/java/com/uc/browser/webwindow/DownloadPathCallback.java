/*
 * Receives the path chosen in a download save dialog. It stores the directory as the SavePath
 * setting, asks the current window's navigator to save there, and routes dialog messages to the
 * controller under id 1125.
 */
package com.uc.browser.webwindow;

import android.os.Message;

import com.MelvaLor.model.SettingModel;
import com.uc.framework.ui.dialogs.SaveCallback;

final class DownloadPathCallback
    implements SaveCallback
{

	// owner of this object
    final WebWindowDialogs dialogs;

    DownloadPathCallback(WebWindowDialogs owner)
    {
        dialogs = owner;
    }

    // send message to window
    @Override
    public final void sendMessage(Message msg)
    {
        dialogs.controller.sendMessage(msg);
    }

    @Override
    public final int getMessageId()
    {
        return 1125;
    }

    @Override
    public final void onPathChosen(String fileName, String dir, String extra)
    {
    	// get current window
    	WebWindowControllerImpl owner = dialogs.controller;
        BrowserWindow browserWindow = owner.currentWebWindow();
        // Without a current window, nothing is saved and the setting is left unchanged.
        if (browserWindow != null) {
            // No separator is added, so dir must end with one: "/sdcard/dl/" and "a.mp3" give
            // "/sdcard/dl/a.mp3".
            fileName = dir + fileName;
            SettingModel.setValueByKey("SavePath", dir);
            
            // save to the chosen path by navigator
            Navigator navigator = browserWindow.navigator;
            navigator.saveToPath(fileName);
        }
    }
}
