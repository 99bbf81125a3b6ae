/*
 * Holds process-wide search stats state: a lazily created singleton, a parameter map that each
 * session start resets, the session start time, and a channel value computed once. The map records
 * background state under _ibo, and syncHistoryStats turns a _bhci entry into the _bhc flag for
 * sessions not started from the background.
 */
package com.uc.application.quicksearch;

import android.os.SystemClock;

import com.uc.base.system.NetworkUtil;
import com.uc.base.system.app.AppContextHolder;

import java.util.HashMap;

public final class SearchStats {
    private static SearchStats instance;
    public boolean initialized = true;
    private String channelId = null;
    public HashMap statsParams = new HashMap();
    public long sessionStartTime;

    /**
     * Stores "1" or "0" under _ibo; startSession writes the inverse of firstInit here.
     */
    public final void setInBackground(boolean inBackground) {
        this.statsParams.put("_ibo", inBackground ? "1" : "0");
    }

    private SearchStats() {
    }

    /**
     * Starts a search session. firstInit: the browser had no page yet, it was just launched and
     * UCMobile noted the start time; else it came back from the background and the session starts
     * now.
     */
    public final void startSession(boolean firstInit) {
        // Clearing first drops any _bhc or _bhci left from the previous session.
        this.statsParams.clear();
        this.initialized = true;
        if (!firstInit) {
            this.sessionStartTime = SystemClock.uptimeMillis();
        }
        setInBackground(!firstInit);
    }

    public static com.uc.application.quicksearch.SearchStats getInstance() {
        if (instance == null) {
            instance = new com.uc.application.quicksearch.SearchStats();
        }
        return instance;
    }

    /**
     * Computed on the first call and cached, so it reflects network availability at that moment:
     * "0" with a network, "1" without.
     */
    public final String getChannel() {
        if (this.channelId == null) {
            this.channelId = NetworkUtil.isNetworkAvailable(AppContextHolder.context) ? "0" : "1";
        }
        return this.channelId;
    }

    public final void syncHistoryStats() {
        String inBackground = (String) this.statsParams.get("_ibo");
        // A missing _ibo counts as foreground, where _bhc becomes "1" if any _bhci value is
        // present and "0" otherwise; in the background both keys are removed.
        if (inBackground == null || !inBackground.equals("1")) {
            String historyValue = (String) this.statsParams.get("_bhci");
            this.statsParams.put("_bhc", historyValue != null ? "1" : "0");
            return;
        }
        this.statsParams.remove("_bhc");
        this.statsParams.remove("_bhci");
    }
}
