package com.MelvaLor.webkit;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Handler;
import android.os.Message;

/**
 * Turns each battery broadcast into a message to the service's callback handler: arg1 is 1 while
 * charging, obj the level as a fraction of 1.
 */
final class DeviceBatteryStatusReceiver extends BroadcastReceiver {
    static final int MSG_BATTERY_STATUS = 1;
    final Handler handler;

    DeviceBatteryStatusReceiver(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
            return;
        }
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
        double fraction = level >= 0 && scale > 0 ? (double) level / scale : 1.0;
        Message message = handler.obtainMessage(MSG_BATTERY_STATUS, plugged != 0 ? 1 : 0, 0, fraction);
        handler.sendMessage(message);
    }
}
