/*
 * Collects the parameters of one share event in a lazily created shared instance and sends them as
 * a stat event. setFrom clears the map, resets the status to "0" and records the source. Other
 * classes write fields such as the chosen target or the cancel flag straight into params.
 * sendReport adds the result and intent tag, then emits the event.
 */
package com.uc.browser.business.share;

import android.content.Intent;

import com.uc.base.wa.StatEvent;
import com.uc.base.wa.StatManager;

import java.util.HashMap;

public final class ShareReporter {
    private static ShareReporter instance = null;
    /**
     * Package-private so that ShareManager and TargetClickListener can write fields directly.
     */
    HashMap params = new HashMap();

    private ShareReporter() {
    }

    public static ShareReporter getInstance() {
        if (instance == null) {
            instance = new ShareReporter();
        }
        return instance;
    }

    public final void setFrom(String from) {
        reset();
        this.params.put("_shfr", from);
    }

    public final void setShareHost(String host) {
        HashMap hashMap = this.params;
        if (host == null) {
            host = "";
        }
        hashMap.put("_shh", host);
    }

    public final void sendReport(Intent intent, boolean success) {
        // Nothing is sent while the map is empty, for example before setFrom or reset has run.
        if (!this.params.isEmpty()) {
            // Note the inverted coding: success is "0" and failure is "1".
            this.params.put("_shst", success ? "0" : "1");
            this.params.put("_shig", ShareIntentHelper.getReportTag(intent));
            StatEvent eventBuilder = new StatEvent();
            eventBuilder.putAll(params);
            StatManager.stat("cbusi", eventBuilder.put("ev_ct", "user").put("ev_ac", "share"));
        }
    }

    /** Sends the report of a share that was left undone, e.g. a doodle window closed unshared. */
    public final void report() {
        sendReport(null, false);
    }

    public final void reset() {
        this.params.clear();
        // After a reset the map is non-empty, so a later sendReport does emit an event.
        this.params.put("_shti", "0");
    }
}
