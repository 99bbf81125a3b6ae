package com.uc.browser.media.mediaplayer.event;

/**
 * Takes the actions of the player's views (type 0: a click, the view id as the event's value).
 * The views report through any of the names below; all reach onAction.
 */
public interface PlayerActionListener extends PlayerEventListener {
    boolean onAction(int type, PlayerEvent event);

    @Override
    default boolean handleEvent(int code, PlayerEvent event) {
        return onAction(code, event);
    }

    default boolean handleAction(int type, PlayerEvent event) {
        return onAction(type, event);
    }

    default boolean onEvent(int type, PlayerEvent event) {
        return onAction(type, event);
    }
}
