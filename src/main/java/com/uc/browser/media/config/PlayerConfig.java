package com.uc.browser.media.config;

import android.content.Context;

import com.uc.framework.core.FrameworkContext;

/**
 * The environment of the media controllers: the browser's, with the media module's own service
 * registry.
 */
public class PlayerConfig extends FrameworkContext {
    public PlayerConfig(Context context) {
        super(context);
    }
}
