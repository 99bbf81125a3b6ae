/*
 * Decodes the bitmap held by a BarcodeLoadCallback, stores the text on the window, notifies the
 * controller only when text was found, and then recycles the bitmap.
 */
package com.uc.browser.webwindow;

import com.uc.browser.barcode.BarcodeWorkerLoader;

final class BarcodeDecodeTask implements Runnable {
  @Override
  public final void run() {
    String result = BarcodeWorkerLoader.decodeBitmap(callback.callback.controller.mContext, callback.bitmap);
    // Stored even when null, so a failed decode clears any earlier result on the window.
    callback.callback.webWindow.barcodeResult = result;
    if (result != null) {
      callback.callback.controller.sendPageMessage(callback.callback.webWindow);
    }
    if (callback.bitmap != null) {
      callback.bitmap.recycle();
    }
  }

  BarcodeDecodeTask(BarcodeLoadCallback callback) {
    this.callback = callback;
  }

    final BarcodeLoadCallback callback;
}
