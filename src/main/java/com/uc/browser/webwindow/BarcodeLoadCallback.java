/*
 * Second step of the barcode chain: after the barcode dex loads, it passes itself and the bitmap
 * to a BarcodeDecodeTask on the background executor. If the load fails, nothing further is done
 * with the bitmap.
 */
package com.uc.browser.webwindow;

import android.graphics.Bitmap;

import com.uc.base.system.DexLoadCallback;
import com.uc.base.system.DexLoadResult;
import com.uc.base.util.assistant.BackgroundTaskExecutor;

final class BarcodeLoadCallback implements DexLoadCallback {
  @Override
  public final void onLoaded(boolean success, DexLoadResult result) {
    if (success) {
      BackgroundTaskExecutor.execute(new BarcodeDecodeTask(this));
    }
  }

  BarcodeLoadCallback(BarcodeCallback callback, Bitmap image) {
    this.callback = callback;
    bitmap = image;
  }

    final BarcodeCallback callback;
    final Bitmap bitmap;
}
