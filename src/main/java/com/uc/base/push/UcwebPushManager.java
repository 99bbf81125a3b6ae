package com.uc.base.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.MelvaLor.model.BcMsgModel;
import com.MelvaLor.model.SettingFlags;
import com.uc.base.system.app.AppContextHolder;
import com.uc.base.util.temp.TempPreferences;
import com.uc.data.util.PushParams;
import com.ucweb.message.UcwebRegister;

/**
 * The receiver of the push service. It learns from the push service whether this device is
 * registered, keeps the registration id, and reports the messages that arrive and hands them to
 * the browser's messages (BcMsgModel).
 */
public final class UcwebPushManager extends BroadcastReceiver {
    public static final String ACTION_PUSH = "com.MelvaLor.taobao.push";
    public static final String ACTION_REGISTERED = "com.MelvaLor.taobao.push.registered";
    /** Push messages report 1 when they arrive. */
    public static final int ACTION_ARRIVED = 1;

    private static UcwebPushManager instance;

    public PushParams mParams;
    public final IntentFilter mIntentFilter = new IntentFilter();
    public boolean mReceiverRegistered;
    /** Set while this device is registered with the push service. */
    public boolean registered;
    public String registrationId;
    boolean started;
    /** Reads the registration state from the push service (posted to a background thread). */
    public final Runnable mRegisterTask = new Runnable() {
        @Override
        public void run() {
            register();
        }
    };

    private UcwebPushManager() {
    }

    public static synchronized UcwebPushManager getInstance() {
        if (instance == null) {
            instance = new UcwebPushManager();
        }
        return instance;
    }

    public static UcwebPushManager ensureInstance() {
        return getInstance();
    }

    public static void init() {
        UcwebPushManager manager = getInstance();
        manager.registered = TempPreferences.getBoolean("push_registered");
        manager.registrationId = TempPreferences.getString("push_registration_id", null);
    }

    public static void start() {
        getInstance().started = true;
    }

    /** Takes the registration state of the push service. */
    public void register() {
        Context c = AppContextHolder.getContext();
        if (c == null) {
            return;
        }
        if (UcwebRegister.isRegistered(c)) {
            registered = true;
            registrationId = UcwebRegister.getRegistrationId(c);
        } else if (registered || registrationId != null) {
            registered = false;
            registrationId = null;
            syncState();
        }
    }

    /** Saves the registration state for the next start. */
    public void syncState() {
        TempPreferences.setBoolean("push_registered", registered);
        TempPreferences.setString("push_registration_id", registrationId);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (ACTION_REGISTERED.equals(action)) {
            registered = true;
            String id = intent.getStringExtra("registration_id");
            if (id != null) {
                registrationId = id;
            }
            syncState();
        } else if (ACTION_PUSH.equals(action)) {
            PushMessage message = PushMessageParser.parse(intent.getStringExtra("data"));
            PushMessageManager.getInstance().report(ACTION_ARRIVED, message);
            // Unless the user switched pushed messages off, the message waits in the browser's
            // messages, which show it in the status bar; one with no title and no text is dropped.
            if (!SettingFlags.getFlag(SettingFlags.FLAG_DISABLE_PUSH_MSG)
                    && !(TextUtils.isEmpty(message.title) && TextUtils.isEmpty(message.text))) {
                BcMsgModel.addMessage(message.title, message.text, message.url);
            }
        }
    }
}
