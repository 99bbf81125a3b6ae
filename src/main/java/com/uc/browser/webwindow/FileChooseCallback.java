/*
 * Handles the file chosen in a save dialog for the current window. It maps the dialog's type to a
 * save mode, records a DownloadTask with the full path in the controller's pending downloads, and
 * asks the window to save the file. It also supplies the window's save path as the default and
 * passes dialog messages to the controller.
 */
package com.uc.browser.webwindow;

import android.os.Message;

import com.uc.base.util.assistant.UCAssert;
import com.uc.framework.ui.dialogs.FileSelectCallback;

import java.io.File;

final class FileChooseCallback
    implements FileSelectCallback
{
	final WebWindowDialogs dialogs;

    FileChooseCallback(WebWindowDialogs owner)
    {
        dialogs = owner;
    }

    @Override
    public final void onFileChosen(String fileName, String dir, byte type)
    {
    	// check current window is valid
        BrowserWindow bw = dialogs.controller.currentWebWindow();
        if (bw == null)
        	return;
        	
        // get the mode
        int mode = 0;
        // Type 2 maps to mode 1 and type 1 maps to mode 2; any other type fails the assertion and
        // uses mode -1.
        if (2 != type)
        {
	        if (1 == type)
	        {
	            mode = 2;
	        } else 
	        {
	        	UCAssert.mustOk(false);
	        	mode = -1;
	        }
        } else 
        {
        	// type 2
        	mode = 1;
        }

        DownloadTask task = new DownloadTask();
        task.filePath = (new File(dir, fileName)).getAbsolutePath();
        task.saveType = mode;

        // The task is registered before saveFile is called, under the same hashCode that is passed
        // there.
        dialogs.controller.mPendingDownloads.put(task.hashCode(), task);
        
        // save with the task's hash as request id
        bw.saveFile(dir, fileName, mode, task.hashCode());
    }

    @Override
    public final String getDefaultPath()
    {
    	BrowserWindow bw = dialogs.controller.currentWebWindow();
    	// Without a current window there is no default path, so null is returned.
    	return (bw != null) ? bw.savePath : null;
    }

    @Override
    public final void sendMessage(Message msg)
    {
    	dialogs.controller.sendMessage(msg);
    }
}
