/*
 * Handles taps, long presses and panel events for the app list rows. A row's button tap goes to
 * onItemSelected, which reads the row's status and download state and then does one of four
 * things: starts or resumes a download through AppManagerController.handleItemAction, pauses or
 * stops the task in DownloadManager, installs the finished APK, or asks the system to uninstall
 * the app. A long press goes to isItemActionable, which fills the shared context menu of the
 * DownloadController. The other callbacks serve two needs: they give rows their icons and labels
 * through AppManagerHelper, and they start the single-use refresh task when the panel is
 * dismissed.
 */
package com.uc.browser.business.appmanager;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.MelvaLor.model.SettingModel;
import com.MelvaLor.model.StatsModel;
import com.uc.base.system.SystemUtil;
import com.uc.base.util.assistant.ErrorReporter;
import com.uc.base.util.temp.FeatureFlags;
import com.uc.browser.core.download.DownloadController;
import com.uc.browser.core.download.DownloadDialogHelper;
import com.uc.browser.core.download.DownloadManager;
import com.uc.browser.core.download.DownloadPageView;
import com.uc.browser.core.download.DownloadTask;
import com.uc.browser.core.download.UpdateAllDialogListener;
import com.uc.framework.theme.ResTools;
import com.uc.framework.theme.ThemeManager;
import com.uc.framework.ui.widget.contextmenu.ContextMenuInfo;
import com.uc.framework.ui.widget.dialog.BaseDialog;
import com.uc.framework.ui.widget.dialog.BaseKeyDialog;
import com.uc.framework.ui.widget.dialog.BaseListDialog;

import java.io.File;

/**
 * Item and panel callbacks for the app manager list, handed out by
 * AppManagerController.getItemHandler.
 */
final class AppItemActionHandler implements AppManagerCallback {
   /**
    * The owning app manager controller. Its own controller field is the DownloadController that
    * supplies the page view, the dialog helper and the context menu used here.
    */
   final AppManagerController controller;

   private AppItemActionHandler(AppManagerController controller) {
      this.controller = controller;
   }

   /**
    * The byte argument is ignored. AppManagerController.getItemHandler calls this form with 0 and
    * caches the instance.
    */
   AppItemActionHandler(AppManagerController controller, byte unused) {
      this(controller);
   }

   @Override
   public final void onItemSelected(AppListItemView item) {
      if(item != null) {
         AppDataInfo info = item.appInfo;
         if(info != null && info.getPackageName().length() > 0 && item.status != null) {
            String apkPath;
            if(item.status.equals("updateable")) {
               AppManagerController stateController = this.controller.getStateHelper().viewHolder;
               if(item != null) {
                  // These are the same codes 0 to 5 that AppManagerController.onStatusChanged
                  // passes to DownloadViewHelper.setDownloadState for task states 1002 to 1006.
                  // For example, task state 1003 becomes code 1, and then a tap here pauses the
                  // task.
                  switch(item.downloadState) {
                  case 0:
                     StatsModel.addFunStateStats("update_0");
                     // Code 0 means no task has been started for the row. handleItemAction then
                     // creates one, or stops or resumes a task already registered for the same
                     // URL.
                     stateController.handleItemAction(item);
                     break;
                  case 1:
                  case 4:
                     DownloadManager.pauseTask(item.appInfo.getDownloadTaskID());
                     break;
                  case 2:
                  case 3:
                     DownloadManager.stopTask(item.appInfo.getDownloadTaskID(), true);
                     break;
                  case 5:
                     if(item != null) {
                        DownloadTask task = DownloadManager.getTaskById(item.appInfo.getDownloadTaskID());
                        if(task != null) {
                           // The folder and file name are joined directly, so the stored folder
                           // must end with a separator. handleItemAction's folder does, giving for
                           // example ".../UCDownloads/appupgrade/Foo_2.1.apk".
                           apkPath = task.getValue("download_taskpath") + task.getValue("download_taskname");
                           if((new File(apkPath)).exists()) {
                              SystemUtil.installApk(apkPath);
                           } else {
                              // When the downloaded file is gone, the row is passed false through
                              // setSelectState and nothing is installed.
                              item.setSelectState(false);
                           }
                        }
                     }
                     break;
                  default:
                     break;
                  }
               }
            } else if(item.status.equals("Installed") && SystemUtil.uninstallPackage(info.getPackageName())) {
               StatsModel.addFunStateStats("uninstall_0");
            }
         }
      }

   }

   @Override
   public final void onButtonClick() {
      // When the "don't ask again" setting is off, a confirmation dialog with a checkbox is shown.
      // When it is on, task views are refreshed at once with no dialog.
      if(!SettingModel.getBooleanValueByKey("NoTipUpdateAllAppByOneKey")) {
         DownloadDialogHelper dialogHelper = this.controller.controller.getDialogHelper();
         BaseListDialog dialog = BaseKeyDialog.create(dialogHelper.context);
         ThemeManager.getInstance().getResTools();
         dialog.createTextView((CharSequence)ResTools.getUCString(298));
         // This is a fresh view id for the checkbox. UpdateAllDialogListener receives it so it can
         // find the box in the dialog when a button is pressed.
         int checkBoxId = FeatureFlags.nextViewId();
         ThemeManager.getInstance().getResTools();
         dialog.createCheckBox(ResTools.getUCString(386), checkBoxId);
         dialog.postDelayedTask();
         dialog.threeButtonMargin.highlightViewId = BaseDialog.positiveButtonId;
         dialog.createButtons();
         dialog.addItem(new UpdateAllDialogListener(dialogHelper, checkBoxId));
      } else {
         this.controller.controller.refreshTaskViews();
      }
   }

   @Override
   public final void onRefreshList() {
      AppManagerHelper.getInstance();
      // Sends count code 1, the same code AppUpdateWaitTask sends when it finishes. The page view
      // is put into state 1 only if the download panel already exists.
      AppManagerHelper.notifyCountChanged(1);
      DownloadController downloadController = this.controller.controller;
      if(downloadController.isPanelReady()) {
         downloadController.appManagerView.setState(1);
      }

   }

   @Override
   public final Bitmap loadIcon(String packageName) {
      AppManagerHelper.getInstance();
      return AppManagerHelper.getAppIcon(packageName);
   }

   @Override
   public final String getAppLabel(String packageName) {
      AppManagerHelper.getInstance();
      String[] appInfo = AppManagerHelper.getAppInfo(packageName);
      String label;
      // The label is the third entry of the info array. A null array or one with fewer than three
      // entries gives an empty string instead of an index error.
      if(appInfo != null && appInfo.length >= 3) {
         label = appInfo[2];
      } else {
         label = "";
      }

      return label;
   }

   @Override
   public final void onDismiss() {
      // Nothing happens once the controller's active flag is false.
      if(this.controller.active) {
         try {
            DownloadController downloadController = this.controller.controller;
            // An AsyncTask can be executed only once. So the refresh task is started only while
            // its status is still PENDING, and a task that is running or finished is left alone.
            if(downloadController.isPanelReady() && downloadController.appManagerView.state == 1
                  && AppManagerController.getRefreshTask(this.controller).getStatus() != AsyncTask.Status.RUNNING
                  && AppManagerController.getRefreshTask(this.controller).getStatus() != AsyncTask.Status.FINISHED) {
               this.controller.refreshTask.execute(new Void[0]);
               DownloadController panelController = this.controller.controller;
               if(panelController.isPanelReady()) {
                  DownloadPageView pageView = panelController.appManagerView;
                  // The page is switched to group 4 and state 1, then relaid out and redrawn, so
                  // it reflects the refresh that has just been started.
                  pageView.showGroup(4);
                  pageView.setState(1);
                  pageView.refreshToolbar();
                  pageView.listContainer.reLayout();
                  pageView.listContainer.callInvalidate();
               }
            }
         } catch (Exception e) {
            // Any exception from the block above is reported and swallowed, so the
            // needRefreshOnShow check below still runs.
            ErrorReporter.report();
         }

         DownloadController downloadController = this.controller.controller;
         // The flag is cleared right after the check, so one pending request leads to one update
         // check.
         if(downloadController.needRefreshOnShow) {
            downloadController.checkUpdatableApps();
            downloadController.needRefreshOnShow = false;
         }
      }

   }

   @Override
   public final boolean isItemActionable(AppListItemView item) {
      boolean handled = false;
      item.setSelect(false);
      if(item != null && item.status.equals("updateable")) {
         int downloadTaskId = item.appInfo.getDownloadTaskID();
         AppManagerController appManagerController = this.controller.controller.appManagerController;
         DownloadTask task = DownloadManager.getTaskById(downloadTaskId);
         if(task != null) {
            ContextMenuInfo menuInfo = this.controller.controller.getContextMenuManager().menuInfo;
            menuInfo.clear();
            // Item 20024 is left out when the task state is 1002, 1003 or 1007. Items 20025 and
            // 20026 are always added.
            switch(task.getIntAttr("download_state")) {
            case 1002:
            case 1003:
            case 1007:
               break;
            default:
               ThemeManager.getInstance().getResTools();
               menuInfo.addItem(ResTools.getUCString(299), 20024);
               break;
            }

            ThemeManager.getInstance().getResTools();
            menuInfo.addItem(ResTools.getUCString(300), 20025);
            ThemeManager.getInstance().getResTools();
            menuInfo.addItem(ResTools.getUCString(301), 20026);
            menuInfo.setUserData(item);
            this.controller.controller.getContextMenuManager().show(this.controller.controller);
            handled = true;
         }
      }

      return handled;
   }
}
