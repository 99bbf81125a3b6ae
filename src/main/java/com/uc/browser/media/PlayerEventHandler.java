package com.uc.browser.media;

import android.content.Context;
import android.os.Message;

import com.uc.browser.media.mediaplayer.PlayerContext;
import com.uc.framework.service.ServiceRegistry;

/**
 * What a player made for message 1806 reaches: the media service registry, the app context, and
 * through the handler the browser.
 */
final class PlayerEventHandler implements PlayerContext {
    final MediaMessageHandler owner;
    final ServiceRegistry dispatcher;
    final Context context;

    PlayerEventHandler(MediaMessageHandler owner, ServiceRegistry dispatcher, Context context) {
        this.owner = owner;
        this.dispatcher = dispatcher;
        this.context = context;
    }

    @Override
    public ServiceRegistry getDispatcher() {
        return dispatcher;
    }

    @Override
    public Context getContext() {
        return context;
    }

    /** A player message no media controller takes goes to the browser. */
    void sendToBrowser(Message msg) {
        owner.notifyCallback(msg);
    }
}
