/*
 * Runnable that calls the controller's postUploadCheck. onSuccess posts it with a delay, and
 * beginUpload and onClick cancel it.
 */
package com.uc.application.upload;

final class ControllerPostTask implements Runnable {
   final FacebookUploadController controller;

   ControllerPostTask(FacebookUploadController controller) {
      this.controller = controller;
   }

   @Override
   public final void run() {
      this.controller.postUploadCheck();
   }
}
