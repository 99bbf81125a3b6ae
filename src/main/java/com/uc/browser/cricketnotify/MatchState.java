/*
 * Phases of a match set by MatchInfo.parseMatch; ERROR also marks failed fetches.
 */
package com.uc.browser.cricketnotify;

public enum MatchState {
    LIVE, PRE, RSLT, ERROR
}
