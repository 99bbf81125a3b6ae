/*
 * Receives model agent notifications and reposts those of the add-on type on the shared
 * NotificationCenter, carrying the data object as the event payload.
 */
package com.uc.browser.addon.model;

import com.MelvaLor.jnibridge.ModelAgentDef;
import com.MelvaLor.jnibridge.ModelAgentListener;
import com.uc.framework.NotificationIds;
import com.uc.framework.core.FrameworkContext;
import com.uc.framework.notification.NotificationCenter;
import com.uc.framework.notification.NotificationEvent;

/**
 * Hands the add-on model's notifications to the web windows as EXTENSION_EVENT.
 */
public final class AddonModelListener implements ModelAgentListener {
    final FrameworkContext context;

    public AddonModelListener(FrameworkContext context) {
        this.context = context;
    }

    @Override
    public final void onNotify(int type, int code, Object data) {
        // Other types are dropped, and code is never read, so every add-on notification becomes
        // the same event id.
        if (type == ModelAgentDef.ADDON_TYPE) {
            NotificationCenter.getInstance().post(new NotificationEvent(NotificationIds.EXTENSION_EVENT, data));
        }
    }
}
