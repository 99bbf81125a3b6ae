/*
 * Collects statistic maps and sends them through StatManager as "perfor" system events. Per-id
 * maps in pending are created by putIdentity(), extended by putResultCount() and removed when sent
 * as "res_update" events. The public stats map is sent as a single "us_result" event and then
 * cleared. putIdentity() must come first for an id, because the other per-id methods ignore ids
 * that have no pending map.
 */
package com.uc.base.util.timing;

import com.uc.base.system.SystemUtil;
import com.uc.base.util.text.StringUtil;
import com.uc.base.wa.StatEvent;
import com.uc.base.wa.StatManager;

import java.util.HashMap;

public final class StatsReporter {
    private static final StatsReporter instance = new StatsReporter();

    /**
     * Filled directly by callers; commitUserResult() reads its "_usrr" entry.
     */
    public HashMap stats = new HashMap();

    /**
     * Maps each id to a HashMap of field names and string values.
     */
    private HashMap pending = new HashMap();

    private StatsReporter() {
    }

    public static StatsReporter getInstance() {
        return instance;
    }

    /**
     * An empty id or info stores nothing, and a null guid is stored as "". Calling it again for
     * the same id overwrites the three identity fields but keeps other entries such as "_ruar".
     */
    public final void putIdentity(String id, String info, String guid) {
        if (!(StringUtil.isEmpty(id))) {
            if (!(StringUtil.isEmpty(info))) {
                HashMap map = (HashMap) this.pending.get(id);
                if (map == null) {
                    map = new HashMap();
                    this.pending.put(id, map);
                }
                if (guid == null) {
                    guid = "";
                }

                map.put("_ruid", id);
                map.put("_rusi", info);
                map.put("_rugt", guid);
            }
        }
    }

    /**
     * The count is stored as a decimal string only when the id already has a pending map.
     */
    public final void putResultCount(String id, int count) {
        if (!(StringUtil.isEmpty(id))) {
            HashMap map = (HashMap) this.pending.get(id);
            if (map != null) {
                map.put("_ruar", String.valueOf(count));
            }
        }
    }

    /**
     * The entry is removed after sending, so a second commit for the same id sends nothing.
     */
    public final void commit(String id) {
        if (!(StringUtil.isEmpty(id))) {
            HashMap map = (HashMap) this.pending.get(id);
            if (map != null) {
                StatEvent event = new StatEvent();
                event.addAll(map);
                StatManager.send("system", event.put("ev_ct", "perfor").put("ev_ac", "res_update"));
                this.pending.remove(id);
            }
        }
    }

    /**
     * When isRelation is true, the system uptime is added as "_ruut" before sending; otherwise
     * this matches commit().
     */
    public final void commitWithUptime(boolean isRelation, String id) {
        if (!(StringUtil.isEmpty(id))) {
            HashMap map = (HashMap) this.pending.get(id);
            if (map != null) {
                if (isRelation) {
                    map.put("_ruut", String.valueOf(SystemUtil.getUptime()));
                }

                StatEvent event = new StatEvent();
                event.addAll(map);
                StatManager.send("system", event.put("ev_ct", "perfor").put("ev_ac", "res_update"));
                this.pending.remove(id);
            }
        }
    }

    /**
     * Sends even when stats is empty. If "_usrr" is missing or is not "_suc", the extra "ap"
     * argument is passed. stats is cleared afterwards, so the next report starts empty.
     */
    public final void commitUserResult() {
        StatEvent event = new StatEvent();

        event.addAll(this.stats);
        String result = (String) stats.get("_usrr");
        if ((result == null) || (!result.equals("_suc"))) {
            StatManager.send("system", event.put("ev_ct", "perfor").put("ev_ac", "us_result"), "ap");
        } else {
            StatManager.send("system", event.put("ev_ct", "perfor").put("ev_ac", "us_result"));
        }
        stats.clear();
    }
}
