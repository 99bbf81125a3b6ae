package com.MelvaLor.model;

import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import com.uc.browser.business.traffic.TrafficQueryType;
import com.uc.uidl.bridge.Pack;

import java.util.Map;
import java.util.TreeMap;

/**
 * The browser's data traffic: what the web engine reports over the UI bridge (messages 393216 to
 * 393218, bytes by kind) and what the system counts for the app since initHandler. query builds
 * the report that getReport returns.
 */
public final class TrafficStats {
    private static final TrafficStats sInstance = new TrafficStats();
    private static String sReport = "";

    private final TreeMap<Integer, Long> engineBytes = new TreeMap<Integer, Long>();
    private Handler handler;
    private long startRx;
    private long startTx;
    private long startTime;

    private TrafficStats() {
    }

    public static TrafficStats getInstance() {
        return sInstance;
    }

    /** Starts counting from now, on the main thread's handler. */
    public synchronized void initHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        int uid = Process.myUid();
        startRx = Math.max(0L, android.net.TrafficStats.getUidRxBytes(uid));
        startTx = Math.max(0L, android.net.TrafficStats.getUidTxBytes(uid));
        startTime = System.currentTimeMillis();
    }

    /** Adds the engine's count of the given kind: a number, or an array of numbers to add up. */
    public void handleUDLMessage(int code, Pack pack) {
        if (pack == null) {
            return;
        }
        Object data = pack.readPackable(null);
        long bytes = 0L;
        if (data instanceof Number) {
            bytes = ((Number) data).longValue();
        } else if (data instanceof long[]) {
            for (long v : (long[]) data) {
                bytes += v;
            }
        } else if (data instanceof int[]) {
            for (int v : (int[]) data) {
                bytes += v;
            }
        } else {
            return;
        }
        synchronized (this) {
            Long old = engineBytes.get(code);
            engineBytes.put(code, (old != null ? old : 0L) + bytes);
        }
    }

    /** Builds the report of the given kind of traffic; getReport hands it out. */
    public void query(TrafficQueryType type) {
        StringBuilder sb = new StringBuilder();
        synchronized (this) {
            int uid = Process.myUid();
            long rx = Math.max(0L, android.net.TrafficStats.getUidRxBytes(uid) - startRx);
            long tx = Math.max(0L, android.net.TrafficStats.getUidTxBytes(uid) - startTx);
            sb.append("query: ").append(type).append('\n');
            sb.append("since: ").append(startTime).append('\n');
            sb.append("received: ").append(rx).append(" B\n");
            sb.append("sent: ").append(tx).append(" B\n");
            for (Map.Entry<Integer, Long> entry : engineBytes.entrySet()) {
                sb.append("engine ").append(entry.getKey()).append(": ").append(entry.getValue()).append(" B\n");
            }
        }
        synchronized (TrafficStats.class) {
            sReport = sb.toString();
        }
    }

    public static synchronized String getReport() {
        return sReport;
    }
}
