/*
 * Lazily creates one shared listener that maps each model notification type it knows to a browser
 * notification id and posts that id to the shared NotificationCenter, with the model's data object
 * passed on unchanged.
 */
package com.uc.browser;

import com.MelvaLor.jnibridge.ModelAgentDef;
import com.MelvaLor.jnibridge.ModelAgentListener;
import com.uc.framework.NotificationIds;
import com.uc.framework.notification.NotificationCenter;
import com.uc.framework.notification.NotificationEvent;

/**
 * Turns the notifications of the network, account and cloud-sync models into the browser's
 * notifications (NETWORK_CHANGED, ACCOUNT_CHANGED, SYNC_FINISHED), with the model's data.
 */
final class ModelListenerHub implements ModelAgentListener {
    private static ModelListenerHub instance;

    /**
     * Synchronized, so callers on different threads still share the one instance.
     */
    static synchronized ModelListenerHub getInstance() {
        if (instance == null) {
            instance = new ModelListenerHub();
        }
        return instance;
    }

    @Override
    public final void onNotify(int type, int code, Object data) {
        byte id;
        if (type == ModelAgentDef.NETWORK_TYPE) {
            id = NotificationIds.NETWORK_CHANGED;
        } else if (type == ModelAgentDef.ACCOUNT_TYPE) {
            id = NotificationIds.ACCOUNT_CHANGED;
        } else if (type == ModelAgentDef.CLOUD_SYNC_TYPE) {
            id = NotificationIds.SYNC_FINISHED;
        } else {
            // Unknown types post nothing, and the code argument is ignored for every type.
            return;
        }
        NotificationCenter.getInstance().post(new NotificationEvent(id, data));
    }
}
