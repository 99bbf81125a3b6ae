package com.uc.base.dns;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

/**
 * The thread where host names are resolved: message 1 with a DnsQueryTask runs it.
 */
public final class NetworkDispatcher {
    public static final int MSG_QUERY = 1;

    private static NetworkDispatcher instance;

    public final Handler handler;
    /** The DNS servers the download service was told to use. */
    public String[] ucdnsIps;

    private NetworkDispatcher(Looper looper) {
        handler = new Handler(looper) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == MSG_QUERY && msg.obj instanceof DnsQueryTask) {
                    ((DnsQueryTask) msg.obj).run();
                }
            }
        };
    }

    public static synchronized NetworkDispatcher getInstance() {
        if (instance == null) {
            HandlerThread thread = new HandlerThread("NetworkDispatcher");
            thread.start();
            instance = new NetworkDispatcher(thread.getLooper());
        }
        return instance;
    }
}
