package com.MelvaLor.business.stat;

import com.MelvaLor.business.stat.data.record.StatLog;

import java.util.HashSet;

/**
 * The statistics of the engine's smart rules and of the proxy: rule counts, the rules the proxy
 * applied (each reported once until the set is cleared) and the proxy's errors.
 */
public final class SmartRuleStatRecorder {
    private static final SmartRuleStatRecorder sInstance = new SmartRuleStatRecorder();
    public static final StatLog ruleCountLog = new StatLog("rulecount");
    public static final StatLog pdRuleLog = new StatLog("pdrule");
    public static final HashSet<String> reportedPdRules = new HashSet<String>();
    private static final StatLog countLog = new StatLog("counts");

    public final SmartRuleStatBuffer smartRuleBuffer = new SmartRuleStatBuffer();
    public final ProxyErrorStatBuffer proxyErrorBuffer = new ProxyErrorStatBuffer();
    public int pdRuleCount;

    private SmartRuleStatRecorder() {
    }

    public static SmartRuleStatRecorder getInstance() {
        return sInstance;
    }

    /** Writes "key:count" to the counts log at once. */
    public static void addCount(String key, int count) {
        synchronized (countLog) {
            countLog.add(key, count);
            countLog.flush();
        }
    }
}
