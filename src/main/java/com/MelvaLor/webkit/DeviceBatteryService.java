/*
 * Turns battery-change broadcast listening on and off for a WebViewCore. start and stop only set
 * running and post the shared receiver to a handler on the main looper, so they return before the
 * receiver is actually registered or unregistered. Battery updates reach callbackHandler, which is
 * given to the receiver.
 */
package com.MelvaLor.webkit;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.MelvaLor.Public.Annotation.Jni;

public class DeviceBatteryService {
    WebViewCore webViewCore;
    Context context;

    private DeviceBatteryStatusReceiver statusReceiver;
    private boolean running;

    /**
     * Filters on the battery-changed action. The sticky intent that registerReceiver returns is
     * not used.
     */
    static void registerStatusReceiver(DeviceBatteryService service, DeviceBatteryStatusReceiver receiver) {
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.BATTERY_CHANGED");
        service.context.registerReceiver(receiver, filter);
    }

    /**
     * Context.unregisterReceiver throws IllegalArgumentException for a receiver that is not
     * registered. Catching it lets stop run before start, or run twice, without failing.
     */
    static void unregisterStatusReceiver(DeviceBatteryService service, DeviceBatteryStatusReceiver receiver) {
        try {
            service.context.unregisterReceiver(receiver);
        } catch (IllegalArgumentException ignored) {
            // the receiver was not registered
        }
    }

    /**
     * The asserts check only when assertions are enabled. Both handlers exist before
     * statusReceiver is built, so the receiver always gets a non-null callbackHandler.
     */
    public DeviceBatteryService(WebViewCore wc, Context c) {
        super();
        webViewCore = wc;
        assert(webViewCore != null);
        context = c;
        assert(context != null);
        if (callbackHandler == null) {
            callbackHandler = new BatteryCallbackHandler(this);
        }
        if (mainHandler == null) {
            mainHandler = new BatteryMainHandler(this, Looper.getMainLooper());
        }
        statusReceiver = new DeviceBatteryStatusReceiver(callbackHandler);
    }

    @Jni
    public void start() {
        running = true;
        
        // 101: register the status receiver on the main thread
        Message m = mainHandler.obtainMessage(101);
        m.obj = statusReceiver;
        mainHandler.sendMessage(m);
    }

    @Jni
    public void stop() {
        running = false;

        // 102: unregister the status receiver on the main thread
        Message m = mainHandler.obtainMessage(102);
        m.obj = statusReceiver;
        mainHandler.sendMessage(m);
    }

    public Handler callbackHandler;
    private Handler mainHandler;
}
