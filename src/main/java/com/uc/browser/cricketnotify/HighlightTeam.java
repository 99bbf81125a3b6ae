package com.uc.browser.cricketnotify;

/** Which team's current score a live match card highlights (MatchInfo.highlight). */
public final class HighlightTeam {
    public static final int NONE = 0;
    public static final int TEAM_A = 1;
    public static final int TEAM_B = 2;

    private HighlightTeam() {
    }
}
