/*
 * Holds a ConfigRegistry, and on register adds one entry per controller id of
 * MediaControllerFactory, each listing the MessageIds that controller handles.
 */
package com.uc.browser.media.config;

import com.uc.browser.media.message.MessageIds;
import com.uc.framework.core.ConfigRegistry;
import com.uc.framework.core.IdListFactory;

/**
 * Tells the media config registry which controller takes which media message.
 */
public final class MediaControllerRegistrar {
    private final ConfigRegistry registry;

    public MediaControllerRegistrar(ConfigRegistry registry) {
        this.registry = registry;
    }

    public void register() {
        // Each entry pairs a factory id with its message ids; getControllerClass in
        // MediaControllerFactory gives the class name for that id.
        registry.addEntry(IdListFactory.create(MediaControllerFactory.MY_VIDEO_SETTING, new int[]{
                MessageIds.SHOW_WINDOW, MessageIds.UPDATE_STATUS, MessageIds.CLOSE_ACTION,
                MessageIds.SHORTCUT_CHECK, MessageIds.SHORTCUT_REPORT, MessageIds.CAN_CREATE_SHORTCUT}));
        registry.addEntry(IdListFactory.create(MediaControllerFactory.AD_WINDOW, new int[]{
                MessageIds.MSG_OPEN_AD_WEB_WINDOW}));
        registry.addEntry(IdListFactory.create(MediaControllerFactory.MY_VIDEO_LISTS, new int[]{
                MessageIds.REFRESH_ACTION, MessageIds.DOWNLOAD_CLICK, MessageIds.HISTORY_CLICK}));
        // The player controller takes the play, close, enter-full-screen and exit-full-screen
        // messages.
        registry.addEntry(IdListFactory.create(MediaControllerFactory.PLAYER, new int[]{
                MessageIds.PLAY_VIDEO, MessageIds.CLOSE_PLAYER, MessageIds.ENTER_FULL_SCREEN, MessageIds.EXIT_FULL_SCREEN}));
    }
}
