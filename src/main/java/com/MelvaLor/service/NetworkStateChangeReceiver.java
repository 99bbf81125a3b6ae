package com.MelvaLor.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.MelvaLor.jnibridge.ModelAgent;
import com.MelvaLor.jnibridge.ModelAgentDef;

/**
 * Hears the system's connectivity changes and hands them to the network model's listeners
 * (ModelListenerHub turns them into NETWORK_CHANGED). The data is the active network's type, or -1
 * when there is none.
 */
public class NetworkStateChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        int type = -1;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
        if (info != null && info.isConnected()) {
            type = info.getType();
        }
        ModelAgent.getInstance().onNotify(ModelAgentDef.NETWORK_TYPE, type >= 0 ? 1 : 0, Integer.valueOf(type));
    }
}
