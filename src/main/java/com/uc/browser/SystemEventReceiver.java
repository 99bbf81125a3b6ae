package com.uc.browser;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.MelvaLor.model.StatsModel;
import com.uc.framework.NotificationIds;
import com.uc.framework.notification.NotificationCenter;
import com.uc.framework.notification.NotificationEvent;

/**
 * One of SystemReceivers' broadcasts. Package and plug-in state changes (and input method
 * changes) are posted as SYSTEM_EVENT with the intent; a shutdown counts the power-off and saves
 * the statistics, since onPause may not come.
 */
class SystemEventReceiver extends BroadcastReceiver {
    static final int KIND_PACKAGE = 1;
    static final int KIND_PLUGIN = 2;
    static final int KIND_SHUTDOWN = 3;
    static final int KIND_INPUT_METHOD = 4;

    final int kind;

    SystemEventReceiver(int kind) {
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        if (this.kind == KIND_SHUTDOWN) {
            StatsModel.addCustomStats("st_01");
            StatsModel.saveData();
            return;
        }
        NotificationCenter.getInstance().post(new NotificationEvent(NotificationIds.SYSTEM_EVENT, intent));
    }
}
