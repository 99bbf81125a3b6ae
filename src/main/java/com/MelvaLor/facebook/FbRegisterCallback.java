/*
 * Registers the push token with the Facebook site using the cookie captured when the callback was
 * built. It retries registerWithCookie, stores the outcome in reg_fb, sets the manager back to
 * idle, notifies the listener and reports statistics. It does anything only while the manager is
 * REGISTERING, and if already registered it just goes idle.
 */
package com.MelvaLor.facebook;

import android.content.Context;

import com.MelvaLor.model.StatsModelOffline;
import com.uc.base.system.NetworkUtil;
import com.uc.base.wa.StatEvent;
import com.uc.base.wa.StatManager;

import java.util.HashMap;
import java.util.Map;

final class FbRegisterCallback implements PushCallback {
    final FacebookPushManager owner;
    /**
     * Captured at construction, so a later setCookie does not change the cookie this run sends.
     */
    private String cookie;

    public FbRegisterCallback(FacebookPushManager owner, String cookie) {
        super();
        this.owner = owner;
        this.cookie = cookie;
    }

    @Override
    public final void onReady(Context context) {
        int attempt = 0;
        if (this.owner.state == PushState.REGISTERING) {
            if (!this.owner.isFbRegistered()) {
                PushRequestResult result = new PushRequestResult((byte) 0);
                boolean success = false;
                int nextAttempt;
                // Try the registration up to five times until it succeeds.
                while (true) {
                    if (success) {
                        nextAttempt = attempt;
                        break;
                    }

                    nextAttempt = attempt + 1;
                    // attempt counts the calls made so far; calls run for attempt 0 to 3, so
                    // registerWithCookie is called at most four times.
                    if (attempt > 3) {
                        break;
                    }

                    result.reset();
                    success = this.owner.registerWithCookie(context, this.cookie, result);
                    attempt = nextAttempt;
                }

                // reg_fb is written even on failure, so a failed run leaves the device marked
                // unregistered.
                this.owner.prefs.putBoolean("reg_fb", success);
                this.owner.setState(PushState.IDLE, context, null);
                if (this.owner.listener != null) {
                    if (success) {
                        this.owner.listener.onPushChanged();
                    } else {
                        this.owner.listener.onPageLoaded();
                    }
                }

                StatsModelOffline.addOfflineCustomStats("fb_ts_1");
                if (!success) {
                    StatsModelOffline.addOfflineCustomStats("fb_ts_2");
                    if (!NetworkUtil.isNetworkAvailable()) {
                        StatsModelOffline.addOfflineCustomStats("fb_ts_3");
                    }
                }

                // After the loop nextAttempt is one more than the failed calls: success on the
                // first call gives 1 and four failures give 5, so _arc reports 0 or 4.
                nextAttempt--;
                Map stats = new HashMap();
                stats.put("_api", "1");
                stats.put("_rst", success ? "1" : "0");
                stats.put("_arc", String.valueOf(nextAttempt));
                stats.put("ap", String.valueOf(NetworkUtil.getAccessPointType()));
                if (!success) {
                    stats.put("_err", String.valueOf(result.errorCode));
                }

                StatManager.commit("cbusi", new StatEvent().put("ev_ct", "fb").put("ev_ac", "push").putAll(stats));
                return;
            }

            this.owner.setState(PushState.IDLE, context, null);
        }
    }
}
