/*
 * Callback of the running-service check that takes the controller out of foreground when its store
 * is still disconnected and the delivered value is true.
 */
package com.uc.browser.core.download.service;

import com.uc.base.util.assistant.BaseTask;

final class ServiceCheckTask extends BaseTask {
    final ServiceMessageHandler owner;

    ServiceCheckTask(ServiceMessageHandler handler) {
        owner = handler;
    }

    @Override
    public final void run() {
        if (owner.owner.downloadStore.isDisconnected() && ((Boolean) value).booleanValue()) {
            owner.owner.setForeground(false);
        }
    }
}
