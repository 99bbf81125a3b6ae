/*
 * Records screen on/off broadcasts in NotificationService's shared screenOn flag, and on screen-on
 * retries the pending memory release. Each callback runs between a PaControl timer end and report.
 */
package com.MelvaLor.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.uc.base.util.stats.PaControl;

/**
 * 监听亮灭屏广播，复写BroadcastReceiver方法
 */
final class ScreenStateReceiver extends BroadcastReceiver {

    final NotificationService service;

    ScreenStateReceiver(NotificationService service) {
        super();
        this.service = service;
    }

    public final void onReceive(Context cxt, Intent intent) {
        PaControl.endTimer("c4819");
        if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
            NotificationService.screenOn = false;
        }
        if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
            // A release skipped while the screen was off can happen now.
            NotificationService.screenOn = true;
            NotificationService.freeMemoryIfNeeded();
        }
        PaControl.reportTimer("c4819");
    }
}
