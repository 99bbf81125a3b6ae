/*
 * Handles the buttons of the dialog that handleMessageSync shows while an upload runs. The
 * positive button calls ElapsedTimer.init and sends message 1275 with no delay; any other button
 * does nothing, and the method always returns false.
 */
package com.uc.application.upload;

import com.uc.base.util.timing.ElapsedTimer;
import com.uc.framework.ui.widget.dialog.BaseDialog;
import com.uc.framework.ui.widget.dialog.ClickInterceptor;

final class UploadCancelListener implements ClickInterceptor {
   final FacebookUploadController controller;

   UploadCancelListener(FacebookUploadController controller) {
      this.controller = controller;
   }

   @Override
   public final boolean onButtonClick(BaseDialog dialog, int which) {
      if(BaseDialog.positiveButtonId == which) {
         ElapsedTimer.init();
         this.controller.mDispatcher.sendMessageDelayed(1275, 0L);
      } else {
         int negative = BaseDialog.negativeButtonId;
      }

      return false;
   }
}
