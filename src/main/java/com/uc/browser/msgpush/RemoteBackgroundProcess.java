/*
 * The "ACTION" extra is compared with NotificationAction ordinals, so changing that enum's order
 * changes which count each intent gets. Intents of other types are ignored but still stop the
 * service.
 */
package com.uc.browser.msgpush;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.MelvaLor.main.UCMobile;
import com.MelvaLor.model.StatsModel;

/**
 * Hears what the user did with a pushed message's notification ("key_start_intetn_type" 2): a
 * click opens the message's url ("NU") in the browser; a click, a delete and the showing itself
 * are counted.
 */
public final class RemoteBackgroundProcess extends Service {
    static final int TYPE_MESSAGE = 2;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getIntExtra("key_start_intetn_type", 0) == TYPE_MESSAGE) {
            // The default of -1 matches no ordinal, so an intent without ACTION is counted
            // nowhere.
            int action = intent.getIntExtra("ACTION", -1);
            if (action == NotificationAction.Click.ordinal()) {
                StatsModel.addCustomStats("bgmsg_clk");
                String url = intent.getStringExtra("NU");
                Intent open = new Intent(this, UCMobile.class);
                open.setPackage(getPackageName());
                open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                open.setAction("com.MelvaLor.intent.action.INVOKE");
                // Without "NU" the browser is still brought up with the INVOKE action, just with
                // no url to open.
                if (url != null) {
                    open.putExtra("tp", "UCM_OPENURL");
                    open.putExtra("openurl", url);
                }
                startActivity(open);
            } else if (action == NotificationAction.Delete.ordinal()) {
                StatsModel.addCustomStats("bgmsg_del");
            } else if (action == NotificationAction.Receive.ordinal()) {
                StatsModel.addCustomStats("bgmsg_rcv");
            }
        }
        // stopSelf(startId) stops only if no newer start arrived meanwhile, and START_NOT_STICKY
        // means the service is not recreated after being killed.
        stopSelf(startId);
        return START_NOT_STICKY;
    }
}
