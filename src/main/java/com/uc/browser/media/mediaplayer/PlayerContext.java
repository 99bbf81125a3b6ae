package com.uc.browser.media.mediaplayer;

import android.content.Context;

import com.uc.framework.service.ServiceRegistry;

/**
 * What a player is made for: the registry its messages go through, and the context its views use.
 */
public interface PlayerContext {
    ServiceRegistry getDispatcher();

    Context getContext();
}
