/*
 * Runs DelayedTaskScheduler messages: it looks up the task for message.what and runs it. When arg1
 * carries the repeat marker it schedules the task again with the same delay, making it periodic
 * until cancelled.
 */
package com.uc.browser.media.mediaplayer;

import android.os.Looper;
import android.os.Message;

import com.uc.framework.NamedHandler;

final class TaskHandler extends NamedHandler
{

   final DelayedTaskScheduler owner;

   TaskHandler(DelayedTaskScheduler scheduler, String name, Looper looper)
   {
      super(name, looper);
      owner = scheduler;
   }

   @Override
   public final void handleMessage(Message message)
   {
         DelayedTask task = owner.findTask(message.what);
         task.getTask().run();
         if (9527 == message.arg1)
            owner.scheduleTask(message.what, true);
   }
}
