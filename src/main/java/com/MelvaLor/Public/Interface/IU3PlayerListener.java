package com.MelvaLor.Public.Interface;

import android.graphics.Bitmap;
import android.graphics.Rect;

/**
 * Told of a player's buffering and of the frames it captured.
 */
public interface IU3PlayerListener {
    void onBufferingUpdate(int percent);

    void onCaptureDone(Rect dstRect, Rect srcRect, Bitmap bitmap);
}
