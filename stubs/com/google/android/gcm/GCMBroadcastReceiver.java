/*
 * Stand-in for the GCM client library's receiver (outside code, not part of this project). Declared
 * in the manifest for the messaging service's REGISTRATION and RECEIVE broadcasts, it hands each
 * one to the app's service that extends GCMBaseIntentService.
 */
package com.google.android.gcm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class GCMBroadcastReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        // Answers and messages belong to this library only once it has asked for a registration.
        if (!GCMRegistrar.isInUse(context)) {
            return;
        }
        String serviceClass = GCMRegistrar.findServiceClass(context);
        if (serviceClass != null) {
            Intent work = new Intent(intent);
            work.setClassName(context.getPackageName(), serviceClass);
            context.startService(work);
        }
    }
}
