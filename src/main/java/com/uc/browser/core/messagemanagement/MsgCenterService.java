package com.uc.browser.core.messagemanagement;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.uc.base.data.service.ServiceManager;
import com.uc.base.system.app.AppContextHolder;

/**
 * "service_msgcenter": the message center's store. It keeps whether each app's messages are on
 * (per app id and type: 0 fixed, 1 app center), which apps' messages were used, and the messages
 * kept for each app. Edits are applied at once and written by msgcenter_act_save_db.
 */
public final class MsgCenterService implements ServiceManager.Service {
    public static final String NAME = "service_msgcenter";
    static final String FILE = "msgcenter";

    private final Context context;
    private SharedPreferences prefs;
    private SharedPreferences.Editor pending;

    /** The store opens on first use, so the service can be registered before the app context is set. */
    public MsgCenterService(Context context) {
        this.context = context;
    }

    private SharedPreferences prefs() {
        if (prefs == null) {
            Context ctx = context != null ? context : AppContextHolder.getAppContext();
            prefs = ctx.getSharedPreferences(FILE, Context.MODE_PRIVATE);
        }
        return prefs;
    }

    /** Whether the app's messages of this type are on; on until switched off. */
    public static boolean isEnabled(int appId, int type) {
        Context context = AppContextHolder.getAppContext();
        if (context == null) {
            return true;
        }
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE).getInt(onoffKey(appId, type), 1) != 0;
    }

    static String onoffKey(int appId, int type) {
        return "onoff_" + type + "_" + appId;
    }

    private SharedPreferences.Editor editor() {
        if (pending == null) {
            pending = prefs().edit();
        }
        return pending;
    }

    @Override
    public synchronized boolean execute(String action, Bundle params) {
        int appId = params.getInt("msgcenter_appid");
        int type = params.getInt("msgcenter_type");
        if ("msgcenter_act_update_onoff".equals(action)) {
            editor().putInt(onoffKey(appId, type), params.getInt("msgcenter_value")).apply();
            pending = null;
            return true;
        } else if ("msgcenter_act_delete_onoff".equals(action)) {
            boolean had = prefs().contains(onoffKey(appId, type));
            editor().remove(onoffKey(appId, type));
            return had;
        } else if ("msgcenter_act_setappmsgused".equals(action)) {
            editor().putBoolean("used_" + appId, true);
            return true;
        } else if ("msgcenter_act_delete_appmsg".equals(action)) {
            boolean had = prefs().contains("msg_" + appId) || prefs().contains("used_" + appId);
            editor().remove("msg_" + appId).remove("used_" + appId);
            return had;
        } else if ("msgcenter_act_save_db".equals(action)) {
            if (pending != null) {
                pending.apply();
                pending = null;
            }
            return true;
        }
        return false;
    }
}
