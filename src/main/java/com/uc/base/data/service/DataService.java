package com.uc.base.data.service;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.uc.framework.service.ServiceRegistry;

/**
 * The data layer's link to the browser: its events become messages of the browser's registry,
 * handled on the main thread.
 */
public final class DataService extends EventDispatcher {
    public final ServiceRegistry registry;

    public DataService(final ServiceRegistry registry) {
        super(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                registry.sendMessage(Message.obtain(msg));
            }
        });
        this.registry = registry;
    }
}
