/*
 * Captures one video frame for a VideoPlayerProxy off the calling thread, scales it into dstRect
 * and hands it to the owner's frameCaptureListener. Delivery happens only while
 * owner.frameCaptured is false and runs under the VideoPlayerProxy class lock. Afterwards the flag
 * is set, and message 5 is removed from the owner's previewHandler when that handler exists.
 */
package com.MelvaLor.media;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

final class FrameCaptureThread extends Thread {
  /**
   * 视频帧截取线程
   */
  private Rect dstRect;
  final VideoPlayerProxy owner;

  FrameCaptureThread(final VideoPlayerProxy owner,
                     final String name,
                     Rect dstRect) {
    super(name);
    this.owner = owner;
    this.dstRect = dstRect;
  }

  @Override
  public final void run() {
    long startTime = System.currentTimeMillis();
    // The frame is fetched before the lock is taken, so the lock covers only the check and the
    // delivery.
    Bitmap frame = owner.getCurrentFrame();
    synchronized (VideoPlayerProxy.class) {
      if (frame == null) {
        if (owner.frameCaptureListener != null && !owner.frameCaptured) {
          // Without a frame the listener still hears back, with empty rectangles and a null
          // bitmap.
          Rect emptyDst = new Rect(0, 0, 0, 0);
          Rect emptySrc = new Rect(0, 0, 0, 0);
          owner.frameCaptureListener.onFrameCaptured(emptyDst, emptySrc, null);
          owner.frameCaptured = true;
          if(owner.previewHandler != null) owner.previewHandler.removeMessages(5);
        }
      } else if(owner.frameCaptureListener != null && !owner.frameCaptured) {
        int height = frame.getHeight();
        int width = frame.getWidth();
        Rect srcRect = new Rect(0, 0, width, height);
        new StringBuilder("video frame source : ").append(width).append(" X ").append(height).append(" dest: ").append(dstRect.width()).append(" X ").append(dstRect.height());
        // The whole frame is drawn scaled into a new bitmap of dstRect's size; for example, a 1280
        // X 720 frame drawn into a 320 X 180 dstRect is scaled to a quarter each way.
        Bitmap scaled = Bitmap.createBitmap(dstRect.width(), dstRect.height(), Bitmap.Config.ARGB_8888);
        new Canvas(scaled).drawBitmap(frame, srcRect, dstRect, null);
        owner.frameCaptureListener.onFrameCaptured(dstRect, srcRect, scaled);
        owner.frameCaptured = true;
        if (owner.previewHandler != null) {
          owner.previewHandler.removeMessages(5);
        }
      }
    }
    new StringBuilder("VideoFrameCaptureThread finished: total ").append(System.currentTimeMillis() - startTime).append(" ms.");
  }
}
