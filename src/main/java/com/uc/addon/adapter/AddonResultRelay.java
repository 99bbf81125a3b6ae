package com.uc.addon.adapter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.uc.addon.engine.Addon;
import com.uc.addon.engine.AddonContext;
import com.uc.addon.sdk.AddonCallback;

/**
 * Asks a chosen add-on to do the adapter's action and passes its answer on. The add-on answers
 * with a broadcast of ACTION_RESULT carrying "result"; an add-on that cannot be reached answers
 * null at once.
 */
public final class AddonResultRelay {
    public static final String ACTION_RESULT = "addon.action.RESULT";

    private final AddonActionAdapter adapter;
    private final AddonResultCallback callback;
    private BroadcastReceiver receiver;
    private boolean done;

    public AddonResultRelay(AddonActionAdapter adapter, AddonResultCallback callback) {
        this.adapter = adapter;
        this.callback = callback;
    }

    void start(Addon addon) {
        done = false;
        final Context context = AddonContext.appContext;
        if (receiver != null && context != null) {
            try {
                context.unregisterReceiver(receiver);
            } catch (IllegalArgumentException ignored) {
                // Already unregistered by an earlier answer.
            }
            receiver = null;
        }
        if (context == null) {
            deliver(null);
            return;
        }
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                deliver(intent.getStringExtra("result"));
            }
        };
        // The answer comes from another app's package, so the receiver must be exported.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, new IntentFilter(ACTION_RESULT), Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(receiver, new IntentFilter(ACTION_RESULT));
        }
        addon.sendEvent("event_action", adapter.getClass().getSimpleName(), new AddonCallback() {
            @Override
            public void onResult(String event, boolean success) {
                if (!success) {
                    deliver(null);
                }
            }
        });
    }

    private void deliver(String result) {
        if (done) {
            return;
        }
        done = true;
        Context context = AddonContext.appContext;
        if (receiver != null && context != null) {
            try {
                context.unregisterReceiver(receiver);
            } catch (IllegalArgumentException ignored) {
                // Already unregistered by an earlier answer.
            }
            receiver = null;
        }
        callback.onResult(result);
    }
}
