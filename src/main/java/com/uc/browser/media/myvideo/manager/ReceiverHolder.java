/*
 * Holds a context, a list that starts empty, and a broadcast receiver built with a reference to
 * this holder.
 */
package com.uc.browser.media.myvideo.manager;

import android.content.BroadcastReceiver;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class ReceiverHolder {
    BroadcastReceiver receiver = new InnerBroadcastReceiver(this, (byte) 0);
    Context context = null;
    List entries = null;

    public ReceiverHolder(Context context) {
        this.context = context;
        this.entries = new ArrayList();
    }
}
