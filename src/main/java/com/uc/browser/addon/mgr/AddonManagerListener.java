/*
 * Filters model notifications by type and forwards only the plug-in ones to the shared
 * NotificationCenter.
 */
package com.uc.browser.addon.mgr;

import com.MelvaLor.jnibridge.ModelAgentDef;
import com.MelvaLor.jnibridge.ModelAgentListener;
import com.uc.framework.NotificationIds;
import com.uc.framework.core.FrameworkContext;
import com.uc.framework.notification.NotificationCenter;
import com.uc.framework.notification.NotificationEvent;

/**
 * Hands the plug-in model's notifications (plug-ins installed, removed, changed) to the web
 * windows as EXTENSION_EVENT.
 */
public final class AddonManagerListener implements ModelAgentListener {
    final FrameworkContext context;

    public AddonManagerListener(FrameworkContext context) {
        this.context = context;
    }

    @Override
    public final void onNotify(int type, int code, Object data) {
        // Other types are dropped, and the code argument is ignored even for plug-in
        // notifications.
        if (type == ModelAgentDef.PLUGIN_TYPE) {
            // The data object is posted as received, so subscribers see whatever the plug-in model
            // passed.
            NotificationCenter.getInstance().post(new NotificationEvent(NotificationIds.EXTENSION_EVENT, data));
        }
    }
}
