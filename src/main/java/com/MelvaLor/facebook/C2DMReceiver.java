/*
 * Receives callbacks from the older C2DM push library and forwards each one to the shared push
 * manager singleton: a registration starts a session, an unregistration signs the user out, an
 * error stops the session and an incoming message is handed over as a received push.
 */
package com.MelvaLor.facebook;

import android.content.Context;
import android.content.Intent;

import com.google.android.c2dm.C2DMBaseReceiver;

public class C2DMReceiver extends C2DMBaseReceiver {
    public C2DMReceiver() {
        super("YOUR_GCM_SENDER_ID");
    }

    public C2DMReceiver(String senderId) {
        super(senderId);
    }


    @Override
    public void onRegistered(Context context, String registrationId) {
        FacebookPushManager.getInstance().onSessionStarted(context);
    }


    @Override
    public void onUnregistered(Context context) {
        FacebookPushManager.getInstance().onUserSignedOut(context);
    }

    @Override
    public void onError(Context context, String errorId) {
        FacebookPushManager.getInstance().onSessionStopped(context);
    }

    @Override
    protected void onMessage(Context context, Intent intent) {
        FacebookPushManager.getInstance().onPushReceived(context, intent);
    }
}
