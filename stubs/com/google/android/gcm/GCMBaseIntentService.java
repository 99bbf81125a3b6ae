/*
 * Stand-in for the GCM client library's base service (outside code, not part of this project).
 * GCMBroadcastReceiver hands it the messaging service's REGISTRATION and RECEIVE broadcasts; it
 * keeps the registration id and calls the subclass's onRegistered, onUnregistered, onError and
 * onMessage on its worker thread.
 */
package com.google.android.gcm;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

public abstract class GCMBaseIntentService extends IntentService {
    /** The senders are the ones the app registers with through GCMRegistrar.register. */
    protected GCMBaseIntentService(String... senderIds) {
        super("GCMIntentService");
    }

    protected abstract void onRegistered(Context context, String registrationId);

    protected abstract void onUnregistered(Context context, String registrationId);

    protected abstract void onMessage(Context context, Intent intent);

    protected abstract void onError(Context context, String errorId);

    @Override
    protected final void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        Context context = getApplicationContext();
        String action = intent.getAction();
        if ("com.google.android.c2dm.intent.REGISTRATION".equals(action)) {
            String error = intent.getStringExtra("error");
            String registrationId = intent.getStringExtra("registration_id");
            if (error != null) {
                GCMRegistrar.onAnswered(context, GCMRegistrar.getRegistrationId(context));
                onError(context, error);
            } else if (intent.getStringExtra("unregistered") != null) {
                String oldId = GCMRegistrar.getRegistrationId(context);
                GCMRegistrar.onAnswered(context, "");
                onUnregistered(context, oldId);
            } else if (registrationId != null) {
                GCMRegistrar.onAnswered(context, registrationId);
                onRegistered(context, registrationId);
            }
        } else if ("com.google.android.c2dm.intent.RECEIVE".equals(action)) {
            onMessage(context, intent);
        }
    }
}
