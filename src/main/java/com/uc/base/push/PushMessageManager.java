/*
 * Sends each push report as a "cbusi" StatEvent with ev_ct "push" and the action number as text,
 * built either from a parsed message (its id and URL) or from a bare id.
 */
package com.uc.base.push;

import com.uc.base.wa.StatEvent;
import com.uc.base.wa.StatManager;

/**
 * Reports what happened to push messages (shown, clicked, ...) to the statistics.
 */
public final class PushMessageManager {
    private static final PushMessageManager instance = new PushMessageManager();

    private PushMessageManager() {
    }

    public static PushMessageManager getInstance() {
        return instance;
    }

    public void report(int action, PushMessage message) {
        // A null message is dropped without any report, while the id-only form below has no such
        // check.
        if (message == null) {
            return;
        }
        StatManager.commit("cbusi", new StatEvent().put("ev_ct", "push").put("ev_ac", String.valueOf(action))
                .put("msg_id", message.msgId).put("msg_url", message.url));
    }

    public void report(int action, String msgId) {
        StatManager.commit("cbusi", new StatEvent().put("ev_ct", "push").put("ev_ac", String.valueOf(action))
                .put("msg_id", msgId));
    }
}
