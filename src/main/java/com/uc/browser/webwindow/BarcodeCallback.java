/*
 * Receives a fetched bitmap and, if the context menu is still showing for the same image, loads
 * the barcode dex with a callback that carries the bitmap on to decoding.
 */
package com.uc.browser.webwindow;

import android.graphics.Bitmap;

import com.uc.base.system.DexLoader;
import com.uc.base.system.DexType;

final class BarcodeCallback implements BitmapCallback {
  @Override
  public final void onBitmapReady(Bitmap bitmap, String imageUrl, int status) {
    ContextMenuParams menuParams = webWindow.getContextMenuParams();
    // The url compared is the one given at construction, not the imageUrl argument; if the menu
    // has closed or shows another image, the bitmap is ignored.
    if (controller.getContextMenuManager().isShowing() && menuParams != null && url.equals(menuParams.getImageUrl())) {
      DexLoader.load(DexType.BARCODE, new BarcodeLoadCallback(this, bitmap));
    }
  }

  BarcodeCallback(WebWindowControllerImpl controller, BrowserWindow browserWindow, String requestUrl) {
    this.controller = controller;
    webWindow = browserWindow;
    url = requestUrl;
  }

    final WebWindowControllerImpl controller;
    final BrowserWindow webWindow;
    final String url;
}
