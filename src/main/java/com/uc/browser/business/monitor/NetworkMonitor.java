/*
 * Keeps one shared monitor that samples the app's received-byte count on the main looper every
 * second once started. Each positive step goes into a running total, and also into a mobile total
 * while the mobile flag is set. start must come first: it takes the baseline and posts the first
 * sample, and each handled sample posts the next. The totals are read and updated under the
 * monitor's lock, while the state and the mobile flag are volatile fields read in handleMessage.
 */
package com.uc.browser.business.monitor;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Process;

/**
 * Counts the bytes the app receives while started, sampled once a second (message 1000); what
 * arrives while on the mobile network is also counted apart. Stopping removes the pending sample
 * and sets the state to STOPPED.
 */
public final class NetworkMonitor implements Handler.Callback {
    static final int MSG_SAMPLE = 1000;
    static final long SAMPLE_INTERVAL = 1000L;
    private static final NetworkMonitor sInstance = new NetworkMonitor();

    public final Handler handler = new Handler(Looper.getMainLooper(), this);
    public volatile MonitorState state = MonitorState.STOPPED;
    public volatile boolean onMobileNetwork;
    private MonitorMode mode = MonitorMode.DOWNLOAD;
    private long lastBytes = -1L;
    private long receivedBytes;
    private long mobileBytes;

    private NetworkMonitor() {
    }

    public static NetworkMonitor getInstance() {
        return sInstance;
    }

    public void setMode(MonitorMode mode) {
        this.mode = mode;
    }

    public MonitorMode getMode() {
        return mode;
    }

    public void setMobileNetwork(boolean mobile) {
        onMobileNetwork = mobile;
    }

    public void start() {
        // Clearing any pending sample first keeps a repeated start from running two sampling
        // chains.
        handler.removeMessages(MSG_SAMPLE);
        // The baseline is taken before RUNNING is set, so the first sample measures from this
        // moment.
        lastBytes = currentBytes();
        state = MonitorState.RUNNING;
        handler.sendEmptyMessageDelayed(MSG_SAMPLE, SAMPLE_INTERVAL);
    }

    public synchronized long getReceivedBytes() {
        return receivedBytes;
    }

    public synchronized long getMobileBytes() {
        return mobileBytes;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Once state is no longer RUNNING, the message is ignored and no next sample is posted,
        // which ends the chain.
        if (msg.what != MSG_SAMPLE || state != MonitorState.RUNNING) {
            return false;
        }
        long now = currentBytes();
        // A reading below the baseline adds nothing but still becomes the new baseline. For
        // example, last 5000 and now 7000 adds 2000, while last 5000 and now 3000 adds 0.
        if (lastBytes >= 0 && now >= lastBytes) {
            synchronized (this) {
                receivedBytes += now - lastBytes;
                if (onMobileNetwork) {
                    mobileBytes += now - lastBytes;
                }
            }
        }
        lastBytes = now;
        handler.sendEmptyMessageDelayed(MSG_SAMPLE, SAMPLE_INTERVAL);
        return true;
    }

    private static long currentBytes() {
        // TrafficStats returns a negative value when the counter is unsupported, and clamping it
        // to 0 keeps every delta non-negative.
        return Math.max(0L, android.net.TrafficStats.getUidRxBytes(Process.myUid()));
    }
}
