/*
 * Starts getting a push token from C2DM on legacy devices and from GCM otherwise; if push is
 * unsupported or a token already exists, it sets the manager back to idle.
 */
package com.MelvaLor.facebook;

import android.content.Context;

import com.MelvaLor.model.StatsModelOffline;
import com.google.android.c2dm.C2DMessaging;
import com.google.android.gcm.GCMRegistrar;
import com.uc.base.util.assistant.ErrorReporter;
import com.uc.browser.stats2.BusinessStatsReporter;

final class GcmRegisterCallback implements PushCallback {
    final FacebookPushManager owner;

    GcmRegisterCallback(FacebookPushManager owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onReady(Context context) {
        if (!FacebookPushManager.isPushAvailable(context) || FacebookPushManager.isPushRegistered(context)) {
            this.owner.setState(PushState.IDLE, context, null);
        } else {
            // With send_gt false, refreshRegistration starts FacebookGtSender again when fb_gcm_t
            // is on.
            this.owner.prefs.putBoolean("send_gt", false);
            try {
                if (FacebookPushManager.isLegacyDevice()) {
                    C2DMessaging.register(context, "YOUR_GCM_SENDER_ID");
                } else {
                    GCMRegistrar.register(context, "YOUR_GCM_SENDER_ID");
                }
            } catch (Exception registerError) {
                ErrorReporter.reportException();
            }

            // On this path the manager's state is left as it was.
            StatsModelOffline.addOfflineCustomStats("fb_ts_5");
            BusinessStatsReporter.reportUserAction("_gcm");
        }
    }
}
