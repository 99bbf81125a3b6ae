/*
 * Connects the app manager list to the download system. It owns a DownloadManager in mode 1 and is
 * registered as that manager's listener, so task status and progress events arrive at
 * onStatusChanged and onProgress. onStatusChanged finds the matching row by URL and turns the
 * task's state into a row state. handleItemAction goes the other way: it creates, stops or resumes
 * a task for a row. It also stores app attributes on each task, and toAppDataInfo reads them back.
 * The item handler, the state helper and the single-use refresh task are created lazily. The
 * refreshing flag is shared with AppRefreshTask and AppUpdateWaitTask.
 */
package com.uc.browser.business.appmanager;

import android.content.Context;
import android.os.AsyncTask;

import com.uc.base.util.file.FileUtil;
import com.uc.browser.core.download.DownloadController;
import com.uc.browser.core.download.DownloadManager;
import com.uc.browser.core.download.DownloadTask;
import com.uc.browser.core.download.service.DownloadProgressListener;
import com.uc.base.system.SystemPaths;
import com.uc.framework.theme.ResTools;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.ui.widget.toast.ToastManager;

import java.text.DecimalFormat;
import java.util.List;

public final class AppManagerController implements DownloadProgressListener {
   public Context context = null;
   public DownloadController controller = null;
   /**
    * This object is the manager's listener. handleItemAction looks up existing tasks in it by URL.
    */
   public DownloadManager taskSource = null;
   /**
    * Set by AppRefreshTask and AppUpdateWaitTask while their reset command is being sent, and
    * cleared in their onPostExecute. AppUpdateWaitTask polls it before starting its own reset.
    */
   public boolean refreshing = false;
   /** Set while an UpdateCheckTask runs, so a second check is not started. */
   public boolean checkingUpdates = false;
   /** Cleared when the app list has loaded. */
   public boolean loading = false;
   /** Ids of app tasks waiting to be deleted (message 1152 deletes them once). */
   public List pendingTaskIds = null;
   /**
    * While this is false, AppItemActionHandler.onDismiss does nothing.
    */
   public boolean active = true;
   public List items = null;
   /**
    * Holds an AppUpdateWaitTask. It can run once, so onDismiss executes it only while it is still
    * PENDING.
    */
   AsyncTask refreshTask;
   private AppManagerCallback itemListener;
   private DownloadViewHelper stateHelper;

   // Creates the refresh task on first use.
   static AsyncTask getRefreshTask(AppManagerController controller) {
      if(controller.refreshTask == null) {
         controller.refreshTask = new AppUpdateWaitTask(controller);
      }

      return controller.refreshTask;
   }

   public AppManagerController(Context context, DownloadController controller) {
      this.context = context;
      this.controller = controller;
      this.taskSource = new DownloadManager(context, this);
      this.taskSource.setMode(1);
   }

   public final AppManagerCallback getItemHandler() {
      if(this.itemListener == null) {
         this.itemListener = new AppItemActionHandler(this, (byte)0);
      }

      return this.itemListener;
   }

   public final DownloadViewHelper getStateHelper() {
      if(this.stateHelper == null) {
         this.stateHelper = new DownloadViewHelper(this);
      }

      return this.stateHelper;
   }

   /**
    * With no storage available, only a toast is shown. Otherwise an existing task for the row's
    * URL is reused rather than adding a second one.
    */
   public final void handleItemAction(AppListItemView item) {
      if(item != null) {
         if(!FileUtil.isStorageAvailable()) {
            ToastManager toastManager = ToastManager.getInstance();
            ThemeManager.getInstance().getResTools();
            toastManager.show(ResTools.getUCString(432), 0);
         } else {
            AppDataInfo info = item.appInfo;
            DownloadController controller = this.controller;
            String downloadUrl = info.getDownloadUrl();
            DownloadTask existingTask = controller.appManagerController.taskSource.findTaskByUrl(downloadUrl);
            if(existingTask == null) {
               // The file name is name, underscore, version, then ".apk", so "Foo" version "2.1"
               // becomes "Foo_2.1.apk" under the appupgrade folder. The attributes set below are
               // what toAppDataInfo reads back.
               DownloadTask task = DownloadTask.create(info.getDownloadUrl(), SystemPaths.getStorageRoot() + "UCDownloads/appupgrade/", info.getAppName() + "_" + info.getVersion() + ".apk", 0, 1);
               if(task != null) {
                  task.setAttr("packagename", info.getPackageName());
                  task.setAttr("app_name", info.getAppName());
                  task.setAttr("version", info.getVersion());
                  task.setAttr("app_type", info.getAppType());
                  DownloadManager.addTask(task, false, true);
               }
            } else {
               // Tasks in states 1002, 1004 and 1006 are stopped. A task in any other state is
               // resumed.
               switch(existingTask.getIntAttr("download_state")) {
               case 1002:
               case 1004:
               case 1006:
                  DownloadManager.stopTask(existingTask.getIntAttr("download_taskid"), true);
                  break;
               default:
                  DownloadManager.resumeTask(existingTask.getIntAttr("download_taskid"));
                  break;
               }
            }
         }
      }

   }

   /**
    * A null task gives null. Otherwise the row data is rebuilt from the task attributes that
    * handleItemAction stores, so the name, version, package and type come back unchanged.
    */
   public static AppDataInfo toAppDataInfo(DownloadTask task) {
      AppDataInfo info;
      if(task == null) {
         info = null;
      } else {
         info = new AppDataInfo();
         info.setDownloadTaskID(task.getIntAttr("download_taskid"));
         info.setDownloadUrl(task.getValue("download_taskuri"));
         // In megabytes, the form that DownloadPageView.updateSizeTotal sums: 372579 bytes give "0.36MB".
         info.setSize(new DecimalFormat("#.##").format(task.getTotalSize() / 1.048576E06) + "MB");
         info.setPackageName(task.getStringAttr("packagename"));
         info.setAppName(task.getStringAttr("app_name"));
         info.setVersion(task.getStringAttr("version"));
         info.setAppType(task.getStringAttr("app_type"));
      }

      return info;
   }

   @Override
   public final void onStatusChanged(int status, DownloadTask task) {
      if(task != null && task instanceof DownloadTask) {
         boolean panelVisible = this.controller.isPageVisible();
         switch(status) {
         case 1:
         case 2:
            if(panelVisible && task != null) {
               AppListItemView item = this.controller.findAppItem(task.getValue("download_taskuri"));
               if(item != null) {
                  // A row still in state 0 is getting its first event. It takes the task id and
                  // switches to the downloading layout, button and progress image.
                  if(item.downloadState == 0) {
                     item.appInfo.setDownloadTaskID(task.getIntAttr("download_taskid"));
                     this.getStateHelper();
                     if(item != null) {
                        item.setViewState(2);
                        item.setButtonState(2, (String)null);
                        item.setProgressImage("dl_progressbar_downloading.png");
                        item.callInvalidate();
                     }
                  }

                  // Task states map to row states as follows: 1002 to 4, 1003 to 1, 1004 to 2,
                  // 1005 to 5 and 1006 to 3. Other task states keep the row's current state. For
                  // example, 1005 gives 5, so the next tap installs the APK.
                  switch(task.getIntAttr("download_state")) {
                  case 1002:
                     this.getStateHelper();
                     DownloadViewHelper.setDownloadState(item, 4);
                     break;
                  case 1003:
                     this.getStateHelper();
                     DownloadViewHelper.setDownloadState(item, 1);
                     break;
                  case 1004:
                     this.getStateHelper();
                     DownloadViewHelper.setDownloadState(item, 2);
                     break;
                  case 1005:
                     this.getStateHelper();
                     DownloadViewHelper.setDownloadState(item, 5);
                     break;
                  case 1006:
                     this.getStateHelper();
                     DownloadViewHelper.setDownloadState(item, 3);
                     break;
                  default:
                     break;
                  }

                  this.getStateHelper();
                  DownloadViewHelper.refreshProgress(item);
               }
            }
            break;
         case 3:
            break;
         case 4: {
            AppListItemView item = this.controller.findAppItem(task.getValue("download_taskuri"));
            if(item != null) {
               this.getStateHelper();
               DownloadViewHelper.setDownloadState(item, 0);
            }

            return;
         }
         default:
            return;
         }

         // Reached only for status 1 and 2. It refreshes progress again for the row found by URL.
         if(panelVisible) {
            AppListItemView item = this.controller.findAppItem(task.getValue("download_taskuri"));
            this.getStateHelper();
            DownloadViewHelper.refreshProgress(item);
         }

      }
   }

   @Override
   public final void onProgress(int type, int value, DownloadTask task) {
      // Only type 5 is handled, and its value is passed on as the task's new priority.
      if(type == 5) {
         DownloadManager.updateTaskPriority(value, task.getIntAttr("download_taskid"));
      }

   }
}
