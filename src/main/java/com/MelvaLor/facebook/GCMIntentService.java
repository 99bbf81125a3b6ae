/*
 * Receives callbacks from the Google Cloud Messaging library and forwards them to the push manager
 * singleton, mapping them the same way as the C2DM receiver: a registration starts a session, an
 * unregistration signs out, an error stops the session and a message counts as a received push.
 */
package com.MelvaLor.facebook;

import android.content.Context;
import android.content.Intent;

import com.google.android.gcm.GCMBaseIntentService;

public class GCMIntentService extends GCMBaseIntentService {

    public GCMIntentService() {
        super("YOUR_GCM_SENDER_ID");
    }

    @Override
    protected void onRegistered(Context context, String registrationId) {
        FacebookPushManager.getInstance().onSessionStarted(context);
    }

    @Override
    protected void onUnregistered(Context context, String registrationId) {
        FacebookPushManager.getInstance().onUserSignedOut(context);
    }

    @Override
    protected void onMessage(Context context, Intent intent) {
        FacebookPushManager.getInstance().onPushReceived(context, intent);
    }

    @Override
    protected void onError(Context context, String errorId) {
        FacebookPushManager.getInstance().onSessionStopped(context);
    }

}
