package com.uc.browser.msgpush;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.uc.base.system.app.AppContextHolder;

import java.util.Map;

/**
 * The data the browser and the message push's background process share, one group a key (see
 * MsgPushKeys), kept in a preference file that both processes read ("msgpush_<key>").
 */
public final class RemoteBackgroundProcessDataBridge {
    private static RemoteBackgroundProcessDataBridge instance;

    public static synchronized RemoteBackgroundProcessDataBridge getInstance() {
        if (instance == null) {
            instance = new RemoteBackgroundProcessDataBridge();
        }
        return instance;
    }

    /** The text values of the group; empty when nothing is stored (or there is no context yet). */
    public final Bundle getData(String key) {
        Bundle bundle = new Bundle();
        Context context = AppContextHolder.getContext();
        if (context == null) {
            return bundle;
        }
        SharedPreferences prefs = context.getSharedPreferences("msgpush_" + key, Context.MODE_MULTI_PROCESS);
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            if (entry.getValue() instanceof String) {
                bundle.putString(entry.getKey(), (String) entry.getValue());
            }
        }
        return bundle;
    }
}
