package com.uc.base.system.context.task;

import android.os.Handler;
import android.os.Looper;

import com.uc.base.util.shellnetwork.URLUtil;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Warms up the page the user opened last: after the delay, the name of its host is looked up on a
 * background thread, so that reopening it does not wait for DNS.
 */
public final class DelayedAction {
    private static final Handler handler = new Handler(Looper.getMainLooper());

    private DelayedAction() {
    }

    public static void run(String url, int delayMillis) {
        final String host = URLUtil.getHostFromUrl(url);
        if (host == null || host.length() == 0) {
            return;
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            InetAddress.getAllByName(host);
                        } catch (UnknownHostException e) {
                            // nothing to warm up
                        }
                    }
                }, "DelayedAction").start();
            }
        }, delayMillis);
    }
}
