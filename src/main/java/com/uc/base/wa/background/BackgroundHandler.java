/*
 * Starts one shared background HandlerThread when the class loads and exposes a WorkerHandler
 * bound to its looper, so callers can post work to that thread.
 */
package com.uc.base.wa.background;

import android.os.Handler;
import android.os.HandlerThread;

final class BackgroundHandler extends Handler {
   private static HandlerThread thread = null;
   private static WorkerHandler handler = null;

   static {
      (thread = new HandlerThread("WaBackgroundHandlerThread", 10)).start();
      handler = new WorkerHandler(thread.getLooper());
   }

   public static Handler getHandler() {
      return handler;
   }

   @Override
   public final String toString() {
      return "HandlerEx (WaBackgroundHandlerThread) {}";
   }
}
