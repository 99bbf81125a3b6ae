package com.uc.browser.media.mediaplayer;

/**
 * The kind of an episode list: whether the video can be followed, or the list holds related or
 * local videos. fromValue maps the server's numeric follow type (the ordinal).
 */
public enum EpisodeSourceType {
    unknown,
    cannotFollow,
    seriesCanFollow,
    varietyCanFollow,
    related,
    local;

    /** Out-of-range values give unknown. */
    public static EpisodeSourceType fromValue(int value) {
        EpisodeSourceType[] values = values();
        return value >= 0 && value < values.length ? values[value] : unknown;
    }
}
