/*
 * Runs a fixed set of delayed tasks on the main thread, keyed by id. scheduleTask posts a message
 * whose what is the task id, delayed by that task's delay. TaskHandler looks the task up with
 * findTask, runs it, and posts it again when the message carries the repeat marker. cancelAll
 * drops the pending messages of every registered id.
 */
package com.uc.browser.media.mediaplayer;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DelayedTaskScheduler
{
	private final List tasks;
	   private final Handler handler;

	   public DelayedTaskScheduler(DelayedTask... list)
	   {
	      tasks = new ArrayList();
	      int i = 0;
	      do
	      {
	         // Reads exactly the first four arguments, and each must have an id above zero or
	         // construction fails with RuntimeException.
	         if (i >= 4)
	         {
	            handler = new TaskHandler(this, DelayedTaskScheduler.class.getName(), Looper.getMainLooper());
	            return;
	         }
	         else
	         {
	            DelayedTask task = list[i];
	            if (task.getId() <= 0)
	               throw new RuntimeException("id must greater than 0.");
	            tasks.add(task);
	         }
	         ++i;
	      }
	      while (true);
	   }

	   /**
	    * Searches the tasks in order by id and returns the first match, or null when no task has
	    * that id.
	    */
	   final DelayedTask findTask(int i)
	   {
	      Iterator iterator = tasks.iterator();
	      DelayedTask task;

	      do
	      {
	         if (!iterator.hasNext())
	         {
	            task = null;
	            break;
	         }
	         task = (DelayedTask) iterator.next();
	      }
	      while (i != task.getId());

	      return task;
	   }

	   final void scheduleTask(int id, boolean is_interval)
	   {
	      // Clears any pending run of this id first, so each id has at most one queued message.
	      handler.removeMessages(id);
	      if (is_interval)
	      {
	         Message message = Message.obtain();
	         message.what = id;
	         
	         // marks the message so the handler reschedules it after running
	         if (is_interval)
	            message.arg1 = 9527;

	         DelayedTask task = findTask(id);
	         long delay = task.getDelay();
	         handler.sendMessageDelayed(message, delay);
	      }
	      else
	      {
	         DelayedTask task = findTask(id);
	         long delay = task.getDelay();
	         handler.sendEmptyMessageDelayed(id, delay);
	      }
	   }

	   public final void cancelAll()
	   {
	      Iterator iter = tasks.iterator();
	      while (iter.hasNext())
	      {
	         DelayedTask item = (DelayedTask) iter.next();
	         handler.removeMessages(item.getId());
	      }
	   }
}
