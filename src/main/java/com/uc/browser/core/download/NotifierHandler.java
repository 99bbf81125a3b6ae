/*
 * A Handler that, on any message, reloads the grouped downloads through its owning notifier and
 * cancels the shared notification when no group is running.
 */
package com.uc.browser.core.download;

import android.os.Handler;
import android.os.Message;

import com.uc.base.util.assistant.ErrorReporter;

final class NotifierHandler extends Handler 
{
    final VideoDownloadNotifier owner;
    
    NotifierHandler(VideoDownloadNotifier downloadnotifier2) {
        super();
        owner = downloadnotifier2;
    }

    @Override
    public final void handleMessage(Message message) {
        // The reload must come before countActive, which counts over the freshly loaded list.
        owner.loadDownloads();
        owner.countActive();
        // Cancel can throw. The failure is only reported as a warning, so it does not escape
        // handleMessage.
        if(owner.activeCount == 0)
            try
            {
                owner.getNotificationManager().cancel(VideoDownloadNotifier.NOTIFICATION_ID);
            }
            catch(Exception exception)
            {
                ErrorReporter.reportWarning();
            }
    }


}
