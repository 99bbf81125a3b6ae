package com.uc.browser.media.mediaplayer;

/**
 * The player attributes. An attribute travels as its ordinal + 1; PlayerSwitchMaps.attributes
 * turns it into the case VideoPlayerBase answers (0: none there). The first 20 are in that case
 * order.
 */
public enum PlayerAttributeKey {
    LOCKED,
    DURATION,
    CAN_SEEK_FORWARD,
    CAN_SEEK_BACKWARD,
    TITLE,
    CONTROL_VIEW,
    CURRENT_SOURCE,
    CURRENT_INDEX,
    LIST_ITEMS,
    CACHED_INDEXES,
    EPISODES,
    LIVE_PAGE,
    PAGE_URL,
    PLAYING,
    EPISODE_INFO,
    SWITCH_ENABLED,
    FULL_SCREEN,
    STARTED,
    AUTO_HIDE_CONTROLS,
    PLAYER_ID,
    // Answered by EpisodePlayer before the base class.
    VIDEO_VIEW
}
