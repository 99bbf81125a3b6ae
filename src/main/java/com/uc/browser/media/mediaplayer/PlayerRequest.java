package com.uc.browser.media.mediaplayer;

/**
 * A request to the video server. requestType is a 1-based PlayerSourceKind request type (EPISODES
 * to AD); kind says which player queue it waits in (PlayerSourceKind.episodes, next, preload).
 */
public class PlayerRequest {
    public int requestType;
    public int kind;
    public RequestState state = RequestState.waiting;
    public String pageUrl;
    public String title;
}
