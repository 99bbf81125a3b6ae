/*
 * Removes the controller's floating upload view from the window overlay, if it is shown, after
 * hiding the sub-view that matches its state. It then clears floatingShown so that onWindowSwitch
 * does not re-add it. postUploadCheck posts it to uiHandler.
 */
package com.uc.application.upload;

final class FloatingStateRunnable implements Runnable {
   final FacebookUploadController controller;

   FloatingStateRunnable(FacebookUploadController controller) {
      this.controller = controller;
   }

   @Override
   public final void run() {
      if(this.controller.floatingView != null && this.controller.floatingView.isShown()) {
         FacebookUploadFloatingView view = this.controller.floatingView;
         // state is 1-based, which is why 1 is subtracted to index the table.
         switch(UploadStateMap.stateOrdinalMap[view.state - 1]) {
         case 1:
            view.hideProgressView();
            break;
         case 2:
            view.hideLoadingView();
            break;
         case 3:
            view.hideBubbleView();
            break;
         // Other mapped values hide no sub-view, but the overlay is still removed.
         default:
            break;
         }

         this.controller.mWindowMgr.removeOverlay(this.controller.floatingView);
         this.controller.floatingShown = false;
      }

   }
}
