/*
 * Handles the periodic push alarm. When push is available, it reports user-action codes that
 * depend on the registration state. It then either refreshes or tears down an existing
 * registration, or starts a new one if the notification preference is on. Finally it schedules the
 * next alarm.
 */
package com.MelvaLor.facebook;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.uc.browser.stats2.BusinessStatsReporter;

public class FacebookPushAlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        FacebookPushManager pushManager = FacebookPushManager.getInstance();
        // When push is unavailable, nothing is reported or registered, but the alarm below is
        // still rescheduled.
        if (FacebookPushManager.isPushAvailable(context)) {
            if (FacebookPushManager.isPushRegistered(context)) {
                BusinessStatsReporter.reportUserAction("_rrg");
            }
            else {
                BusinessStatsReporter.reportUserAction("_rng");
            }
            if (pushManager.isFbRegistered()) {
                BusinessStatsReporter.reportUserAction("_rre");
            }

            if (FacebookPushManager.isPushRegistered(context)) {
                if (pushManager.isNotificationsOn()
                        && FacebookPushManager.isUsableCookie(pushManager.getUserId())) {
                    // Registered, with notifications on and a usable user id: the manager enters
                    // REGISTERING with this callback. Otherwise the same kind of callback is run
                    // at once.
                    pushManager.setState(PushState.REGISTERING,
                                         context,
                                         new FacebookPushUnregister(pushManager, (byte)0));
                }
                else {
                    FacebookPushManager.runCallback(new FacebookPushUnregister(pushManager, (byte)0),
                                                    context);
                }
            }
            else {
                if (pushManager.isPrefEnabled("fb_noti_on")) {
                    pushManager.registerPush(context);
                }
            }
        }

        // The next alarm is scheduled only when an intent is given.
        if (intent != null) {
            FacebookPushManager.scheduleRetryAlarm(context);
        }
    }

}
