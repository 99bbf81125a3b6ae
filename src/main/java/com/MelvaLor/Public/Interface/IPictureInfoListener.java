package com.MelvaLor.Public.Interface;

import android.graphics.Bitmap;

/**
 * Receives the pictures of the page, scaled to the size given with the listener.
 */
public interface IPictureInfoListener {
    void onPictureInfo(String url, Bitmap picture);
}
