/*
 * Stand-in for the C2DM client library's base receiver (outside code, not part of this project).
 * The app's subclass is declared as a receiver of the messaging service's REGISTRATION and RECEIVE
 * broadcasts; this class keeps the registration id and calls the subclass's onRegistered,
 * onUnregistered, onError and onMessage on a background thread.
 */
package com.google.android.c2dm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class C2DMBaseReceiver extends BroadcastReceiver {
    /** The sender is the one the app registers with through C2DMessaging.register. */
    public C2DMBaseReceiver(String senderId) {
    }

    public abstract void onRegistered(Context context, String registrationId);

    public abstract void onUnregistered(Context context);

    public abstract void onError(Context context, String errorId);

    protected abstract void onMessage(Context context, Intent intent);

    @Override
    public final void onReceive(Context context, final Intent intent) {
        final Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // Answers and messages belong to this library only once it has asked for a registration.
        if (!C2DMessaging.isInUse(appContext)) {
            return;
        }
        final PendingResult result = goAsync();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    handle(appContext, intent);
                } finally {
                    if (result != null) {
                        result.finish();
                    }
                }
            }
        }, "C2DMReceiver").start();
    }

    private void handle(Context context, Intent intent) {
        String action = intent.getAction();
        if ("com.google.android.c2dm.intent.REGISTRATION".equals(action)) {
            String error = intent.getStringExtra("error");
            String registrationId = intent.getStringExtra("registration_id");
            if (error != null) {
                C2DMessaging.onAnswered(context, C2DMessaging.getRegistrationId(context));
                onError(context, error);
            } else if (intent.getStringExtra("unregistered") != null) {
                C2DMessaging.onAnswered(context, "");
                onUnregistered(context);
            } else if (registrationId != null) {
                C2DMessaging.onAnswered(context, registrationId);
                onRegistered(context, registrationId);
            }
        } else if ("com.google.android.c2dm.intent.RECEIVE".equals(action)) {
            onMessage(context, intent);
        }
    }
}
