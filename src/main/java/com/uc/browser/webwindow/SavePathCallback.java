/*
 * Receives the folder and name the user chose for saving the current page. It saves the page
 * through the current window, stores the folder as SavePath, counts statistic d81, and routes
 * dialog messages under id 1124. Without a current window, nothing is saved or stored.
 */
package com.uc.browser.webwindow;

import android.os.Message;

import com.MelvaLor.model.SettingModel;
import com.MelvaLor.model.StatsModel;
import com.uc.framework.ui.dialogs.SaveCallback;

// user active save web page
final class SavePathCallback
    implements SaveCallback
{
	// owner of this object
    final WebWindowDialogs dialogs;

    SavePathCallback(WebWindowDialogs owner)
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
        return 1124;
    }

    @Override
    public final void onPathChosen(String fileName, String dir, String extra)
    {
        // get current window
        WebWindowControllerImpl owner = dialogs.controller;
        BrowserWindow browserWindow = owner.currentWebWindow();
        if (browserWindow != null) {
        	// A non-empty extra selects the savePage overload that takes it; null or "" uses the
        	// overload without it.
        	if (extra != null && extra.length() > 0) {
                browserWindow.savePage(dir, fileName, extra, 0);            		
        	} else {
                browserWindow.savePage(dir, fileName, 0);
        	}
        	
            SettingModel.setValueByKey("SavePath", dir);
            StatsModel.addCustomStats("d81");
        }
    }
}
