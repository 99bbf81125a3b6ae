/*
 * Waits for any refresh that is still running, then sends the reset command itself, and finally
 * posts count code 1 and clears the refreshing flag on the main thread. AppManagerController keeps
 * one instance as its single-use refresh task, created by getRefreshTask.
 */
package com.uc.browser.business.appmanager;

import android.os.AsyncTask;
import android.os.SystemClock;

import com.uc.base.util.assistant.ErrorReporter;

final class AppUpdateWaitTask extends AsyncTask {
   final AppManagerController controller;

   AppUpdateWaitTask(AppManagerController controller) {
      this.controller = controller;
   }

   @Override
   protected final Object doInBackground(Object[] params) {
      return this.runWait();
   }

   @Override
   protected final void onPostExecute(Object result) {
      Void voidResult = (Void)result;
      AppManagerHelper.getInstance();
      AppManagerHelper.notifyCountChanged(1);
      this.controller.refreshing = false;
      super.onPostExecute(voidResult);
   }

   @Override
   protected final void onPreExecute() {
   }

   // Waits up to 20 seconds for a running refresh to finish, then refreshes.
   private Void runWait() {
      int attempts = 0;

      try {
         // For example, 40 tries of 500 ms each allow 20 seconds of waiting.
         while(this.controller.refreshing && attempts < 40) {
            SystemClock.sleep(500L);
            ++attempts;
         }

         // The task proceeds even if the other refresh has not finished after 40 tries. It then
         // takes the refreshing flag until its onPostExecute.
         this.controller.refreshing = true;
         AppManagerHelper.getInstance();
         AppManagerHelper.sendResetCommand();
      } catch (Exception e) {
         ErrorReporter.report();
      }

      return null;
   }
}
