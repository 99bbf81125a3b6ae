/*
 * Maps controller ids to controller class names for the ComponentFactory base;
 * MediaControllerRegistrar pairs the same ids with the messages each controller takes.
 */
package com.uc.browser.media.config;

import com.uc.framework.ComponentFactory;

/**
 * Creates the media module's controllers by the ids MediaControllerRegistrar registers.
 */
public class MediaControllerFactory extends ComponentFactory {
    /**
     * These values must match the ids MediaControllerRegistrar passes to IdListFactory.create.
     */
    static final int MY_VIDEO_SETTING = 1;
    static final int AD_WINDOW = 2;
    static final int MY_VIDEO_LISTS = 3;
    static final int PLAYER = 4;

    @Override
    protected String getControllerClass(int controllerId) {
        switch (controllerId) {
            case MY_VIDEO_SETTING:
                return "com.uc.browser.media.myvideo.MyVideoSettingWindow";
            case AD_WINDOW:
                return "com.uc.browser.media.myvideo.ad.AdMessageHandler";
            case MY_VIDEO_LISTS:
                return "com.uc.browser.media.myvideo.MyVideoWindowController";
            case PLAYER:
                return "com.uc.browser.media.mediaplayer.VideoPlayerController";
            default:
                // An unknown id yields no class name.
                return null;
        }
    }
}
