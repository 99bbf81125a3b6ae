/*
 * Checks how MatchInfo reads the server's JSON. parseTeams and parseMatch return true only when a
 * match with a usable id was read, and they fill the fields that the tests check: state, scores
 * with their extras, the highlighted team, the start time and the changed flag.
 */
package com.uc.browser.cricketnotify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MatchInfoTest {
    /**
     * The match id and url carry surrounding spaces, so the tests see that they are trimmed.
     */
    private static final String TEAMS = "{\"data\":[{\"mi\":\" 7 \",\"tan\":\"IND\",\"tbn\":\"AUS\","
            + "\"taf\":\"a.png\",\"tbf\":\"b.png\",\"url\":\" http://m/x?a=1 \"}]}";

    @Test
    public void aLiveMatchGetsItsTeamsScoresAndBattingSide() {
        MatchInfo info = new MatchInfo();
        assertTrue(info.parseTeams(TEAMS));
        assertEquals("http%3A%2F%2Fm%2Fx%3Fa%3D1", info.matchUrl);
        assertTrue(info.parseMatch("{\"data\":[{\"mi\":\"7\",\"type\":0,\"sca\":\"250/3 & 20.1\","
                + "\"scb\":\"180\",\"soa\":\"1\",\"sob\":\"2\",\"desc\":\"d\",\"cbtk\":\"AUS\"}]}"));
        assertEquals(MatchState.LIVE, info.state);
        // "250/3 & 20.1" splits at " & " into the score "250/3" and the extra "20.1"; "180" has no
        // extra, so teamBScoreExtra is "".
        assertEquals("250/3", info.teamAScore);
        assertEquals("20.1", info.teamAScoreExtra);
        assertEquals("180", info.teamBScore);
        assertEquals("", info.teamBScoreExtra);
        // cbtk "AUS" equals team B's name tbn from parseTeams, so team B is highlighted.
        assertEquals(HighlightTeam.TEAM_B, info.highlight);
    }

    @Test
    public void aComingMatchKeepsItsStartAndAChangedIdIsSeen() {
        MatchInfo info = new MatchInfo();
        // Type 1 is read as a coming match, with ts kept as startTs.
        assertTrue(info.parseMatch("{\"data\":[{\"mi\":\"7\",\"type\":1,\"ts\":1234}]}"));
        assertEquals(MatchState.PRE, info.state);
        assertEquals(1234L, info.startTs);
        // changed is cleared by hand, so the next parses show whether they set it.
        info.changed = false;
        // Type 5 is still accepted, as ERROR; since the id stays "7", changed stays false.
        assertTrue(info.parseMatch("{\"data\":[{\"mi\":\"7\",\"type\":5}]}"));
        assertEquals(MatchState.ERROR, info.state);
        assertFalse(info.changed);
        // Id "8" differs from "7", so changed becomes true.
        assertTrue(info.parseMatch("{\"data\":[{\"mi\":\"8\",\"type\":2,\"sca\":\"1\",\"scb\":\"2\"}]}"));
        assertTrue(info.changed);
    }

    @Test
    public void responsesWithoutAMatchAreRefused() {
        MatchInfo info = new MatchInfo();
        assertFalse(info.parseMatch(""));
        assertFalse(info.parseMatch("{\"data\":[]}"));
        // An id of only whitespace counts as no match, as do empty text, an empty data array and
        // text that is not JSON.
        assertFalse(info.parseMatch("{\"data\":[{\"mi\":\" \",\"type\":0}]}"));
        assertFalse(info.parseMatch("not json"));
        // A url that is blank after trimming, or no url at all, makes parseTeams refuse.
        assertFalse(info.parseTeams(TEAMS.replace(" http://m/x?a=1 ", " ")));
        assertFalse(info.parseTeams("{\"data\":[{\"mi\":\"7\"}]}"));
    }
}
