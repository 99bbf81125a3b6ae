/*
 * Receives a fetched bitmap along with its url and a status code.
 */
package com.uc.browser.webwindow;

import android.graphics.Bitmap;

public interface BitmapCallback {

    void onBitmapReady(Bitmap bitmap, String url, int status);

}
