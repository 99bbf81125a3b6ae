package com.uc.browser.media.mediaplayer;

/**
 * The player commands. A command travels as its ordinal + 1; PlayerSwitchMaps.commands turns it
 * into the case VideoPlayerBase runs (0: no case there). The first 44 are in that case order.
 */
public enum PlayerMessage {
    TAP,
    SHOW_LOCK_HINT,
    LOCK_TOGGLE,
    PAUSE_CLICK,
    /** Starts playing. */
    START,
    /** The engine plays (its onPlay). */
    PLAY,
    /** Stops playing (the engine pauses). */
    STOP,
    TOGGLE_PLAY,
    /** The engine paused (its onPause): the controls show the stopped state. */
    PAUSE,
    MENU_DISMISSED,
    SEEK,
    SWITCH_CLICK,
    PLAY_CLICK,
    START_PLAY,
    RESTORE_POSITION,
    DRAW_PREVIEW,
    PLAY_EPISODE,
    DOWNLOAD,
    QUALITY_SET,
    SET_SOURCE,
    EPISODE_ACTION,
    NEXT,
    VIEW_INVISIBLE,
    PANEL_SHOWING,
    VIEW_VISIBLE,
    CONTROLS_CHANGED,
    SHARE,
    REPORT,
    PANEL_SHOWN,
    GESTURE_START,
    GESTURE_END,
    MINIMIZE,
    RESTORE,
    RELEASE,
    QUALITY_CHANGED,
    PANEL_HIDDEN,
    EXTRA_ACTION,
    FEEDBACK,
    NEXT_EPISODE,
    SHOW_CONTROLS,
    EXTENSION_CLICK,
    EXTENSION_TYPE1_EVENT,
    EXTENSION_TYPE2_EVENT,
    EXTENSION_SECOND_CLICK,
    // Handled by EpisodePlayer before the base class, or by no case.
    SET_CALLBACK,
    ENTER_FULL_SCREEN,
    EXIT_FULL_SCREEN,
    SET_PARAMS,
    SET_PLAY_INFO,
    BACK,
    FOLLOW,
    QUICK_ACTION,
    LEAVE,
    COMPLETE
}
