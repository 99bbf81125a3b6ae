/*
 * Handles the retry dialog opened from the overlay. The positive button restarts the existing task
 * and calls resumeUpload to show the overlay again, without checking startTask's result. The
 * negative button only records stats, and both paths return false.
 */
package com.uc.application.upload;

import com.MelvaLor.model.StatsModel;
import com.uc.browser.stats2.BusinessStatsReporter;
import com.uc.framework.ui.widget.dialog.BaseDialog;
import com.uc.framework.ui.widget.dialog.ClickInterceptor;

final class UploadConfirmListener implements ClickInterceptor {
   final FacebookUploadController controller;

   UploadConfirmListener(FacebookUploadController controller) {
      this.controller = controller;
   }

   @Override
   public final boolean onButtonClick(BaseDialog dialog, int which) {
      boolean interrupt = false;
      if(BaseDialog.positiveButtonId == which) {
         // With no task, the positive button does nothing.
         if(this.controller.uploadTask != null) {
            this.controller.uploadTask.startTask();
            FacebookUploadController.resumeUpload(this.controller, this.controller.uploadTask);
            StatsModel.addCustomStats("fb31");
         }
      } else if(BaseDialog.negativeButtonId == which) {
         BusinessStatsReporter.reportUserAction("_fb32");
         StatsModel.addCustomStats("fb32");
      }

      return interrupt;
   }
}
