/*
 * Broadcast receiver registered by ShareController; it hands only action_local_share intents to
 * sendLocalShare, which re-dispatches them as a share request, and ignores other actions.
 */
package com.uc.browser.business.share;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ShareReceiver extends BroadcastReceiver {
    final ShareController owner;

    ShareReceiver(ShareController controller) {
        super();
        owner = controller;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if ("action_local_share".equals(intent.getAction()))
            owner.sendLocalShare(intent);
    }
}
