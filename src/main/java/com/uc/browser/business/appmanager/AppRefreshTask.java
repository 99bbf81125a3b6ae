/*
 * Sends the app manager's reset command in the background and reports the result on the main
 * thread. While the command is being sent, the task holds the controller's refreshing flag, and
 * onPostExecute clears it. Exceptions from the command are reported and swallowed, and the result
 * is always null.
 */
package com.uc.browser.business.appmanager;

import android.os.AsyncTask;

import com.MelvaLor.model.SettingModel;
import com.uc.base.system.SystemHelper;
import com.uc.base.util.assistant.ErrorReporter;

public final class AppRefreshTask extends AsyncTask {
   final AppManagerController controller;

   public AppRefreshTask(AppManagerController controller) {
      this.controller = controller;
   }

   @Override
   protected final Object doInBackground(Object[] params) {
      return this.runRefresh();
   }

   @Override
   protected final void onPostExecute(Object result) {
      Void voidResult = (Void)result;
      // The count-changed notice (code 0) is skipped only when both are true: the app is running
      // in the background and the setting switch is open.
      if(!SystemHelper.isRunningInBackground() || !SettingModel.isCdOffNetSwitchOpen()) {
         AppManagerHelper.getInstance();
         AppManagerHelper.notifyCountChanged(0);
      }

      this.controller.refreshing = false;
      super.onPostExecute(voidResult);
   }

   private Void runRefresh() {
      try {
         this.controller.refreshing = true;
         AppManagerHelper.getInstance();
         AppManagerHelper.sendResetCommand();
      } catch (Exception e) {
         ErrorReporter.report();
      }

      return null;
   }
}
