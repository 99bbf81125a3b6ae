/*
 * Posted by onWindowSwitch when a non-browser window becomes current. Removes the overlay if it is
 * on screen and keeps floatingShown true, so a later switch back re-adds it.
 */
package com.uc.application.upload;

final class FloatingViewRemoveTask implements Runnable {
   final FacebookUploadController controller;

   FloatingViewRemoveTask(FacebookUploadController controller) {
      this.controller = controller;
   }

   @Override
   public final void run() {
      if(this.controller.floatingView != null && this.controller.floatingView.isShown()) {
         this.controller.mWindowMgr.removeOverlay(this.controller.floatingView);
         this.controller.floatingShown = true;
      }

   }
}
