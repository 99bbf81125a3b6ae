package com.MelvaLor.webkit;

import android.os.Handler;
import android.os.Message;

/**
 * Hands the battery status to the service's web core, on the thread that made the service.
 */
final class BatteryCallbackHandler extends Handler {
    final DeviceBatteryService service;

    BatteryCallbackHandler(DeviceBatteryService service) {
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == DeviceBatteryStatusReceiver.MSG_BATTERY_STATUS) {
            service.webViewCore.updateBatteryStatus(msg.arg1 == 1, (Double) msg.obj);
        }
    }
}
