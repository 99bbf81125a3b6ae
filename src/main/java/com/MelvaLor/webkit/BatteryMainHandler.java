/*
 * Both codes run on the looper given to the constructor, so registering and unregistering happen
 * on one thread in the order they were sent. The receiver comes in msg.obj, and
 * DeviceBatteryService's static methods do the work; any other code is ignored.
 */
package com.MelvaLor.webkit;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Registers (101) and unregisters (102) the battery status receiver on the main thread.
 */
final class BatteryMainHandler extends Handler {
    final DeviceBatteryService service;

    BatteryMainHandler(DeviceBatteryService service, Looper looper) {
        super(looper);
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 101:
                DeviceBatteryService.registerStatusReceiver(service, (DeviceBatteryStatusReceiver) msg.obj);
                break;
            case 102:
                DeviceBatteryService.unregisterStatusReceiver(service, (DeviceBatteryStatusReceiver) msg.obj);
                break;
            default:
                break;
        }
    }
}
