package com.uc.base.data.service;

import android.os.Handler;

/**
 * Hands the events of the data layer to the browser as messages of its handler.
 */
public class EventDispatcher {
    public final Handler messageHandler;

    public EventDispatcher(Handler messageHandler) {
        this.messageHandler = messageHandler;
    }
}
