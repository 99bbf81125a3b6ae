/*
 * Sets up push messaging by refreshing the push manager's parameters and registering its receiver
 * for two push actions once. It then either stores the registration id or counts a stat, and
 * finally posts the manager's register task, calls register and syncs its state, in that order.
 */
package com.uc.browser;

import com.MelvaLor.model.StatsModel;
import com.uc.base.push.UcwebPushManager;
import com.uc.base.system.app.AppContextHolder;
import com.uc.base.util.assistant.BackgroundTaskExecutor;
import com.uc.data.util.PushParams;
import com.uc.settings.KeyValueStore;
import com.ucweb.message.UcwebRegister;

final class PushRegisterTask implements Runnable {
    final BrowserController owner;

    PushRegisterTask(BrowserController owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        UcwebPushManager.getInstance().mParams = PushParams.create();
        UcwebPushManager manager = UcwebPushManager.getInstance();
        // register the push receiver only once
        if (!manager.mReceiverRegistered) {
            manager.mIntentFilter.addAction("com.MelvaLor.taobao.push");
            manager.mIntentFilter.addAction("com.MelvaLor.taobao.push.registered");
            AppContextHolder.context.registerReceiver(manager, manager.mIntentFilter);
            // Setting the flag after registering makes later runs skip this block; nothing here
            // clears it.
            manager.mReceiverRegistered = true;
        }
        new StringBuilder("registPush, showpid=").append(android.os.Process.myPid());
        // When already registered, the id is saved under "device_id"; otherwise the "pushregc"
        // custom stat is counted.
        if (UcwebRegister.isRegistered(AppContextHolder.context))
            KeyValueStore.put("device_id", UcwebRegister.getRegistrationId(AppContextHolder.context));
        else
            StatsModel.addCustomStats("pushregc");
        BackgroundTaskExecutor.post(0, manager.mRegisterTask);
        manager.register();
        UcwebPushManager.getInstance().syncState();
    }
}
