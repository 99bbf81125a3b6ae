package com.MelvaLor.media;

import android.graphics.Bitmap;
import android.graphics.Rect;

/** Gets a captured video frame drawn from src into dst (null bitmap and empty rects: none). */
interface FrameCaptureListener {
    void onFrameCaptured(Rect dst, Rect src, Bitmap bitmap);
}
