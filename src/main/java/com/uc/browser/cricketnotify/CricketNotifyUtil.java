package com.uc.browser.cricketnotify;

/**
 * Values shared by the cricket notification and the windows it opens.
 */
public final class CricketNotifyUtil {
    /** The "entry" extra of the intents the cricket notification sends. */
    public static final String ENTRY = "cricket";

    private CricketNotifyUtil() {
    }
}
