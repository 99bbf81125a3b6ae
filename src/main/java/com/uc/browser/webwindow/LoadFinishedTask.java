/*
 * Runs after a page finishes loading. Unless the app is in the background while
 * isCdOffNetSwitchOpen is true, it triggers the after-load event and posts AfterLoadingTask. Only
 * the first run starts FirstLoadTask on a background thread.
 */
package com.uc.browser.webwindow;

import com.MelvaLor.model.ServiceModel;
import com.MelvaLor.model.SettingModel;
import com.uc.base.system.SystemHelper;
import com.uc.base.util.assistant.BackgroundTaskExecutor;

final class LoadFinishedTask implements Runnable
{
    // owner of this task
    final WindowWebViewListener listener;

    LoadFinishedTask(WindowWebViewListener owner)
    {
        listener = owner;
    }

    @Override
    public final void run()
    {
        WebWindowControllerImpl controller = listener.controller;
        boolean inBackground = SystemHelper.isRunningInBackground();

        if (!inBackground || !SettingModel.isCdOffNetSwitchOpen())
        {
            ServiceModel.doEventAfterFinishLoading();
            BackgroundTaskExecutor.post(0, new AfterLoadingTask(controller));
        }

        // controller.isDragging acts as a once-only guard here: the first run sets it, so later
        // runs skip FirstLoadTask.
        if (!controller.isDragging)
        {
        	controller.isDragging = true;
            BackgroundTaskExecutor.runOnBackground(new FirstLoadTask(controller));
        }
    }
}
