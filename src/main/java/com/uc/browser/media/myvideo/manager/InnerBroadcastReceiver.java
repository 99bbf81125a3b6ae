package com.uc.browser.media.myvideo.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The receiver of a ReceiverHolder: each intent it gets goes into the holder's entries.
 */
final class InnerBroadcastReceiver extends BroadcastReceiver {
    final ReceiverHolder holder;

    InnerBroadcastReceiver(ReceiverHolder holder, byte unused) {
        this.holder = holder;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (holder.entries != null && intent != null) {
            holder.entries.add(intent);
        }
    }
}
