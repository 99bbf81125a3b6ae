/*
 * Holds the match shown in the notification and fills it from two JSON feeds, each an object whose
 * data array's first element describes the match. parseMatch reads the score feed on every poll,
 * and parseTeams reads the competition feed for names, flag URLs and the match link. Either parse
 * raises changed when it sees another match id, and StateUpdateTask clears it after a successful
 * fetch, which tells PollThread when to refetch team details.
 */
package com.uc.browser.cricketnotify;

import android.graphics.Bitmap;

import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.uc.base.util.assistant.ErrorReporter;
import com.uc.base.util.text.StringUtil;

public final class MatchInfo {
    public String teamA;
    public String teamAScore;
    public String teamAScoreExtra;
    public String teamARound;
    public String teamB;
    public String teamBScore;
    public String teamBScoreExtra;
    public String teamBRound;
    public String matchUrl;
    public String lastMatchId;
    public String matchId;
    public Bitmap teamAFlag;
    public String teamAFlagUrl;
    public Bitmap teamBFlag;
    public String teamBFlagUrl;
    public long startTs;
    public String description;
    public MatchState state = MatchState.ERROR;
    public int highlight = HighlightTeam.NONE;
    /**
     * Starts true, and parseMatch only ever sets it, so the first successful poll always triggers
     * a full fetch.
     */
    boolean changed = true;

    /**
     * Returns false for an empty response, missing data, a blank match id or malformed JSON;
     * otherwise it stores state, start time, scores, description and highlight.
     */
    public final boolean parseMatch(String response) {
        if (StringUtil.isEmpty(response)) {
            return false;
        }
        try {
            JSONArray array = new JSONObject(response).getJSONArray("data");
            if (array == null) {
                return false;
            }
            if (array.isNull(0)) {
                return false;
            }
            JSONObject json = array.getJSONObject(0);
            // The previous id is kept before overwriting, so a new match id raises changed.
            this.lastMatchId = this.matchId;
            this.matchId = json.getString("mi").trim();
            if (!this.matchId.equals(this.lastMatchId)) {
                this.changed = true;
            }
            if (StringUtil.isEmpty(this.matchId)) {
                return false;
            }
            // 0 maps to LIVE, 1 to PRE and 2 to RSLT; any other value becomes ERROR and still
            // returns true.
            int type = json.getInt("type");
            switch (type) {
                case 0:
                    this.state = MatchState.LIVE;
                    break;
                case 1:
                    this.state = MatchState.PRE;
                    break;
                case 2:
                    this.state = MatchState.RSLT;
                    break;
                default:
                    this.state = MatchState.ERROR;
                    break;
            }
            if (type == 1) {
                this.startTs = json.optLong("ts");
            }
            if (type == 0 || type == 2) {
                // Score fields join a main score and an optional extra part with '&'. "245/6 &
                // 120/3" gives "245/6" and "120/3", while a value with no '&' or with more than
                // one leaves the extra part empty.
                String[] scores = json.optString("sca").split("&");
                this.teamAScore = scores[0].trim();
                if (scores.length == 2) {
                    this.teamAScoreExtra = scores[1].trim();
                } else {
                    this.teamAScoreExtra = "";
                }
                String[] scores2 = json.optString("scb").split("&");
                this.teamBScore = scores2[0].trim();
                if (scores2.length == 2) {
                    this.teamBScoreExtra = scores2[1].trim();
                } else {
                    this.teamBScoreExtra = "";
                }
                this.teamARound = json.optString("soa");
                this.teamBRound = json.optString("sob");
            }
            this.description = json.optString("desc");
            // The batting side in cbtk is matched against names from parseTeams; before those are
            // known, or when neither name matches, no team is highlighted.
            if (type == 0) {
                String cbtk = json.optString("cbtk");
                if (StringUtil.isEmpty(cbtk) || StringUtil.isEmpty(this.teamA) || StringUtil.isEmpty(this.teamB)) {
                    this.highlight = HighlightTeam.NONE;
                } else if (this.teamA.equals(cbtk)) {
                    this.highlight = HighlightTeam.TEAM_A;
                } else if (this.teamB.equals(cbtk)) {
                    this.highlight = HighlightTeam.TEAM_B;
                } else {
                    this.highlight = HighlightTeam.NONE;
                }
            }
            return true;
        } catch (JSONException e) {
            ErrorReporter.logHandledException();
            return false;
        }
    }

    /**
     * Returns false for an empty response, a blank match id, a missing field or an empty match
     * link. Names and flag URLs are stored before the link check, so they change even when false
     * is returned.
     */
    public final boolean parseTeams(String response) {
        if (StringUtil.isEmpty(response)) {
            return false;
        }
        try {
            JSONArray array = new JSONObject(response).getJSONArray("data");
            if (array == null) {
                return false;
            }
            if (array.isNull(0)) {
                return false;
            }
            JSONObject json = array.getJSONObject(0);
            String miTmp = json.getString("mi").trim();
            if (StringUtil.isEmpty(miTmp)) {
                return false;
            }
            // Compared with the id from the last parseMatch, so a competition entry for a
            // different match forces the next poll to refetch.
            if (!miTmp.equals(this.matchId)) {
                this.changed = true;
            }
            this.teamA = json.getString("tan");
            this.teamB = json.getString("tbn");
            this.teamAFlagUrl = json.getString("taf");
            this.teamBFlagUrl = json.getString("tbf");
            this.matchUrl = json.getString("url").trim();
            if (StringUtil.isEmpty(this.matchUrl)) {
                return false;
            }
            // The whole link is stored percent-encoded, so characters such as ':' and '/' become
            // escape sequences.
            this.matchUrl = URLEncoder.encode(this.matchUrl);
            return true;
        } catch (JSONException e) {
            ErrorReporter.logHandledException();
            return false;
        } catch (Throwable th) {
            ErrorReporter.logUnexpectedException();
            return false;
        }
    }

    @Override
    public final String toString() {
        return new StringBuffer().append("id: " + this.matchId + "\uff0c/n").append("teamA: " + this.teamA + "\uff0c/n").append("teamB: " + this.teamB + "\uff0c/n").append("teamAFlagUrl: " + this.teamAFlagUrl + "\uff0c/n").append("teamBFlagUrl: " + this.teamBFlagUrl + "\uff0c/n").append("url: " + this.matchUrl + "\uff0c/n").append("currentState: " + this.state + "\uff0c/n").append("teamAScore: " + this.teamAScore + " & " + this.teamAScoreExtra + "\uff0c/n").append("teamBScore: " + this.teamBScore + " & " + this.teamBScoreExtra + "\uff0c/n").append("teamARound: " + this.teamARound + "\uff0c/n").append("teamBRound: " + this.teamBRound + "\uff0c/n").append("description: " + this.description + "\uff0c/n").toString();
    }
}
